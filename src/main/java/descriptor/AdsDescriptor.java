package descriptor;

import adverts.AdvertViewerHelper;
import callbacks.PremiumCallback;

/** The app's premium offer for the ads config: the ad-free purchase that the helper's purchase state reports. */
public final class AdsDescriptor implements PremiumCallback {
    public final AdvertViewerHelper helper;

    public AdsDescriptor(AdvertViewerHelper helper) {
        this.helper = helper;
    }

    @Override
    public String toString() {
        return "AdsDescriptor(adFree=" + helper.purchaseState.isAdFree() + ")";
    }
}
