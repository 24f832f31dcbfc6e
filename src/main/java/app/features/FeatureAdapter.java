/*
 * Chooses row types and creates holders for a recycler list, in one of two modes fixed at
 * construction. In mode 0 each item is mapped by its class to a view type, and createHolder turns
 * that type into a FeatureViewHolder over a section or item binding. In any other mode the base
 * class decides the type and every holder is a RecommendationViewHolder.
 */
package app.features;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.featurebinding.FeatureItemBinding;
import app.featurebinding.FeatureSectionBinding;
import app.featuremodel.FeatureItem;
import app.featuremodel.FeatureListItem;
import app.featuremodel.FeatureSection;
import app.recommend.RecommendationViewHolder;

import recycler.RecyclerAdapterBase;
import recycler.RecyclerHolderBase;

public final class FeatureAdapter extends RecyclerAdapterBase {
    /**
     * Mode selector, not a row type: 0 means the feature list, and any other value means the
     * recommendation layout.
     */
    public final int viewType;

    public FeatureAdapter(int n) {
        super();
        this.viewType = n;
    }

    @Override
    public int viewTypeOf(int n) {
        // For example, a FeatureItem at position 3 yields type 1 and a FeatureSection yields 0;
        // any other FeatureListItem subtype throws, so mode-0 lists may hold only these two.
        switch (this.viewType) {
            case 0: {
                FeatureListItem object = (FeatureListItem)this.items.get(n);
                if (object instanceof FeatureItem) {
                    return 1;
                }
                if (object instanceof FeatureSection) {
                    return 0;
                }
                throw new NoWhenBranchMatchedException();
            }
        }
        return super.viewTypeOf(n);
    }

    @Override
    public final RecyclerHolderBase createHolder(int n, LayoutInflater object, ViewGroup viewGroup) {
        int n2 = this.viewType;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        switch (n2) {
            default: {
                View view = object.inflate(0x7f0b008a, viewGroup, false);
                Intrinsics.checkNotNull(view);
                return new RecommendationViewHolder(view);
            }
            case 0: {
                // Types here must match viewTypeOf: 0 builds a section row, 1 an item row, and
                // anything else is rejected.
                if (n != 0) {
                    if (n != 1) {
                        throw new IllegalStateException(("unknown viewType " + n).toString());
                    }
                    n2 = FeatureItemBinding.initMarker;
                    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
                    FeatureItemBinding itemBinding = (FeatureItemBinding)DataBindingUtil.inflate(object, 0x7f0b0024, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(...)");
                    return new FeatureViewHolder(itemBinding);
                }
                n = FeatureSectionBinding.initMarker;
                DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
                FeatureSectionBinding sectionBinding = (FeatureSectionBinding)DataBindingUtil.inflate(object, 0x7f0b0025, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(sectionBinding, "inflate(...)");
                return new FeatureViewHolder(sectionBinding);
            }
        }
    }
}
