/*
 * Binds the premium screen's eight views to a BillingViewModel. The constructor picks the tagged
 * views out of the layout, and invalidateAll marks everything dirty. After that, setVariable or a
 * change to any of the four observed LiveData values sets a dirty bit. executeBindings takes and
 * clears those bits under the lock, registers the LiveData observers again and rewrites every view
 * from the current values, whichever bit was set.
 */
package billingbinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import billingviewmodel.BillingViewModel;

import com.google.android.material.button.MaterialButton;
import com.quanoria.android.apps.sleep.calculator.R;

import uimodel.PriceState;

/**
 * Observes the view model's prices (local field 0), plan choice (1), unavailability (2) and premium state (3);
 * dirty bits 0-3 are those fields, bit 5 (32) the viewModel variable, bit 6 all.
 */
public final class BillingBindingImpl extends BillingBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the constructor reads
     * slots 1 to 8 from it.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.billing_subtitle, 1);
        viewsWithIds.put(R.id.plan_monthly, 2);
        viewsWithIds.put(R.id.plan_annual, 3);
        viewsWithIds.put(R.id.purchase, 4);
        viewsWithIds.put(R.id.billing_status, 5);
        viewsWithIds.put(R.id.resolve, 6);
        viewsWithIds.put(R.id.restore, 7);
        viewsWithIds.put(R.id.billing_terms, 8);
    }

    public long dirtyFlags = -1L;

    public BillingBindingImpl(DataBindingComponent component, View root) {
        // Nine slots make room for indices 0 through 8, so the highest index in viewsWithIds (8)
        // fits.
        this(component, root, mapBindings(component, root, 9, null, viewsWithIds));
    }

    private BillingBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching ids 0 to 3 registered in
        // executeBindings.
        super(component, root, 4, (TextView) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3],
                (MaterialButton) bindings[4], (TextView) bindings[5], (MaterialButton) bindings[6],
                (MaterialButton) bindings[7], (TextView) bindings[8]);
        root.setTag(null);
        setRootTag(root);
        // Schedules the first bind; until a view model is set, that bind returns early.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the "all" bit (bit 6), so any flags value after this is nonzero and the next
            // executeBindings does not skip.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is "viewModel" in the mapper's convertBrIdToString; any other id is refused with
        // false.
        if (variableId != 2) {
            return false;
        }
        viewModel = (BillingViewModel) variable;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(2);
        requestRebind();
        return true;
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 marks the field dirty: local field n sets bit 1 << n. For example, a
        // premium change (field 3) sets 8.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Clearing under the same lock means a change that arrives during the bind sets fresh
            // bits instead of being wiped.
            dirtyFlags = 0;
        }
        BillingViewModel vm = viewModel;
        // The flags are already cleared here, so with no view model nothing binds until
        // setVariable marks bit 5.
        if (flags == 0 || vm == null) {
            return;
        }
        LiveData<PriceState> pricesData = vm.getPrices();
        LiveData<Boolean> annualData = vm.getAnnualSelected();
        LiveData<Boolean> unavailableData = vm.getUnavailable();
        LiveData<Boolean> premiumData = vm.getPremium();
        // Registering again on each bind makes the LiveData of a newly set view model replace the
        // earlier observers.
        updateLiveDataRegistration(0, pricesData);
        updateLiveDataRegistration(1, annualData);
        updateLiveDataRegistration(2, unavailableData);
        updateLiveDataRegistration(3, premiumData);
        PriceState prices = pricesData.getValue();
        // safeUnbox turns a null value into false, so before any value arrives the monthly button
        // is checked, the status views are hidden and the purchase text is not the premium one.
        boolean annual = safeUnbox(annualData.getValue());
        boolean unavailable = safeUnbox(unavailableData.getValue());
        boolean premium = safeUnbox(premiumData.getValue());

        Context context = getRoot().getContext();
        // With no prices yet, the plan buttons keep whatever text they had.
        if (prices != null) {
            monthlyButton.setText(context.getString(R.string.billing_plan_monthly) + "\n"
                    + prices.getReferencePrice() + " / " + prices.getReferencePeriod());
            annualButton.setText(context.getString(R.string.billing_plan_annual) + "\n"
                    + prices.getPrimaryPrice() + " / " + prices.getPrimaryPeriod() + "\n"
                    + prices.getPrimaryMonthlyPrice() + "  " + prices.getDiscount());
        }
        monthlyButton.setChecked(!annual);
        annualButton.setChecked(annual);
        // For example, prices with offers but premium true leaves the button disabled and labelled
        // as premium active.
        purchaseButton.setEnabled(prices != null && prices.getOffers() != null && !premium);
        purchaseButton.setText(premium ? R.string.billing_premium_active : R.string.billing_purchase);
        status.setVisibility(unavailable ? View.VISIBLE : View.GONE);
        resolveButton.setVisibility(unavailable ? View.VISIBLE : View.GONE);
    }
}
