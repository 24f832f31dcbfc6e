/*
 * Manages one full-screen ad: requesting it, accepting or ignoring the result, checking whether it
 * is still fresh, and showing it. Subclasses supply the timeout, the platform load call, the
 * preparation step and the display call. Results come back through onResult, which stores the ad
 * and calls resultListener with null, or with the error. Exceptions from loadAd or display are
 * caught and turned into an error result or a show failure rather than propagating.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.datetime.Instant;

import app.descriptor.RequestFactory;

import com.google.android.gms.ads.FullScreenContentCallback;
import kotlinx.datetime.Clock;






import app.duration.Durations;


import app.ads.state.AdRequestProvider;
import app.ads.state.LoadError;
import app.ads.state.LoadResult;
import app.ads.state.LoadSuccess;

import app.ads.manager.AdsManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;



public abstract class AdLoaderBase {

    /**
     * Attached to each loaded ad by prepare, and also handed every show failure.
     */
    public final FullScreenContentCallback callback;
    public final Function1 resultListener;
    /**
     * Time of construction or of the last accepted result; freshness is measured from it.
     */
    public Instant loadTime;
    /**
     * True while a loadAd call awaits its result; onResult clears it.
     */
    public boolean requesting;
    public Object ad;
    /**
     * While set, onResult drops the result without touching the ad or the listener; requestAd
     * clears it.
     */
    public boolean pending;

    public AdLoaderBase(FullScreenContentCallback callback, Function1 resultListener) {
        
        this.callback = callback;
        this.resultListener = resultListener;
        
        Instant.Companion.getClass();
        this.loadTime = Clock.System.INSTANCE.now();
    }

    public abstract long getTimeoutMillis();

    public abstract void prepare(Object object, FullScreenContentCallback callback);

    /**
     * An ad counts only while compare places getTimeoutMillis above the time since loadTime. With
     * a one-hour timeout, an ad loaded ten minutes ago is valid and one loaded two hours ago is
     * not.
     */
    public final boolean isValid() {
        if (ad != null) {
            long timeout = getTimeoutMillis();
            Instant.Companion.getClass();
            return Durations.compare(timeout, Durations.since(loadTime)) > 0;
        }
        return false;
    }

    public final void onResult(LoadResult loadResult) {
        requesting = false;
        // A result is discarded when a fresh ad is already held or pending is set; requesting is
        // still cleared first, so later requests can go out.
        if (isValid() || pending) {
            return;
        }
        Instant.Companion.getClass();
        loadTime = Clock.System.INSTANCE.now();
        if (loadResult instanceof LoadError) {
            resultListener.invoke(((LoadError) loadResult).adError);
        } else {
            if (!(loadResult instanceof LoadSuccess)) {
                throw new NoWhenBranchMatchedException();
            }
            // The ad is stored and prepared before the listener hears of success, so the listener
            // can show it at once.
            prepare(ad = ((LoadSuccess) loadResult).ad, callback);
            resultListener.invoke(null);
        }
    }

    public abstract void loadAd(AdRequestProvider request);

    public abstract void display(Object object, AppCompatActivity activity);

    public final void show(AppCompatActivity activity) {
        Object value;
        try {
            // Both checks here, and anything display throws, end up as an AdError passed to
            // onAdFailedToShowFullScreenContent.
            if (!isValid()) {
                throw new IllegalArgumentException("Ad has to be loaded");
            }
            if (ad == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            display(ad, activity);
            value = Unit.INSTANCE;
        } catch (Throwable e) {
            value = ResultKt.createFailure(e);
        }

        Throwable failure = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
        if (failure != null) {
            AdsManager manager = AdsManager.instance;
            AdError error = AdsManager.adError(String.valueOf(failure.getMessage()));
            callback.onAdFailedToShowFullScreenContent(error);
        }
    }

    public final void requestAd() {
        ad = null;
        pending = false;
        // A request already in flight is left to deliver its own result; this call only clears the
        // held ad and pending.
        if (requesting) {
            return;
        }
        AdsManager manager = AdsManager.instance;
        AdRequestProvider provider = AdsManager.buildAdLoader(new RequestFactory(11));
        // With no request available, the failure is reported through onResult synchronously and
        // requesting stays false.
        if (provider == null) {
            LoadAdError errorResult = AdsManager.loadAdError("adRequest is NULL");
            onResult(new LoadError(errorResult));
        } else {
            // Set before loadAd, so a result delivered synchronously still clears it in onResult.
            requesting = true;
            
            Object value;
            try {
                loadAd(provider);
                value = Unit.INSTANCE;
            } catch (Throwable e) {
                value = ResultKt.createFailure(e);
            }

            Throwable failure = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
            if (failure != null) {
                AdsManager errorManager = AdsManager.instance;
                LoadAdError errorResult = AdsManager.loadAdError(String.valueOf(failure.getMessage()));
                onResult(new LoadError(errorResult));
            }
        }
    }

    /** The loader's state, as the ad steps read it. */
    public final AdLoaderBase getState() {
        return this;
    }

    public final boolean isReady() {
        return isValid();
    }

    /** Whether a load is in flight. */
    public final boolean isActive() {
        return requesting;
    }

    /** Preloads: requests an ad (the one held is dropped). */
    public final void load() {
        requestAd();
    }
}
