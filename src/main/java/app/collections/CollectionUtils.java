package app.collections;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * A set that may be changed while it is being iterated (listeners add and remove themselves
     * from the UI while a write notifies them).
     */
    public static <T> Set<T> newSet() {
        return new CopyOnWriteArraySet<>();
    }
}
