/*
 * Binds a FrontViewModel to the list panel. lockRequests decides whether the divider shows, and
 * the reference-time flow's ListState enables the action button and sets the title. onFieldChange
 * marks bit 0 for a lockRequests emission and bit 1 for a reference-time emission; the constructor
 * and invalidateAll set bit 3. executeBindings copies and clears the bits under the lock, then
 * rereads only the flows whose masks the copy hits. It re-registers each flow it reads so that the
 * flow's next emission comes back through onFieldChange.
 */
package ui.binding;

import android.view.View;

public final class ListPanelBindingImpl extends ListPanelBinding {
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps six layout ids to slots 3 to 8. Slots 0 to 2 hold the root layout, the title and
        // the action button.
        sViewsWithIds.put(2131231021, 3);
        sViewsWithIds.put(2131231309, 4);
        sViewsWithIds.put(2131231311, 5);
        sViewsWithIds.put(2131231312, 6);
        sViewsWithIds.put(2131231310, 7);
        sViewsWithIds.put(2131231172, 8);
    }

    // bit 0: lockRequests changed, bit 1: reference time changed, bit 3: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ListPanelBindingImpl(View root) {
        // Nine slots, 0 to 8; only slots 0 to 4 and 8 are passed to the parent constructor.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private ListPanelBindingImpl(View root, Object[] bindings) {
        super(root
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[4]
            );
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);

        setRootTag(root);
        synchronized(this) {
                // Bit 3 lies in both the 0xd and 0xe masks, so the first pass sets the divider,
                // the button and the title.
                mDirtyFlags = 0x8L;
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
                return onChangeVm(fieldId);
            }
            case 1: {
                // A reference-time emission marks bit 1 only, so the lockRequests branch does not
                // run.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Local id 0 carries lockRequests, and only its field id 0 sets bit 0.
     */
    public final boolean onChangeVm(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock keeps a change that arrives mid-pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        app.front.FrontViewModel vm = mVm;
        boolean vmReferenceTimeEnableAction = false;
        java.lang.String vmReferenceTimeLabel = null;
        kotlinx.coroutines.flow.StateFlow vmReferenceTime = null;
        kotlinx.coroutines.flow.StateFlow vmLockRequests = null;
        state.ListState vmReferenceTimeValue = null;
        int vmLockRequestsViewVISIBLEViewGONE = 0;
        java.lang.Boolean vmLockRequestsValue = null;

        // For example, flags 0x1 give 0x1 & 0xd = 0x1, so this branch runs, while 0x1 & 0xe = 0
        // skips the reference-time branch.
        long dirtyFlagsBranch2 = dirtyFlags & 0xdL;
        if (dirtyFlagsBranch2 != 0) {
                if (vm != null) {
                    vmLockRequests = vm.lockRequests;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmLockRequests);

                if (vmLockRequests != null) {
                    vmLockRequestsValue = (java.lang.Boolean) vmLockRequests.getValue();
                }

                // A null value, from a null vm or holder, reaches safeUnbox as a Boolean and is not
                // unboxed here.
                boolean vmLockRequestsUnboxed = safeUnbox(vmLockRequestsValue);
                // Bits 4 and 5 record the choice in the local copy only.
                if (vmLockRequestsUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                vmLockRequestsViewVISIBLEViewGONE = ((vmLockRequestsUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xe is bit 1 (reference time), bit 2 or bit 3.
        long dirtyFlagsBranch = dirtyFlags & 0xeL;
        if (dirtyFlagsBranch != 0) {
                if (vm != null) {
                    vmReferenceTime = vm.getReferenceTime();
                }
                // Registered under local id 1, the id onFieldChange maps to bit 1.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, vmReferenceTime);

                if (vmReferenceTime != null) {
                    vmReferenceTimeValue = (state.ListState) vmReferenceTime.getValue();
                }

                // Without a state, enableAction stays false and the label stays null, so the
                // button is disabled and the title cleared.
                if (vmReferenceTimeValue != null) {
                    vmReferenceTimeEnableAction = vmReferenceTimeValue.enableAction;
                    vmReferenceTimeLabel = vmReferenceTimeValue.label;
                }
        }
        // The button and the title are written together from the same ListState snapshot.
        if ((dirtyFlagsBranch) != 0) {
            this.actionButton.setEnabled(vmReferenceTimeEnableAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmReferenceTimeLabel);
        }
        // Reuses the 0xd mask, so the divider is set only on passes that computed its visibility.
        if ((dirtyFlags & 0xdL) != 0) {
            this.divider.setVisibility(vmLockRequestsViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 3 alone reaches both branches.
            mDirtyFlags = 0x8L;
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
