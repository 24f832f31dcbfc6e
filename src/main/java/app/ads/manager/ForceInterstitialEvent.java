package app.ads.manager;

/** Ads store event: show the interstitial on the next click (true) or stop doing so (false). */
public final class ForceInterstitialEvent {
    public final boolean showInterstitialOnNextClick;

    public ForceInterstitialEvent(boolean showInterstitialOnNextClick) {
        this.showInterstitialOnNextClick = showInterstitialOnNextClick;
    }

    @Override
    public String toString() {
        return "ForceInterstitialEvent(" + showInterstitialOnNextClick + ")";
    }
}
