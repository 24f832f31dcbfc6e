/*
 * Supplies the app-open parts of a loader built on AdLoaderBase: how an ad is requested, how the
 * full-screen callback is attached and how it is shown, plus how long a loaded ad stays usable.
 * loadAd starts an asynchronous load, and the outcome arrives through an AppOpenLoadCallback that
 * wraps this object's callback. prepare and display receive the loaded ad untyped and cast it.
 */
package app.ads.appopen;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ads.AdLoaderBase;
import app.ads.load.AdLoadCallback;
import ads.AdsSettings;
import app.ads.state.AdRequestProvider;
import app.ads.manager.AdsManager;
import app.duration.Durations;

/**
 * Loads and shows app-open ads and reports results through callback. A loaded ad is kept for a
 * four-hour timeout.
 */
public final class AdLoadOperation extends AdLoaderBase {
    public final long timeout;
    public final AdLoadCallback callback;

    public AdLoadOperation(FullScreenContentCallback e, Function1 editLambda) {
        super(e, editLambda);
        timeout = Durations.hours(4);
        callback = new AdLoadCallback(this, 2);
    }

    @Override
    public final void prepare(Object value, FullScreenContentCallback e) {
        // The base hands the ad over as Object, so anything but an AppOpenAd fails here with
        // ClassCastException.
        AppOpenAd ad = (AppOpenAd) value;
        Intrinsics.checkNotNullParameter(ad, "ad");
        ad.setFullScreenContentCallback(e);
    }

    @Override
    public final long getTimeoutMillis() {
        return timeout;
    }

    @Override
    public final void loadAd(AdRequestProvider adRequestProvider) {
        AdsManager manager = AdsManager.instance;
        final Context context = AdsManager.getContext();
        AdsSettings settings = AdsManager.getSettings();
        String adUnitId;
        // In debug mode a fixed ad unit id replaces the configured one; otherwise a null
        // configured id aborts the load before any request is built.
        if (settings.isDebugMode()) {
            adUnitId = "ca-app-pub-3940256099942544/9257395921";
        } else {
            adUnitId = settings.config.adUnitId;
            if (adUnitId == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
        }
        AdRequest request = adRequestProvider.getRequest();
        AppOpenAd.load(context, adUnitId, request, new AppOpenLoadCallback(callback));
    }

    @Override
    public final void display(Object value, AppCompatActivity activity) {
        AppOpenAd ad = (AppOpenAd) value;
        Intrinsics.checkNotNullParameter(ad, "ad");
        ad.show(activity);
    }
}
