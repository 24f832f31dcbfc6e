/*
 * Binds a DetailViewModel to the detail screen. The lockRequests flow drives the divider's
 * visibility, and the detail flow's state fills five texts. Changes arrive through onFieldChange,
 * which sets dirty bits under the lock. requestRebind then leads to executeBindings, which takes
 * and clears the bits in one synchronized step and recomputes only the branches whose masks they
 * hit. Each rebind re-registers both StateFlows under local ids 0 and 1, so onFieldChange must
 * keep those ids matched with executeBindings.
 */
package ui.binding;

import android.view.View;

public final class ContentDetailBindingImpl extends ContentDetailBinding {
    /**
     * Maps layout view ids to slots 6 through 19 of the array mapBindings fills. Slots 0 to 5 are
     * filled from the views' tags and are the slots whose tags the constructor clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131231021, 6);
        sViewsWithIds.put(2131231299, 7);
        sViewsWithIds.put(2131231303, 8);
        sViewsWithIds.put(2131231302, 9);
        sViewsWithIds.put(2131231174, 10);
        sViewsWithIds.put(2131231177, 11);
        sViewsWithIds.put(2131231176, 12);
        sViewsWithIds.put(2131231235, 13);
        sViewsWithIds.put(2131231238, 14);
        sViewsWithIds.put(2131231237, 15);
        sViewsWithIds.put(2131231055, 16);
        sViewsWithIds.put(2131231058, 17);
        sViewsWithIds.put(2131231057, 18);
        sViewsWithIds.put(2131231190, 19);
    }

    // bit 0: lockRequests changed, bit 1: detail changed, bit 3: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ContentDetailBindingImpl(View root) {
        // Twenty slots cover indexes 0 to 19, the highest index sViewsWithIds uses.
        this(root, mapBindings(null, root, 20, null, sViewsWithIds));
    }
    private ContentDetailBindingImpl(View root, Object[] bindings) {
        // The cast order must match the parent constructor's parameters. For example, slot 0, the
        // root layout, becomes cardC, and slot 16 becomes cardA, the time row.
        super(root
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the six tagged views (slots 5, 4, 2, 0, 3 and 1) after mapBindings
        // has matched them.
        this.actionButton.setTag(null);
        this.labelA.setTag(null);
        this.valueB.setTag(null);
        this.cardC.setTag(null);
        this.labelD.setTag(null);
        this.valueE.setTag(null);

        setRootTag(root);
        synchronized(this) {
                // Only bit 3 is set, and 0x8 lies in both the 0xd and 0xe masks, so the first
                // executeBindings runs both branches.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit still waits for executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local ids 0 and 1 match the ids executeBindings() passes to updateStateFlowRegistration for lockRequests and the detail
     * holder. Any other field id returns false.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeVm(fieldId);
            }
            case 1: {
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
     * Marks bit 0 for a lockRequests emission. Returning true makes the caller request a rebind.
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
            // Copying and zeroing under the lock means a change that arrives during the rebind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.alarm.ui.DetailViewModel vm = mVm;
        kotlinx.coroutines.flow.StateFlow vmLockRequests = null;
        state.DetailState vmDetail = null;
        java.lang.String vmDetailNameA1 = null;
        java.lang.Boolean vmLockRequestsValue = null;
        int vmLockRequestsViewVISIBLEViewGONE = 0;
        java.lang.String vmDetailValueB = null;
        kotlinx.coroutines.flow.StateFlow vmDetail1 = null;
        java.lang.String vmDetailNameC = null;
        java.lang.String vmDetailNameA = null;
        java.lang.String vmDetailNameB = null;

        // Mask 0xd is bits 0, 2 and 3: a lockRequests change or a full rebind. A detail-only
        // change (0x2) gives 0x2 & 0xd = 0, so it skips this branch and leaves the divider as it
        // is.
        long dirtyFlagsBranch2 = dirtyFlags & 0xdL;
        if (dirtyFlagsBranch2 != 0) {
                if (vm != null) {
                    vmLockRequests = vm.lockRequests;
                }
                // Registers the current flow under local id 0, the id onFieldChange routes to
                // onChangeVm. With a null vm, null is passed here.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmLockRequests);

                if (vmLockRequests != null) {
                    vmLockRequestsValue = (java.lang.Boolean) vmLockRequests.getValue();
                }

                boolean vmLockRequestsGetJavaLangObjectNullBooleanJavaLangObjectNullBooleanTrueJavaLangObjectNullBooleanTrue = false;
                // The value may still be null here when vm or lockRequests is null. It goes to
                // safeUnbox as a Boolean and is never unboxed directly.
                vmLockRequestsGetJavaLangObjectNullBooleanJavaLangObjectNullBooleanTrueJavaLangObjectNullBooleanTrue = safeUnbox(vmLockRequestsValue);
            // Bits 4 and 5 record the chosen visibility in the local copy only; mDirtyFlags has
            // already been cleared.
            if((dirtyFlagsBranch2) != 0) {
                if(vmLockRequestsGetJavaLangObjectNullBooleanJavaLangObjectNullBooleanTrueJavaLangObjectNullBooleanTrue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // safeUnbox turns null into false. A true value gives VISIBLE; false, or a missing
                // vm or value, gives GONE.
                vmLockRequestsViewVISIBLEViewGONE = ((vmLockRequestsGetJavaLangObjectNullBooleanJavaLangObjectNullBooleanTrueJavaLangObjectNullBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xe is bits 1, 2 and 3, so a detail change or a full rebind reads the detail flow.
        // A lockRequests-only change (0x1) skips it.
        long dirtyFlagsBranch = dirtyFlags & 0xeL;
        if (dirtyFlagsBranch != 0) {
                if (vm != null) {
                    vmDetail1 = vm.getDetail();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, vmDetail1);

                if (vmDetail1 != null) {
                    vmDetail = (state.DetailState) vmDetail1.getValue();
                }

                // A null vm, flow or state leaves all five strings null, and the setText calls
                // below then clear those texts.
                if (vmDetail != null) {
                    vmDetailNameC = vmDetail.nameC;
                    vmDetailNameA1 = vmDetail.name2;
                    vmDetailNameB = vmDetail.nameB;
                    vmDetailValueB = vmDetail.nameD;
                    vmDetailNameA = vmDetail.nameA;
                }
        }
        if ((dirtyFlagsBranch) != 0) {
            // name2 goes to the action button, nameA to labelA, nameB to valueB, nameC to labelD
            // and nameD to valueE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, vmDetailNameA1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelA, vmDetailNameA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueB, vmDetailNameB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelD, vmDetailNameC);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueE, vmDetailValueB);
        }
        // Uses the same 0xd mask as the first branch, so the divider is written only on passes
        // that computed its visibility.
        if ((dirtyFlags & 0xdL) != 0) {
            this.divider.setVisibility(vmLockRequestsViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 3 alone falls in both masks, so every binding is rewritten.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void requestRebind() {
        super.requestRebind();
    }
}
