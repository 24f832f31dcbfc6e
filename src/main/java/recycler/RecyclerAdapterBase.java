/*
 * Rows come from the subclass's createHolder, and their click listeners are set once, when each
 * holder is created. Binding, view types and the item count all read items by adapter position, so
 * items must stay in step with what the adapter was last told.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * A list of items shown through RecyclerHolderBase rows. A tap on a row's clickable view calls
 * itemClickListener with that view and the row's item.
 */
public abstract class RecyclerAdapterBase extends RecyclerView.Adapter<RecyclerHolderBase> {
    public List items = new ArrayList();
    public Function2 itemClickListener;

    public abstract RecyclerHolderBase createHolder(int viewType, LayoutInflater inflater, ViewGroup parent);

    public int viewTypeOf(int position) {
        return 0;
    }

    /** Shows items in place of the current list. */
    public void setItems(List newItems) {
        // The given list is kept by reference, not copied, and notifyDataSetChanged redraws every
        // row because no diff is made.
        items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerHolderBase holder = createHolder(viewType, LayoutInflater.from(parent.getContext()), parent);
        for (View view : holder.clickableViews()) {
            view.setOnClickListener(clicked -> {
                // The position is read at tap time because a holder is reused for other rows; a
                // tap is dropped at NO_POSITION or past the end of a list that setItems has
                // shortened.
                int position = holder.getBindingAdapterPosition();
                Function2 listener = itemClickListener;
                if (listener != null && position != RecyclerView.NO_POSITION && position < items.size()) {
                    listener.invoke(clicked, items.get(position));
                }
            });
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerHolderBase holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public final int getItemViewType(int position) {
        return viewTypeOf(position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
