/*
 * Adapter whose holders all wrap the same data-bound row layout, whatever the view type.
 */
package app.front;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import app.features.FeatureViewHolder;

import ui.binding.InfoRowBinding;

import recycler.RecyclerAdapterBase;
import recycler.RecyclerHolderBase;

public final class FrontCycleAdapter extends RecyclerAdapterBase {

    @Override
    public final RecyclerHolderBase createHolder(int viewType, LayoutInflater layoutInflater, ViewGroup viewGroup) {

        Intrinsics.checkNotNullParameter(viewGroup, "parent");


        // attachToParent is false because RecyclerView adds holder views to the parent itself. The
        // following null check reports a failed inflate as an exception.
        InfoRowBinding binding =
                (InfoRowBinding) DataBindingUtil.inflate(layoutInflater, 2131427473, viewGroup, false);

        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return new FeatureViewHolder(binding);
    }
}
