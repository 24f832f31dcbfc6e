/*
 * Recycler adapter for saved alarms. It inflates the same switch-item layout for every row and
 * also acts as the checked-change listener for every row's switch. A toggle is traced back to its
 * row through the Integer tag the view holder stores on the switch. It is forwarded to
 * toggleHandler only when it differs from that item's stored state.
 */
package app.saved;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import ui.binding.SwitchItemBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import recycler.RecyclerAdapterBase;
import recycler.RecyclerHolderBase;
import viewdata.ItemState;

public final class AlarmListAdapter extends RecyclerAdapterBase implements CompoundButton.OnCheckedChangeListener {
    public AlarmClickHandler toggleHandler;

    @Override
    public final RecyclerHolderBase createHolder(int i, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view type is ignored. The holder receives this adapter so it can register it as its
        // switch's listener.
        SwitchItemBinding inflate = (SwitchItemBinding) DataBindingUtil.inflate(layoutInflater, 2131427360, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new AlarmViewHolder(inflate, this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Object tag;
        Integer num;
        if (compoundButton != null) {
            tag = compoundButton.getTag();
        } else {
            tag = null;
        }
        Integer position = tag instanceof Integer ? (Integer) tag : null;
        if (position != null) {
            num = Integer.valueOf(position.intValue());
        } else {
            num = null;
        }
        // A missing or non-Integer tag becomes index -1. getOrNull returns null for -1 or for any
        // position beyond the list, so such events are dropped.
        ItemState itemState = (ItemState) CollectionsKt.getOrNull(this.items, num != null ? num.intValue() : -1);
        // Events where the switch already matches the item's checked state cause no handler call,
        // for example a switch set to its existing value during binding.
        if (itemState != null && itemState.checked != isChecked) {
            AlarmClickHandler handler = this.toggleHandler;
            // While toggleHandler is unset, toggles are ignored.
            if (handler != null) {
                handler.invoke(itemState, isChecked);
            }
        }
    }
}
