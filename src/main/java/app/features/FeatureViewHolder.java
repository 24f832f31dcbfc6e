/*
 * Wraps one data-binding layout per row and pushes row data into it. The constructor chosen by
 * binding class fixes viewType (0 item, 1 section, 2 info row), and bind dispatches on it, casting
 * the payload to the matching model and binding implementation. Each path stores the model, marks
 * the binding dirty, notifies and rebinds, then executes pending bindings so the views show the
 * new data before bind returns.
 */
package app.features;

import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import ui.binding.InfoRowBinding;
import ui.binding.InfoRowBindingImpl;

import app.featurebinding.FeatureItemBinding;
import app.featurebinding.FeatureItemBindingImpl;
import app.featurebinding.FeatureSectionBinding;

import app.featuremodel.FeatureItem;
import app.featuremodel.FeatureListItem;
import app.featuremodel.FeatureSection;

import state.InfoState;

import recycler.RecyclerHolderBase;

public final class FeatureViewHolder extends RecyclerHolderBase {
    /**
     * Set only by the constructors; it must agree with the binding's class, since bind and
     * boundViews cast binding according to its value.
     */
    public final int viewType;
    public final ViewDataBinding binding;

    public FeatureViewHolder(FeatureItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.viewType = 0;
        this.binding = (ViewDataBinding)itemBinding;
    }

    public FeatureViewHolder(FeatureSectionBinding sectionBinding) {
        super(sectionBinding.getRoot());
        this.viewType = 1;
        this.binding = (ViewDataBinding)sectionBinding;
    }

    public FeatureViewHolder(InfoRowBinding rowBinding) {
        super(rowBinding.getRoot());
        this.viewType = 2;
        this.binding = (ViewDataBinding)rowBinding;
    }

    /**
     * Item path: the payload must be a FeatureItem and the binding a FeatureItemBindingImpl, or
     * the casts throw ClassCastException.
     */
    private void bindItemA(int n, Object object) {
        FeatureListItem listItem = (FeatureListItem)object;
        Intrinsics.checkNotNullParameter(listItem, "data");
        FeatureItemBinding itemBinding = (FeatureItemBinding)this.binding;
        FeatureItem featureItem = (FeatureItem)listItem;
        FeatureItemBindingImpl itemBindingImpl = (FeatureItemBindingImpl)itemBinding;
        itemBindingImpl.item = featureItem;
        // Flag bit 1 marks the item field as changed; the update holds the binding's monitor so it
        // does not interleave with other synchronized use of dirtyFlags.
        synchronized (itemBindingImpl) {
            itemBindingImpl.dirtyFlags |= 1L;
        }
        itemBindingImpl.notifyPropertyChanged(1);
        itemBindingImpl.requestRebind();
        // Running pending bindings now, rather than on the next frame, keeps a recycled row from
        // briefly showing the previous item.
        this.binding.executePendingBindings();
    }

    private void bindItemB(int n, Object object) {
        FeatureListItem listItem = (FeatureListItem)object;
        Intrinsics.checkNotNullParameter(listItem, "data");
        FeatureSectionBinding sectionBinding = (FeatureSectionBinding)this.binding;
        sectionBinding.section = (FeatureSection)listItem;
        synchronized (sectionBinding) {
            sectionBinding.dirtyFlags |= 1L;
        }
        sectionBinding.notifyPropertyChanged(1);
        sectionBinding.requestRebind();
        this.binding.executePendingBindings();
    }

    @Override
    public final View[] boundViews() {
        switch (this.viewType) {
            case 2: {
                return new View[]{((InfoRowBinding)this.binding).rootLayout};
            }
            default: {
                return new View[0];
            }
        }
    }

    @Override
    public final void bind(int n, Object object) {
        switch (this.viewType) {
            case 2: {
                InfoState rowData = (InfoState)object;
                Intrinsics.checkNotNullParameter(rowData, "data");
                InfoRowBindingImpl rowBinding = (InfoRowBindingImpl)(InfoRowBinding)this.binding;
                rowBinding.mItem = rowData;
                synchronized (rowBinding) {
                    rowBinding.mDirtyFlags |= 1L;
                }
                rowBinding.notifyPropertyChanged(1);
                rowBinding.requestRebind();
                this.binding.executePendingBindings();
                return;
            }
            case 1: {
                this.bindItemB(n, object);
                return;
            }
            default: {
                this.bindItemA(n, object);
            }
        }
    }
}
