/*
 * Shows the feature list screen. inflateContent inflates the layout, obtains the
 * DefaultFeaturesViewModel from the fragment's ViewModelStore and keeps the binding. onViewCreated
 * then wires the RecyclerView to a mode-0 FeatureAdapter and collects the view model's feature
 * flow, passing each list to the adapter. The binding is shared state: onEnter clears it, and
 * getViewModel and onViewCreated throw while it is null, so inflateContent must run first.
 */
package app.features;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.extras.Wrapper;
import app.featurebinding.FeaturesFragmentBinding;
import app.featurebinding.FeaturesFragmentBindingImpl;
import app.screen.BaseViewModel;
import app.screen.DestinationKey;
import app.screen.InnerDestination;
import app.screen.ViewModelFragment;

public final class FeaturesFragment extends ViewModelFragment<FeaturesViewModel> {
    public FeaturesFragmentBinding binding;
    /**
     * Created once per fragment in mode 0, so rows are typed by item class; unlike binding, it is
     * never cleared.
     */
    public final FeatureAdapter adapter;

    public FeaturesFragment() {
        super();
        this.adapter = new FeatureAdapter(0);
    }

    @Override
    public InnerDestination getDestinationKey() {
        return InnerDestination.INSTANCE;
    }

    @Override
    public final BaseViewModel getViewModel() {
        if (this.binding == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        if (this.binding.viewModel == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return (BaseViewModel) this.binding.viewModel;
    }

    @Override
    public final View inflateContent(LayoutInflater inflater, ViewGroup viewGroup) {
        int initMarker = FeaturesFragmentBinding.initMarker;
        DataBindingComponent dataBinderMapperImpl = DataBindingUtil.getDefaultComponent();
        final FeaturesFragmentBinding binding = (FeaturesFragmentBinding)DataBindingUtil.inflate(inflater, 0x7f0b0026, viewGroup, false);

        Wrapper wrapper = new Wrapper(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        // The key built below is the default key ViewModelProvider uses for a class, so any other
        // by-class lookup of DefaultFeaturesViewModel in this store gets the same instance.
        KClass modelClass = Reflection.getOrCreateKotlinClass(DefaultFeaturesViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            ((FeaturesFragmentBindingImpl) binding).viewModel = (FeaturesViewModel)wrapper.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            // With the view lifecycle as owner, layout expressions stop observing when the view is
            // destroyed, not only when the fragment is.
            binding.setLifecycleOwner(getViewLifecycleOwner());
            this.binding = binding;
            View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onEnter() {
        // Clearing the binding means any later getViewModel or onViewCreated call throws until
        // inflateContent assigns a new one.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        if (this.binding != null) {
            RecyclerView recyclerView = this.binding.featureList;
            recyclerView.setHasFixedSize(false);
            recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(this.adapter);
            if (this.binding != null) {
                if (this.binding.viewModel != null) {
                    // Each emission runs a FeaturesCollector that calls adapter.setItems with the
                    // new list.
                    this.collectFlow(this.binding.viewModel.getFeatureFlow(), new FeaturesCollector(this, null));
                } else {
                    throw new IllegalArgumentException("Required value was null.");
                }
            } else {
                throw new IllegalArgumentException("Required value was null.");
            }
        } else {
            throw new IllegalArgumentException("Required value was null.");
        }
    }
}
