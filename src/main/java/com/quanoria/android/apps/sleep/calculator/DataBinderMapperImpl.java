/*
 * Maps layout resource ids to data-binding classes. getDataBinder looks the id up in a six-entry
 * table, checks that the root view carries the exact tag expected for that layout, and builds the
 * matching binding. It returns null for ids not in the table. collectDependencies adds the billing
 * library's own mapper, so that mapper can be consulted alongside this one.
 */
package com.quanoria.android.apps.sleep.calculator;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.binding.ContentDetailBindingImpl;
import ui.binding.InfoRowBindingImpl;
import ui.binding.ItemListBindingImpl;
import ui.binding.ListPanelBindingImpl;
import ui.binding.MainLayoutBindingImpl;
import ui.binding.SwitchItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout resource id to a case number from 1 to 6. An id that is not present reads
     * as 0, which getDataBinder treats as unknown.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(6);

    // Layout resource ids mapped to the binding kind created for them
    static {
        layoutIds.put(2131427356, 1);
        layoutIds.put(2131427360, 2);
        layoutIds.put(2131427386, 3);
        layoutIds.put(2131427387, 4);
        layoutIds.put(2131427388, 5);
        layoutIds.put(2131427473, 6);
    }

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(2);
        // The fully qualified name is needed because the billing library's mapper has the same
        // simple name as this class.
        result.add((DataBinderMapper)(new com.quanoria.android.apps.billing.lib.android.DataBinderMapperImpl()));
        return (List)result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, an id missing from the table gives 0, which skips the switch and falls
        // through to return null.
        int v1 = layoutIds.get(layoutId);
        if (v1 > 0) {
            // Only views inflated from a binding layout carry these tags, so a view without a tag
            // cannot be bound.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            switch (v1) {
                case 1: {
                    // Each case demands the exact root tag of its own layout, so a view from a
                    // different layout throws instead of being bound with the wrong class.
                    if (!"layout/activity_main_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    }

                    return new MainLayoutBindingImpl(view);
                }
                case 2: {
                    if (!"layout/alarm_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for alarm_item is invalid. Received: " + tag);
                    }

                    return new SwitchItemBinding(view);
                }
                case 3: {
                    if (!"layout/fragment_alarm_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_alarm is invalid. Received: " + tag);
                    }

                    return new ContentDetailBindingImpl(view);
                }
                case 4: {
                    if (!"layout/fragment_front_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_front is invalid. Received: " + tag);
                    }

                    return new ListPanelBindingImpl(view);
                }
                case 5: {
                    if (!"layout/fragment_saved_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_saved is invalid. Received: " + tag);
                    }

                    return new ItemListBindingImpl(view);
                }
                case 6: {
                    if (!"layout/sleep_cycle_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for sleep_cycle_item is invalid. Received: " + tag);
                    }


                    // Seven views are gathered by position: slot 0 is the root layout, and the
                    // text views passed to the constructor come from slots 1 to 3.
                    Object[] boundViews = InfoRowBindingImpl.bindViews(view, 7);
                    ImageView iconView = (ImageView) boundViews[6];
                    TextView titleView = (TextView) boundViews[1];
                    TextView detailView = (TextView) boundViews[4];
                    View dividerView = (View) boundViews[5];
                    ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                    TextView valueView = (TextView) boundViews[3];
                    TextView extraView = (TextView) boundViews[2];

                    InfoRowBindingImpl infoRowBinding = new InfoRowBindingImpl(
                            view,
                            titleView,
                            rootLayout,
                            valueView,
                            extraView
                    );

                    // The tags of the bound child views are cleared, and the binding is stored on
                    // the root view under a tag key, before the first rebind.
                    infoRowBinding.mDirtyFlags = -1L;
                    infoRowBinding.titleText.setTag(null);
                    infoRowBinding.rootLayout.setTag(null);
                    infoRowBinding.valueText.setTag(null);
                    infoRowBinding.extraText.setTag(null);
                    view.setTag(2131230893, infoRowBinding);

                    // Under the binding's lock the flags are replaced rather than combined, and
                    // requestRebind then schedules a bind for the bits that remain set.
                    synchronized (infoRowBinding) {
                        infoRowBinding.mDirtyFlags = 2L;
                    }

                    infoRowBinding.requestRebind();

                    return infoRowBinding;

                }
                default:
                    break;
            }
        }

        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null. Otherwise this overload only requires a known layout's
        // first view to be tagged, and it returns null in every case.
        if (views.length == 0) {
            return null;
        }

        int v3 = layoutIds.get(layoutId);
        if (v3 > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}
