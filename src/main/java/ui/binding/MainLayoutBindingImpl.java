/*
 * Maps the main window's views into the slots its parent constructor needs and runs a rebind cycle
 * that writes nothing to the views. The dirty flag only tracks whether a rebind is pending: the
 * constructor and invalidateAll set it, and executeBindings clears it.
 */
package ui.binding;

import android.view.View;

public final class MainLayoutBindingImpl extends MainLayoutBinding {
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Five layout ids fill slots 1 to 5; slot 0 is the root layout.
        sViewsWithIds.put(2131230815, 1);
        sViewsWithIds.put(2131231313, 2);
        sViewsWithIds.put(2131230964, 3);
        sViewsWithIds.put(2131230791, 4);
        sViewsWithIds.put(2131230836, 5);
    }

    // nonzero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;

    public MainLayoutBindingImpl(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private MainLayoutBindingImpl(View root, Object[] bindings) {
        // Slots 4, 5, 0 and 2 go to the parent in its parameter order; slots 1 and 3 are looked up
        // but not stored.
        super(root
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        // Only clears the flag under the lock. hasPendingBindings then reports false until
        // invalidateAll sets the flag again.
        synchronized(this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
