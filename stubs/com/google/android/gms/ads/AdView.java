// Stand-in for the Google Mobile Ads SDK, which is not served (play-services-ads needs play-services-ads-api).
// Same public names as the SDK, only the members this project calls; no network. See internal/Placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.Placeholder;

/** A banner: a load puts a view showing the word "Ad" in it (or reports the test's error). */
public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Placeholder.load(() -> {
            removeAllViews();
            addView(Placeholder.label(getContext()), new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        }, new AdLoadCallback<Object>() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(loadAdError);
                }
            }
        });
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
