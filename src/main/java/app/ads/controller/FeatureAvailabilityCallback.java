package app.ads.controller;

/** Told whether the rewarded step's feature is available now. */
public interface FeatureAvailabilityCallback {
    void onResult(boolean available);
}
