package app.ads.state;

/** Where an ad is placed, as load errors are recorded. */
public enum AdPlacement {
    OpenAd
}
