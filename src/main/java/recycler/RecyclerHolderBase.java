package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a RecyclerAdapterBase: bind shows an item, and the views it names as clickable report
 * taps on that item to the adapter's itemClickListener. The clickable views go by three names; a
 * holder overrides one of them.
 */
public abstract class RecyclerHolderBase extends RecyclerView.ViewHolder {
    public RecyclerHolderBase(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position, Object item);

    public View[] clickableViews() {
        return getClickableViews();
    }

    public View[] getClickableViews() {
        return boundViews();
    }

    /** No clickable views unless the holder names some. */
    public View[] boundViews() {
        return new View[0];
    }
}
