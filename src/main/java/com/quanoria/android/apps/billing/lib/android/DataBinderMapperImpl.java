/*
 * Maps the billing lib's four layouts to their binding classes. getLayoutId turns a root tag of
 * the form "layout/<name>_0" into a layout id, and layoutName turns that id back into the name.
 * getDataBinder checks the view's tag against the name before it builds the binding.
 * convertBrIdToString names the variable ids that setVariable receives.
 */
package com.quanoria.android.apps.billing.lib.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.featurebinding.FeatureItemBindingImpl;
import app.featurebinding.FeatureSectionBinding;
import app.featurebinding.FeaturesFragmentBindingImpl;

import billingbinding.BillingBindingImpl;

/** The billing lib's bindings: the feature row, the features header, the features list and the premium screen. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id returns null rather than throwing.
        String name = layoutName(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For example, the fragment_billing layout requires the tag "layout/fragment_billing_0";
        // any other tag throws.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        switch (layoutId) {
            case 2131427364:
                return new FeatureItemBindingImpl(component, view);
            case 2131427365:
                return new FeatureSectionBinding(component, view);
            case 2131427366:
                return new FeaturesFragmentBindingImpl(component, view);
            // Only the fragment_billing id reaches default, because unknown ids returned null
            // above.
            default:
                return new BillingBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Roots made of several views get null for every layout.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is matched as the empty string and so yields 0.
        switch (tag == null ? "" : tag) {
            case "layout/feature_item_0":
                return 2131427364;
            case "layout/feature_section_0":
                return 2131427365;
            case "layout/fragment_features_0":
                return 2131427366;
            case "layout/fragment_billing_0":
                return 2131427367;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        switch (id) {
            case 0:
                return "_all";
            case 1:
                return "item";
            case 2:
                return "viewModel";
            default:
                return null;
        }
    }

    private static String layoutName(int layoutId) {
        switch (layoutId) {
            case 2131427364:
                return "feature_item";
            case 2131427365:
                return "feature_section";
            case 2131427366:
                return "fragment_features";
            case 2131427367:
                return "fragment_billing";
            default:
                return null;
        }
    }
}
