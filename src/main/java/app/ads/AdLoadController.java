/*
 * Drives one full-screen ad of a given format from load to show. The constructor picks a loader
 * for the format and hands it onAdLoadComplete as its result listener. load() reads the current
 * show state, arms a timeout, stamps lastLoadTime, and then either reuses a still-valid ad or asks
 * the loader for a new one. Each result goes through onAdLoadComplete, whether it comes from the
 * loader, the timeout task or a show error. That method then shows the ad through an AdLoadTask,
 * after any preload delay still left, or reports the error through reportError to the callback.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.datetime.Instant;

import app.billing.MethodReference;






import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import kotlinx.datetime.Clock;




import app.duration.Durations;


import java.util.LinkedHashSet;

import app.ads.state.AdFormat;
import app.ads.state.AppOpenFormat;
import app.ads.state.RewardedFormat;
import app.ads.state.RewardedInterstitialFormat;
import app.ads.state.InterstitialFormat;
import app.ads.state.ShowState;
import app.ads.state.ShowError;
import app.ads.state.ShowSuccess;

import app.ads.load.AdLoader;

import app.ads.timeout.LoadTimeout;
import app.ads.timeout.TimeoutAction;

import app.ads.appopen.AdLoadOperation;

import app.ads.manager.AdsManager;
import app.ads.manager.DelayedAction;

import app.ui.MessageHelper;

import dialog.TextMessageDialog;


public final class AdLoadController {

    /**
     * Format this controller serves; its type is what AdsManager.setAdConfig records with every
     * result.
     */
    public final AdFormat request;
    /**
     * Queried at each step for a ShowState: ShowSuccess carries the activity to show in, ShowError
     * carries an error, and null means neither.
     */
    public final Function0 adSource;
    /**
     * Receives the final AdError from reportError, or null when the show state itself was null.
     */
    public final Lambda callback;
    public final AdLoaderBase loader;
    /**
     * Starts at epoch zero and is stamped by load() before the loader is used; onAdLoadComplete
     * measures the preload delay from it.
     */
    public Instant lastLoadTime;
    /** The loader's state (whether an ad is loaded, a load in flight). */
    public final AdLoaderBase state;
    
    public AdLoadController(AdFormat adFormat, Function0 source, Function1 editLambda) {
        
        request = adFormat;
        adSource = source;
        callback = (Lambda) editLambda;
        
        // Passed to the loader as its full-screen content callback, which also receives show
        // failures from AdLoaderBase.show.
        FullScreenAdCallback loadCallback = new FullScreenAdCallback(1, this);
        
        lastLoadTime = Instant.Companion.fromEpochMilliseconds(0L);
        
        // Bound reference to onAdLoadComplete, which the loader invokes as its resultListener with
        // null on success or with the LoadAdError.
        MethodReference completeHandler = new MethodReference(1, this, AdLoadController.class, "onAdLoadComplete", "onAdLoadComplete(Lcom/google/android/gms/ads/LoadAdError;)V", 0, 2);

        AdLoaderBase adLoader;
        // Only the four known formats are accepted; any other AdFormat throws
        // NoWhenBranchMatchedException before the loader fields are set.
        if (adFormat instanceof RewardedFormat) {
            adLoader = new AdLoader(loadCallback, completeHandler, ((RewardedFormat) adFormat).rewardCallback, (byte) 0);
        } else if (adFormat instanceof InterstitialFormat) {
            adLoader = new AdLoader(loadCallback, completeHandler);
        } else if (adFormat instanceof AppOpenFormat) {
            adLoader = new AdLoadOperation(loadCallback, completeHandler);
        } else {
            if (!(adFormat instanceof RewardedInterstitialFormat)) {
                throw new NoWhenBranchMatchedException();
            }
            adLoader = new AdLoader(loadCallback, completeHandler, ((RewardedInterstitialFormat) adFormat).rewardCallback);
        }
        loader = adLoader;
        // loader and state refer to the same object.
        state = adLoader;
    }
    
    /**
     * A non-null error goes straight to reportError; on success the show state is read again at
     * completion time rather than reused from load.
     */
    public final void onAdLoadComplete(LoadAdError loadError) {
        AdsManager manager = AdsManager.instance;
        // Recorded first, for every result including timeouts and wrapped show errors.
        AdsManager.setAdConfig(request.getType(), loadError);
        if (loadError == null) {
            ShowState state = (ShowState) adSource.invoke();
            if (state instanceof ShowError) {
                reportError(((ShowError) state).adError);
            } else {
                if (state instanceof ShowSuccess) {
                    AppCompatActivity activity = ((ShowSuccess) state).activity;
                    AdsManager.resetClickTimer();
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                    Instant temp = this.lastLoadTime;     
                    // Time still left of the configured preload delay, counted from lastLoadTime.
                    // Example: if this returns 1500, the show task runs in a coroutine after 1500
                    // ms; at 0 or below it runs right away.
                    long remaining = Durations.remainingMillis(temp, AdsManager.getSettings().config.preloadDelay);
                    AdLoadTask task = new AdLoadTask(this, 1);
                    if (remaining > 0) {
                        // The delayed show runs in the activity's lifecycle scope.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedAction(remaining, task, null));
                    } else {
                        task.invoke();
                    }
                } else {
                    if (state == null) {
                        // A null show state ends the load with a null error.
                        reportError(null);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
        } else {
            reportError(loadError);
        }
    }

    public final void reportError(AdError adError) {
        // The showing flag and the pending timeout are both cleared before the callback runs.
        AdsManager.INSTANCE.setFullScreenAdShowing(false);
        LoadTimeout.INSTANCE.cancel();
        ((Function1) callback).invoke(adError);
    }

    public final void load() {
        ShowState state = (ShowState) adSource.invoke();
        if (state instanceof ShowError) {
            AdsManager manager = AdsManager.instance;
            AdError error = ((ShowError) state).adError;
            // A show error is wrapped as a LoadAdError and routed through onAdLoadComplete, which
            // passes it to reportError; load then returns without stamping the time or requesting.
            onAdLoadComplete(new LoadAdError(69, error.getMessage(), "MError", error, null));
            return;
        } else {
            if (state instanceof ShowSuccess) {
                LoadTimeout timeout = LoadTimeout.INSTANCE;
                AppCompatActivity activity = ((ShowSuccess) state).activity;
                AdLoadTask task = new AdLoadTask(this, 0);
                // Any earlier timeout job is cancelled first so that only one is pending. The new
                // one runs AdLoadTask kind 0, which completes the load with a "Timeout" error.
                Job previous = timeout.job;
                if (previous != null) {
                    previous.cancel(null);
                }
                timeout.job = null;
                timeout.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimeoutAction(task, null));
                LinkedHashSet set = TextMessageDialog.shownKeys;
                // Shows a message built from a string resource in the activity.
                String string = activity.getString(2131886647);
                Intrinsics.checkNotNullExpressionValue("getString(...)", string);
                MessageHelper.show(activity, "AdLoader", string);
            } else {
                if (state != null) {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        // A null show state skips the timeout and the message, but still stamps the time and
        // loads.
        Instant.Companion.getClass();
        lastLoadTime = Clock.System.INSTANCE.now();
        AdLoaderBase adLoader = loader;
        // An ad still within its validity window is reused and completes at once; otherwise the
        // held ad is dropped and a fresh request is made.
        if (adLoader.isValid()) {
            onAdLoadComplete(null);
        } else {
            adLoader.ad = null;
            adLoader.pending = true;
            adLoader.requestAd();
        }
    }

    /** Loads the ad and shows it for the presentation that was claimed (see load). */
    public final void release() {
        load();
    }
}
