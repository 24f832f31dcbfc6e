/*
 * Writes an InfoState's title, value text and extra into the row's three text views. Its
 * constructor takes the views directly and neither tags the root nor requests a rebind.
 * mDirtyFlags starts at zero, so nothing is pending until invalidateAll sets bits 0 and 1; the
 * next executeBindings then copies the item's texts.
 */
package ui.binding;

import android.view.View;

public final class InfoRowBindingImpl extends InfoRowBinding {
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps three layout ids to slots 4 to 6 of the array that bindViews returns.
        sViewsWithIds.put(2131230891, 4);
        sViewsWithIds.put(2131231011, 5);
        sViewsWithIds.put(2131230793, 6);
    }

    public long mDirtyFlags;

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        state.InfoState item = mItem;
        // Mask 0x3 matches the two bits invalidateAll sets, so any pending rebind rewrites all
        // three texts.
        long dirtyFlagsItem = dirtyFlags & 0x3L;
        java.lang.String itemValueText = null;
        java.lang.String itemExtra = null;
        java.lang.String itemTitleText = null;

        // A null item with dirty bits leaves all three strings null, and the setText calls below
        // clear the row.
        if (dirtyFlagsItem != 0 && item != null) {
            itemValueText = item.valueText;
            itemTitleText = item.titleText;
            itemExtra = item.extra;
        }
        if (dirtyFlagsItem != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, itemExtra);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public InfoRowBindingImpl(View root, android.widget.TextView titleText, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView valueText, android.widget.TextView extraText) {
        // Does not call setRootTag or requestRebind; nothing is pending until invalidateAll runs.
        super(root, titleText, rootLayout, valueText, extraText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** The row's views by slot, for the app's DataBinderMapperImpl. */
    public static Object[] bindViews(View root, int count) {
        // count sets the array length, so it must be at least 7 to hold slot 6, the highest slot
        // in sViewsWithIds.
        return mapBindings(null, root, count, null, sViewsWithIds);
    }

    @Override
    public final void requestRebind() {
        super.requestRebind();
    }
}
