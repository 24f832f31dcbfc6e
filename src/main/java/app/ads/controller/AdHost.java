package app.ads.controller;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import app.ads.AdLoadController;
import app.ads.AdLoadHandler;
import app.ads.AdLoaderBase;
import app.ads.state.AdFormat;
import app.ads.state.RewardedFormat;
import app.ads.state.RewardedInterstitialFormat;
import app.billing.MethodReference;
import app.ui.MessageHelper;
import app.utils.AppUtils;
import support.ProviderLambda;

/**
 * A rewarded ad (or rewarded interstitial) of the ads controller: its load controller (also called the provider:
 * release() loads and shows it for the presentation that was claimed), and whether the user earned the reward
 * during the last showing.
 */
public abstract class AdHost implements AdLoadHandler {
    public final AdLoadController loadController;
    public final AdLoadController provider;
    private final List<Function0<?>> onLoaded = new ArrayList<>();
    private boolean rewardEarned;

    protected AdHost(boolean rewardedInterstitial) {
        OnUserEarnedRewardListener reward = item -> rewardEarned = true;
        AdFormat format = rewardedInterstitial ? new RewardedInterstitialFormat(reward) : new RewardedFormat(reward);
        this.loadController = new AdLoadController(format, new ProviderLambda(rewardedInterstitial ? 11 : 10),
                new MethodReference(1, this, AdHost.class, "finish", "finish(Lcom/google/android/gms/ads/AdError;)V", 0, 4));
        this.provider = loadController;
    }

    /** Whether the reward was earned since the last call (the flag is cleared). */
    public final boolean takeReward() {
        boolean earned = rewardEarned;
        rewardEarned = false;
        return earned;
    }

    /** The load (and show, if one was claimed) ended: with an error, or null. */
    public final void finish(AdError error) {
        MessageHelper.hide("AdLoader");
        if (error != null) {
            notifyError(error, true);
        } else if (getLoader().isValid()) {
            List<Function0<?>> ready = new ArrayList<>(onLoaded);
            onLoaded.clear();
            for (Function0<?> task : ready) {
                task.invoke();
            }
        }
        AppUtils.dismissInterstitial(this);
    }

    /** Runs the task once an ad is loaded (at once if one is). */
    public final void onLoaded(Function0<?> task) {
        if (getLoader().isValid()) {
            task.invoke();
        } else {
            onLoaded.add(task);
        }
    }

    public final AdLoaderBase getLoader() {
        return loadController.loader;
    }

    public final AdLoaderBase getAdSource() {
        return loadController.loader;
    }

    @Override
    public final Boolean isReady() {
        return getLoader().isValid();
    }

    @Override
    public final void notifyError(AdError adError, boolean isFailure) {
        AppUtils.logAdEvent(this, adError, isFailure);
    }

    @Override
    public final void load() {
        getLoader().requestAd();
    }

    @Override
    public final AdFormat getAdRequest() {
        return loadController.request;
    }

    @Override
    public final void destroy() {
        AppUtils.dismissInterstitial(this);
    }
}
