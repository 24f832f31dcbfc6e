/*
 * Binds one flow, the view model's lockRequests, to the visibility of the list screen's bottom
 * divider. onFieldChange sets bit 0 when that flow emits, and the constructor and invalidateAll
 * set bit 2. executeBindings takes and clears the bits under the lock and rewrites the divider
 * when any of bits 0 to 2 is set. Each rebind re-registers the flow under local id 0, the only id
 * onFieldChange acts on.
 */
package ui.binding;

import android.view.View;

import app.screen.BaseViewModel;

public final class ItemListBindingImpl extends ItemListBinding {
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps three layout ids to slots 1 to 3; slot 0 is the root layout.
        sViewsWithIds.put(2131230937, 1);
        sViewsWithIds.put(2131231021, 2);
        sViewsWithIds.put(2131231172, 3);
    }

    // bit 0: lockRequests changed, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemListBindingImpl(View root) {
        // Four slots: the root and the three mapped views.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private ItemListBindingImpl(View root, Object[] bindings) {
        // Slot 1 becomes topDivider, slot 2 bottomDivider, slot 3 the RecyclerView and slot 0
        // rootLayout. This order must match the parent constructor.
        super(root
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Bit 2 is inside the 0x7 mask, so the first rebind sets the divider's visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        switch (localFieldId) {
            case 0: {
                // Only field id 0 of local id 0 counts as a change. Any other pair returns false,
                // and no rebind follows.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel vm = mVm;
        kotlinx.coroutines.flow.StateFlow vmLockRequests = null;
        java.lang.Boolean vmLockRequestsValue = null;
        int vmLockRequestsViewVISIBLEViewGONE = 0;
        boolean vmLockRequestsValueJavaLangObjectNullBooleanJavaLangObjectNullBooleanTrueJavaLangObjectNullBooleanTrue = false;

        // Mask 0x7 accepts bit 0 (an emission), bit 1, or bit 2 (a full rebind).
        long dirtyFlagsBranch2 = dirtyFlags & 0x7L;
        if (dirtyFlagsBranch2 != 0) {
                if (vm != null) {
                    vmLockRequests = vm.lockRequests;
                }
                // Re-registering on each pass follows a new lockRequests instance if the vm field
                // now holds a different one.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmLockRequests);

                if (vmLockRequests != null) {
                    vmLockRequestsValue = (java.lang.Boolean) vmLockRequests.getValue();
                }

                vmLockRequestsValueJavaLangObjectNullBooleanJavaLangObjectNullBooleanTrueJavaLangObjectNullBooleanTrue = safeUnbox(vmLockRequestsValue);
            // Bits 3 and 4 mark the chosen visibility in the local copy only.
            if((dirtyFlagsBranch2) != 0) {
                if(vmLockRequestsValueJavaLangObjectNullBooleanJavaLangObjectNullBooleanTrueJavaLangObjectNullBooleanTrue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // For example, lockRequests holding true makes the divider VISIBLE; false, a null
                // value or a null vm gives false from safeUnbox and so GONE.
                vmLockRequestsViewVISIBLEViewGONE = ((vmLockRequestsValueJavaLangObjectNullBooleanJavaLangObjectNullBooleanTrueJavaLangObjectNullBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.bottomDivider.setVisibility(vmLockRequestsViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Resets to bit 2 alone, which the 0x7 mask still accepts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so mVm is never set through this method.
        return false;
    }

    @Override
    public final void requestRebind() {
        super.requestRebind();
    }
}
