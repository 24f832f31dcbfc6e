package app.front;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import app.features.FeatureViewHolder;

import ui.binding.InfoRowBinding;

import recycler.RecyclerAdapterBase;
import recycler.RecyclerHolderBase;

import X5.g_2;

/**
 * Every view type inflates the same row binding into a FeatureViewHolder.
 */
public final class FrontCycleAdapter extends RecyclerAdapterBase {

    @Override
    public final RecyclerHolderBase createHolder(int viewType, LayoutInflater layoutInflater, ViewGroup viewGroup) {

        g_2.f("parent", viewGroup);

        int sdkInt = InfoRowBinding.u;
        DataBinderMapperImpl mapper = a0.c_2.a;

        // The row is not attached to the parent here, because RecyclerView attaches holder views
        // itself.
        InfoRowBinding binding =
                (InfoRowBinding) a0.g_2.f(layoutInflater, 2131427473, viewGroup, false);

        // Inflation must yield a binding, or this call rejects it.
        g_2.e("inflate(...)", binding);

        return new FeatureViewHolder(binding);
    }
}
