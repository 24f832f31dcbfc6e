package app.device;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;


import java.util.Comparator;

/**
 * Orders KeyValuePair items by their String key. Any other element or key type throws
 * ClassCastException.
 */
public final class KeyComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        String key1 = (String) ((Pair) obj1).getFirst();
        String key2 = (String) ((Pair) obj2).getFirst();
        return ComparisonsKt.compareValues(key1, key2);
    }
}
