// Stand-in for the Google Mobile Ads SDK, which is not served (play-services-ads needs play-services-ads-api).
// Same public names as the SDK, only the members this project calls; no network. See internal/Placeholder.
package com.google.android.gms.ads;

/** Size of a banner in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
