package app.features;

import app.runtime.Intrinsics;

import androidx.lifecycle.U_2;
import androidx.lifecycle.W_2;

import app.descriptor.ActionHandler;
import app.utils.AppUtils;

import app.flow.FlowFactory;
import app.flow.ObservableField;
import app.flow.ObservableValue;

public final class DefaultFeaturesViewModel extends FeaturesViewModel {
    public final ObservableValue featureFlow;

    public DefaultFeaturesViewModel(U_2 stateHandle) {
        super();
        Intrinsics.checkParameterNotNull("stateHandle", stateHandle);
        // The screen must be opened with a "features" entry in its saved state. Without it,
        // construction throws IllegalArgumentException.
        Object features = stateHandle.b("features");
        if (features != null) {
            ObservableField stateFlow = FlowFactory.mutable(features);
            // The saved value seeds a mutable field, which is mapped through ActionHandler into
            // the flow the fragment collects.
            this.featureFlow = AppUtils.mapToState(W_2.h(this), stateFlow, new ActionHandler(6, this));
            return;
        }
        throw new IllegalArgumentException("Required value was null.");
    }

    @Override
    public final ObservableValue getFeatureFlow() {
        return this.featureFlow;
    }
}
