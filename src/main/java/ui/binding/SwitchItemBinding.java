/*
 * Binds one ItemState to a list row of title, subtitle and switch, with no separate Impl class.
 * The constructor reads four tagged slots and keeps each view under its slot name, and the root,
 * layout and switch under a second name. It then sets bit 1 and requests a rebind. executeBindings
 * takes the flags under the lock and, when bit 0 or 1 is set, copies the item's title, subtitle
 * and checked flag into the views.
 */
package ui.binding;

import android.view.View;

public final class SwitchItemBinding extends androidx.databinding.ViewDataBinding {
    public static final int NONE;

    /**
     * Assigning this triggers nothing by itself; invalidateAll sets bit 1 so that the next
     * executeBindings reads it.
     */
    public viewdata.ItemState mItem;
    public final android.widget.TextView mboundView1;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.TextView mboundView2;
    public final com.google.android.material.switchmaterial.SwitchMaterial mboundView3;

    /**
     * Starts with every bit set; the constructor narrows it to bit 1.
     */
    public long mDirtyFlags = -1L;

    /** The row's root, layout and switch under the names the list's holder reads. */
    public final android.view.View root;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.switchmaterial.SwitchMaterial toggleSwitch;

    static {
        NONE = 0;
    }

    public SwitchItemBinding(View view) {
        // No id map is passed, so all four slots, 0 to 3, are filled from the views' tags.
        this(view, mapBindings(null, view, 4, null, null));
    }

    private SwitchItemBinding(View rootView, Object[] bindings) {
        super(null, rootView, 0);
        // Each view is read from its own slot. executeBindings writes the title to mboundView1.
        android.widget.TextView textView0 = (android.widget.TextView) bindings[1];
        mboundView1 = textView0;
        textView0.setTag(null);

        androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0 = constraintLayout;
        constraintLayout.setTag(null);

        android.widget.TextView textView2 = (android.widget.TextView) bindings[2];
        mboundView2 = textView2;
        textView2.setTag(null);

        com.google.android.material.switchmaterial.SwitchMaterial switchMaterial = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3];
        mboundView3 = switchMaterial;
        switchMaterial.setTag(null);
        // The root, layout and switch aliases are the same objects as the slot fields above.
        root = rootView;
        rootLayout = constraintLayout;
        toggleSwitch = switchMaterial;

        setRootTag(rootView);
        synchronized (this) {
            // Bit 1 falls in the 0x3 mask, so the first pass fills the row.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        viewdata.ItemState item = mItem;
        String textTitle = null;
        String textSubtitle = null;
        boolean checkedValue = false;
        // Mask 0x3 takes bit 0 or bit 1; bit 1 is the one the constructor and invalidateAll set.
        long dirtyFlags_1_ = dirtyFlags & 0x3L;
        if ((dirtyFlags_1_ != 0L)) {
            // A null item leaves both texts null and the switch value false.
            if (item != null) {
                textTitle = item.title;
                checkedValue = item.checked;
                textSubtitle = item.subtitle;
            }
        }
        if ((dirtyFlags_1_ != 0L)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, textTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, textSubtitle);
            // Calls setChecked only when the value differs. For example, an unchecked switch with
            // checked true is set, while one already checked is left alone.
            if (mboundView3.isChecked() != checkedValue) mboundView3.setChecked(checkedValue);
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

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Marks bit 1 so the next executeBindings reloads all three views from mItem.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so mItem is never set through this method.
        return false;
    }

    @Override
    public final void requestRebind() {
        super.requestRebind();
    }
}
