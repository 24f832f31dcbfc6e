package app.ads;

import app.ads.state.AdFormat;

import com.google.android.gms.ads.AdError;

public interface AdLoadHandler {

    /**
     * The return type is boxed, so implementations can return null.
     */
    Boolean isReady();

    void notifyError(AdError adError, boolean isFailure);

    void load();

    AdFormat getAdRequest();

    /** Ends this handler's presentation, if it has one. */
    void destroy();

    /** Where the ad is shown, as failures are reported: its format. */
    default String getPlacement() {
        return String.valueOf(getAdRequest().getType());
    }
}
