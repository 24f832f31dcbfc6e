/*
 * Declares the feature-list flow that FeaturesFragment collects into its adapter.
 */
package app.features;

import kotlinx.coroutines.flow.StateFlow;

import app.screen.BaseViewModel;

public abstract class FeaturesViewModel extends BaseViewModel {
    public abstract StateFlow getFeatureFlow();
}
