/*
 * Supplies the features screen with a StateFlow built from the value saved under "features" in the
 * SavedStateHandle; construction fails when that value is absent, so the screen has to be opened
 * with it.
 */
package app.features;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import app.descriptor.ActionHandler;
import app.utils.AppUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DefaultFeaturesViewModel extends FeaturesViewModel {
    public final StateFlow featureFlow;

    public DefaultFeaturesViewModel(SavedStateHandle stateHandle) {
        super();
        Intrinsics.checkNotNullParameter(stateHandle, "stateHandle");
        // A missing entry throws IllegalArgumentException below, so featureFlow is always assigned
        // once construction succeeds.
        Object features = stateHandle.get("features");
        if (features != null) {
            MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(features);
            this.featureFlow = AppUtils.buildStateFlow(ViewModelKt.getViewModelScope(this), stateFlow, new ActionHandler(6, this));
            return;
        }
        throw new IllegalArgumentException("Required value was null.");
    }

    @Override
    public final StateFlow getFeatureFlow() {
        return this.featureFlow;
    }
}
