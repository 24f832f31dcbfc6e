package ads;

/**
 * How the ads lib runs: Debug uses the SDK's test ad units, NoAds (an ad-free purchase) shows no ad at all,
 * Release uses the configured units.
 */
public enum AdsMode {
    Debug,
    NoAds,
    Release
}
