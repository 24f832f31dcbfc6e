/*
 * Builds the subscription screen. onCreateView inflates the binding layout, gets the view model
 * from a ViewModelProvider keyed by the implementation's class name, attaches it to the binding
 * and stores the binding; later calls reach both through getBinding and getViewModel. onInitialize
 * registers the fragment as the click listener for five buttons, fills the subtitle and an HTML
 * terms line whose links respond to taps, and on a first start adds a FeaturesFragment child
 * carrying the feature list of the shared BillingManager. onMenuItemSelected turns an item id into
 * a logged action name and the matching view-model call. The binding must be set before
 * onInitialize or any click, because getBinding throws while it is null.
 */
package com.quanoria.android.apps.billing.lib.android.ui.main;

import app.device.TrackerProvider;

import appcontext.ContextHolder;

import billingbinding.BillingBinding;
import billingbinding.BillingBindingImpl;

import app.billing.BillingManager;

import billingviewmodel.BillingViewModel;
import billingviewmodel.BillingViewModelImpl;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.features.FeaturesFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.text.HtmlCompat;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import com.quanoria.android.apps.sleep.calculator.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.screen.Destination;
import app.screen.DestinationKey;
import app.screen.OrientationMode;
import app.screen.ViewModelFragment;

import app.utils.AppUtils;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelStore;

import java.util.List;
import java.util.Map;

public final class BillingFragment extends ViewModelFragment<BillingViewModel> {
    /**
     * Assigned in onCreateView and set back to null by onEnter; other code reads it through
     * getBinding, which refuses a null value.
     */
    public BillingBinding binding;
    /**
     * onInitialize reads the context field directly to load the legal strings, so that context
     * must be filled before onInitialize runs.
     */
    public final ContextHolder contextHolder = new ContextHolder();
    /**
     * Captured once at construction; onInitialize passes its features list to the child screen.
     */
    public final BillingManager billingConfig;

    /**
     * BillingManager.instance must already exist, as App.onCreate sets it; without it the fragment
     * cannot be constructed and throws IllegalArgumentException.
     */
    public BillingFragment() {
        BillingManager billingManager = BillingManager.instance;
        if (billingManager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.billingConfig = billingManager;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int layoutId = BillingBinding.LAYOUT_ID;
        BillingBinding binding = (BillingBinding) DataBindingUtil.inflate(inflater, 2131427367, container, false);
        // The provider uses this fragment's own store, factory and creation extras, so the view
        // model is scoped to this fragment rather than to the activity.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(factory, "factory");
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        // The lookup key is the default-key prefix followed by the qualified class name, the same
        // form a plain by-class lookup builds, so both lookups share one instance.
        KClass kclass = Reflection.getOrCreateKotlinClass(BillingViewModelImpl.class);
        String canonicalName = kclass.getQualifiedName();
        // A qualified name is null only for local or anonymous classes, and the else branch
        // rejects those.
        if (canonicalName != null) {
            BillingViewModel viewModel = (BillingViewModel) provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kclass);
            ((BillingBindingImpl) binding).viewModel = viewModel;

            // Setting the dirty bit under the binding's lock, then notifying and requesting a
            // rebind, makes the bound expressions re-evaluate against the newly attached view
            // model.
            synchronized (binding) {
                ((BillingBindingImpl) binding).dirtyFlags |= 32;
            }

            ((BillingBindingImpl) binding).notifyPropertyChanged(2);

            ((BillingBindingImpl) binding).requestRebind();

            // With the view's lifecycle owner, LiveData-backed expressions stop updating once the
            // view is destroyed instead of lasting as long as the fragment.
            binding.setLifecycleOwner(getViewLifecycleOwner());

            // From here getBinding and getViewModel succeed until onEnter clears the field.
            this.binding = binding;
            View root = getBinding().root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final DestinationKey getDestinationKey() {
        return new Destination("BillingView", null, OrientationMode.SmallScreenPortrait, 2);
    }

    @Override
    public final void onMenuItemSelected(int itemId) {
        // One empty map serves as the parameters of every logged action.
        Map emptyMap = MapsKt.emptyMap();
        // An id matching none of the branches logs nothing and makes no view-model call.
        if (itemId == 2131231179) {
            TrackerProvider.tracker.logAction("BillingResolveButtonClick", emptyMap);
            getViewModel().onResolveClick();
        } else if (itemId == 2131231180) {
            TrackerProvider.tracker.logAction("RestorePurchasesClick", emptyMap);
            getViewModel().onRestoreClick();
        } else if (itemId == 2131230808) {
            TrackerProvider.tracker.logAction("AnnualPlanClick", emptyMap);
            getViewModel().onAnnualPlanClick();
        } else if (itemId == 2131231065) {
            TrackerProvider.tracker.logAction("MonthlyPlanClick", emptyMap);
            getViewModel().onMonthlyPlanClick();
        } else if (itemId == 2131231167) {
            TrackerProvider.tracker.logAction("PurchaseClick", emptyMap);
            getViewModel().onPurchaseClick();
        }

    }

    @Override
    public final void onEnter() {
        // After this, getBinding and getViewModel throw until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public final void onInitialize(Bundle bundle) {
        // The fragment itself receives the clicks of all five buttons.
        getBinding().resolveButton.setOnClickListener(this);
        getBinding().annualButton.setOnClickListener(this);
        getBinding().monthlyButton.setOnClickListener(this);
        getBinding().restoreButton.setOnClickListener(this);
        getBinding().purchaseButton.setOnClickListener(this);
        BillingBinding billingBinding = getBinding();
        // Two strings are joined by a newline, so a first string "A" and a second "B" show as two
        // lines, A and then B.
        String subtitle = AppUtils.getFragmentString(2131886268, this)
                + "\n" + AppUtils.getFragmentString(2131886266, this);
        Intrinsics.checkNotNullExpressionValue("toString(...)", subtitle);
        billingBinding.subtitle.setText(subtitle);

        // Each getClass call throws NullPointerException if the manager or the holder is null,
        // which stops the method before any string is loaded.
        BillingManager billingManager = this.billingConfig;
        billingManager.getClass();
        billingManager.getClass();
        ContextHolder holder = this.contextHolder;
        holder.getClass();
        Context context = holder.context;
        // Terms and privacy labels are wrapped in links and shown as clickable HTML
        String particlesSleepTitle = context.getString(2131887232);
        Intrinsics.checkNotNullExpressionValue("getString(...)", particlesSleepTitle);
        // The localized label becomes the anchor text, so users see the label and not the address.
        String termsLink = "<a href=\"" +
                "https://developer.example/legal/terms/sleepcycle".concat("\">") +
                particlesSleepTitle +
                "</a>";
        String privacyPolicy = context.getString(2131886981);
        Intrinsics.checkNotNullExpressionValue("getString(...)", privacyPolicy);
        String privacyLink = "<a href=\"" +
                "https://developer.example/legal/privacy/sleepcycle".concat("\">") +
                privacyPolicy +
                "</a>";

        // The format string receives the two anchors as its arguments and places them where its
        // placeholders are.
        String str4 = context.getString(2131886080, termsLink, privacyLink);
        Intrinsics.checkNotNullExpressionValue("getString(...)", str4);
        Spanned spanned;
        // API 24 and above use HtmlCompat with flags 0, the legacy mode; older devices use the
        // Html.fromHtml overload with no image getter and no tag handler.
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = HtmlCompat.fromHtml(str4, 0);
        } else {
            spanned = Html.fromHtml(str4, null, null);
        }

        TextView termsView = billingBinding.terms;
        termsView.setText(spanned);
        // Anchor spans react to taps only with LinkMovementMethod; setText alone shows them
        // without handling clicks.
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
        termsView.setLinksClickable(true);
        // A null bundle means a fresh start. After recreation the child fragment manager restores
        // the existing child, so adding it again would put a second copy in the container.
        if (bundle == null) {
            FragmentManager fragmentManager = this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            billingManager.getClass();
            KClass featuresClass = Reflection.getOrCreateKotlinClass(FeaturesFragment.class);
            List features = billingManager.features;
            // The child is created from its class inside the billing_features container, with the
            // features list under the key "features" and its qualified class name as its tag.
            transaction.add(R.id.billing_features, FeaturesFragment.class, AppUtils.bundleOf(new Pair("features", features)),
                    featuresClass.getQualifiedName());

            transaction.commit();
        }
    }

    /**
     * Throwing instead of returning null makes any use outside the window from onCreateView to
     * onEnter fail at once.
     */
    public final BillingBinding getBinding() {
        BillingBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            throw new IllegalArgumentException("Required value was null.");
        }
    }

    @Override
    public final BillingViewModel getViewModel() {
        BillingViewModel viewModel = this.getBinding().viewModel;
        if (viewModel != null) {
            return viewModel;
        } else {
            throw new IllegalArgumentException("Required value was null.");
        }
    }
}
