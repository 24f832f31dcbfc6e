/*
 * Maps each full-screen ad format class to its AdType by instanceof checks in a fixed order, and
 * fails for any other format.
 */
package app.utils;

import app.ads.state.AdFormat;
import app.ads.state.AdType;
import app.ads.state.AppOpenFormat;
import app.ads.state.InterstitialFormat;
import app.ads.state.RewardedFormat;
import app.ads.state.RewardedInterstitialFormat;

/** The ad type of a full-screen ad format. */
public final class AdFormatTypes {
    private AdFormatTypes() {
    }

    public static AdType adTypeOf(AdFormat format) {
        if (format instanceof AppOpenFormat) {
            return AdType.OpenAd;
        }
        if (format instanceof InterstitialFormat) {
            return AdType.InterstitialAd;
        }
        if (format instanceof RewardedFormat) {
            return AdType.RewardedAd;
        }
        if (format instanceof RewardedInterstitialFormat) {
            return AdType.RewardedInterstitialAd;
        }
        // Any other AdFormat, or null, fails with IllegalArgumentException rather than returning a
        // default type.
        throw new IllegalArgumentException("Unknown ad format " + format);
    }
}
