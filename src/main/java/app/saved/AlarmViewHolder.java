/*
 * Row holder for one alarm. It binds an ItemState into a switch-item data binding and wires the
 * row's switch to the owning adapter, and only the row's root layout is reported as clickable.
 */
package app.saved;

import android.view.View;

import ui.binding.SwitchItemBinding;
import kotlin.jvm.internal.Intrinsics;
import recycler.RecyclerHolderBase;
import viewdata.ItemState;

public final class AlarmViewHolder extends RecyclerHolderBase {
    public final SwitchItemBinding binding;

    public final AlarmListAdapter adapter;

    public AlarmViewHolder(SwitchItemBinding switchItemBinding, AlarmListAdapter alarmListAdapter) {
        super(rootOf(switchItemBinding));
        this.binding = switchItemBinding;
        this.adapter = alarmListAdapter;
    }

    // Null-checked root view handed to the holder base.
    private static View rootOf(SwitchItemBinding switchItemBinding) {
        View root = switchItemBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final View[] clickableViews() {
        return new View[]{this.binding.rootLayout};
    }

    @Override
    public final void bind(int i, Object obj) {
        ItemState itemState = (ItemState) obj;
        Intrinsics.checkNotNullParameter(itemState, "data");
        // The listener and position tag are set again on every bind because recycled holders move
        // between positions. The adapter reads this tag to find the toggled item.
        this.binding.toggleSwitch.setOnCheckedChangeListener(this.adapter);
        this.binding.toggleSwitch.setTag(Integer.valueOf(i));
        SwitchItemBinding itemBinding = this.binding;
        itemBinding.mItem = itemState;
        // Marks the item property dirty under the binding's lock, so the rebind that follows
        // refreshes it.
        synchronized (itemBinding) {
            itemBinding.mDirtyFlags |= 1L;
        }
        itemBinding.notifyPropertyChanged(1);
        itemBinding.requestRebind();
        // Applies the pending change immediately rather than on the next frame, so the row shows
        // the new item state at once.
        this.binding.executePendingBindings();
    }
}
