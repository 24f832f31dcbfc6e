package app.ads.state;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The ad formats of the ads lib. */
public enum AdType {
    RewardedAd,
    BannerAd,
    RewardedInterstitialAd,
    InterstitialAd,
    OpenAd;

    public static final List<AdType> allTypes = Collections.unmodifiableList(Arrays.asList(values()));
}
