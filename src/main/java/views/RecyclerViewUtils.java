package views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts an adapter on a list: a vertical LinearLayoutManager and the adapter.
 */
public final class RecyclerViewUtils {
    private RecyclerViewUtils() {
    }

    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    /** The same as setAdapter. */
    public static void attachAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setAdapter(recyclerView, adapter);
    }
}
