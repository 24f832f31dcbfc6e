/*
 * Holds the premium screen's views as final fields, each set once by the constructor, which a
 * subclass calls with the component, root view and local field count that go on to
 * ViewDataBinding; viewModel is the only field that can change afterwards.
 */
package billingbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import billingviewmodel.BillingViewModel;

import com.google.android.material.button.MaterialButton;

/** Binding of the premium screen (fragment_billing): plans, purchase, restore, resolve, subtitle and terms. */
public abstract class BillingBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 2131427367;

    public final View root;
    public final TextView subtitle;
    public final MaterialButton monthlyButton;
    public final MaterialButton annualButton;
    public final MaterialButton purchaseButton;
    public final TextView status;
    public final MaterialButton resolveButton;
    public final MaterialButton restoreButton;
    public final TextView terms;
    /**
     * The constructor does not set this, so it stays null until assigned, and code reading it
     * before then must allow for null.
     */
    public BillingViewModel viewModel;

    protected BillingBinding(Object component, View root, int localFieldCount, TextView subtitle,
            MaterialButton monthlyButton, MaterialButton annualButton, MaterialButton purchaseButton, TextView status,
            MaterialButton resolveButton, MaterialButton restoreButton, TextView terms) {
        // Java requires the superclass call to come first; the root view is also kept here in its
        // own field.
        super(component, root, localFieldCount);
        this.root = root;
        this.subtitle = subtitle;
        this.monthlyButton = monthlyButton;
        this.annualButton = annualButton;
        this.purchaseButton = purchaseButton;
        this.status = status;
        this.resolveButton = resolveButton;
        this.restoreButton = restoreButton;
        this.terms = terms;
    }
}
