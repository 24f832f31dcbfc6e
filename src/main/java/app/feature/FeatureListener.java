package app.feature;

/**
 * Told when a FeatureToggle turns on or off.
 */
public interface FeatureListener {
    void onFeatureChanged();
}
