package app.featurebinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.features.FeaturesViewModel;

/** Binding of the features list screen (fragment_features): its list and view model. */
public abstract class FeaturesFragmentBinding extends ViewDataBinding {
    public static final int initMarker = 0;

    public final RecyclerView featureList;
    public FeaturesViewModel viewModel;

    protected FeaturesFragmentBinding(Object component, View root, RecyclerView featureList) {
        super(component, root, 0);
        this.featureList = featureList;
    }
}
