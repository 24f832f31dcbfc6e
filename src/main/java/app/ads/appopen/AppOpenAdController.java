/*
 * Decides at app start whether an app-open ad is shown and keeps its loader supplied. runAppStart
 * compares the number of starts counted by openState with openAdFactor scaled by the reduction
 * multiplier. If the count reaches that threshold and the settings allow ads, interstitial timing
 * and open ads, it returns a pending result wrapping a suspend block. Otherwise it calls tryShow
 * without showing and reports that nothing was shown.
 */
package app.ads.appopen;

import app.ads.FullScreenAdCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import app.ads.state.AdFormat;
import app.ads.state.AppOpenFormat;
import com.google.android.gms.ads.LoadAdError;
import kotlin.coroutines.Continuation;
import kotlin.math.MathKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.descriptor.ActionHandler;

import startblocks.SuspendBlock;

import app.lifecycle.AppStartAction;
import app.lifecycle.NotCriticalNothingShown;
import app.ads.manager.ShowCounter;
import com.google.android.gms.ads.AdError;
import app.lifecycle.DisplayingDataWithPendingResult;





import app.ads.AdLoadHandler;
import app.ads.AdLoaderBase;
import ads.AdsSettings;

import app.ads.manager.ForceInterstitialEvent;
import app.ads.manager.AdsManager;

import app.utils.AppUtils;



public final class AppOpenAdController implements AppStartAction, AdLoadHandler {
    public final ShowCounter openState = new ShowCounter("openKey");
    public final AdLoaderBase loader;

    public AppOpenAdController() {
        // Both callbacks given to the loader are built around this controller.
        FullScreenAdCallback contentCallback = new FullScreenAdCallback(2, this);
        ActionHandler actionHandler = new ActionHandler(20, this);
        loader = new AdLoadOperation(contentCallback, actionHandler);
    }

    @Override
    public final Object runAppStart(AppCompatActivity activity, Continuation continuation) {
        int shownCount = openState.count(null);
        AdsManager manager = AdsManager.instance;
        AdsSettings settings = AdsManager.getSettings();
        double d = settings.config.openAdFactor;
        // roundToInt rounds the scaled factor, e.g. factor 2 and multiplier 1.5 give 3, so from a
        // count of 3 on the remaining checks decide.
        if (shownCount >= MathKt.roundToInt(settings.getAdReductionMultiplier() * d) && AdsManager.getSettings().hasAds() && AdsManager.shouldShowInterstitial() && AdsManager.getSettings().shouldShowOpenAds) {
            return new DisplayingDataWithPendingResult(new SuspendBlock(this, activity, null, 1));
        }
        // Below the threshold, tryShow(false) still requests an ad if none is valid and ads are
        // on, so one can be ready for a later start.
        tryShow(activity, false);
        return NotCriticalNothingShown.INSTANCE;
    }

    @Override
    public final void destroy() {
        AppUtils.dismissInterstitial(this);
    }

    @Override
    public final AdFormat getAdRequest() {
        return AppOpenFormat.INSTANCE;
    }

    @Override
    public final void notifyError(AdError error, boolean isPreload) {
        AppUtils.logAdEvent(this, error, isPreload);
    }

    @Override
    public final Boolean isReady() {
        return null;
    }

    /**
     * With showAd true, the start is counted and a valid ad is shown after the click timer resets,
     * from a coroutine on the activity's lifecycle scope that is cancelled if that lifecycle ends;
     * with false nothing is counted or shown.
     */
    public final void tryShow(AppCompatActivity activity, boolean showAd) {
        if (showAd) {
            openState.increment(null);
        }
        AdLoaderBase loader = this.loader;
        if (loader.isValid()) {
            if (showAd) {
                AdsManager manager = AdsManager.instance;
                AdsManager.resetClickTimer();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowOpenAdBlock(activity, this, activity, null));
            }
        } else {
            AdsManager manager = AdsManager.instance;
            if (AdsManager.getSettings().hasAds()) {
                loader.requestAd();
            }
            // With no valid ad, a request starts if ads are enabled. When a show was wanted, an
            // ForceInterstitialEvent is launched and the method returns early.
            if (showAd) {
                AdsManager.getStore().dispatch(new ForceInterstitialEvent(true));
                AppUtils.dismissInterstitial(this);
                return;
            }
        }
        // Reached with showAd true only after a launch, so dismissInterstitial is skipped then;
        // every showAd false path ends here.
        if (!showAd) {
            AppUtils.dismissInterstitial(this);
        }
    }

    /** The app starts counted towards the open ad. */
    public final ShowCounter getCountdown() {
        return openState;
    }

    public final AdLoaderBase getAdSource() {
        return loader;
    }

    @Override
    public final void load() {
        // Requests without the hasAds check that tryShow applies.
        loader.requestAd();
    }
}
