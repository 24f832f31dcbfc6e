/*
 * Builds and wires the ad components and routes dialog results back into them. The constructor
 * creates one StateTracker shared with BannerManager, a RewardedInterstitialHost behind
 * interstitialSlot and InterstitialController, one RewardedAdHost behind rewardedFeature and
 * removeAdsSlot, and an AppOpenAdController. It then registers itself and those parts with
 * AppLifecycleManager, Tracker and the consent helper, and AppLifecycleManager.instance must
 * already exist or construction throws. onActivityReady binds each dialog's fragment result to a
 * DialogCallbackTask case, and those cases read and clear the payloads that requestAdsState and
 * others park in the two slots.
 */
package ads;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


import app.ads.controller.RewardResultAction;
import app.descriptor.ActionHandler;
import app.ads.AdManager;
import app.ads.fullscreen.FullscreenAdCoroutine;
import adview.state.AdStateHolder;
import banner.BannerManager;
import com.google.android.gms.common.internal.Preconditions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import consent.ConsentRequest;
import app.ads.controller.RewardedAdHost;
import app.device.MapConsumer;
import app.device.Tracker;
import app.extras.Wrapper;
import app.lifecycle.ActivityReadyListener;
import app.lifecycle.AppLifecycleManager;
import app.lifecycle.CallPriority;
import app.ads.load.InterstitialController;
import app.ads.appopen.AppOpenAdController;
import app.ads.controller.RewardedInterstitialHost;
import pool.CallbackSlot;
import app.recommend.RecommendActionHandler;
import registry.AdsRegistry;
import results.FragmentResultAdapter;
import state.StateTracker;
import consent.ConsentHelper;
import consent.ConsentHelperHolder;
import ui.UiUtils;
import app.utils.AppUtils;

import java.util.Map;

public final class AdsController implements AdsFeature, MapConsumer, ActivityReadyListener {
    public final RewardedInterstitialHost adsPool;

    public final RewardedAdHost frequencyStore;

    /**
     * When set, its payload is cast to AdsCallbackTask by DialogCallbackTask case 1, which runs it
     * and then clears the slot.
     */
    public final CallbackSlot interstitialSlot;

    public final AppOpenAdController remoteTimer;

    public final Wrapper rewardedFeature;

    /**
     * The holders in this tracker are reset by onAdsStateChanged, and by ConsentAdsTask when ads
     * availability changes.
     */
    public final StateTracker stateTracker;

    /**
     * Holds the ConsentRequest parked by requestAdsState until DialogCallbackTask case 2 runs its
     * task and clears it.
     */
    public final CallbackSlot removeAdsSlot;

    public final InterstitialController interstitialController;

    public final BannerManager bannerManager;

    public AdsController() {
        this.stateTracker = new StateTracker(9);
        // The banner manager gets the same StateTracker instance, not a copy.
        this.bannerManager = new BannerManager(stateTracker);
        this.adsPool = new RewardedInterstitialHost();
        // DialogCallbackTask later casts interstitialSlot.owner back to RewardedInterstitialHost,
        // the type handed in here.
        this.interstitialSlot = new CallbackSlot(this.adsPool, 0);
        this.interstitialController = new InterstitialController(interstitialSlot, adsPool);

        this.frequencyStore = new RewardedAdHost();
        // rewardedFeature and removeAdsSlot share the same RewardedAdHost.
        this.rewardedFeature = new Wrapper(frequencyStore);
        this.removeAdsSlot = new CallbackSlot(frequencyStore, 10);
        this.remoteTimer = new AppOpenAdController();

        AppLifecycleManager lifecycleManager = AppLifecycleManager.instance;
        if (lifecycleManager == null) {
            // Each later step re-reads AppLifecycleManager.instance and fails the same way, so the
            // lifecycle manager must be set up before this controller is built.
            throw new IllegalArgumentException("Required value was null.");
        }

        // remoteTimer and consentHelper are added as start listeners with different CallPriority
        // values, 0.1 and 0.99.
        lifecycleManager.addOnAppStartListener(remoteTimer, new CallPriority(0.1));
        // Launches the first AdResetAction before this object is added to the activity and consent
        // listener lists.
        observeAppState();

        AppLifecycleManager appLifecycleManager = AppLifecycleManager.instance;
        if (appLifecycleManager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        appLifecycleManager.activityListeners.add(this);
        Tracker.instance.attach(this);
        ConsentHelper consentHelper = ConsentHelperHolder.instance;

        AppLifecycleManager startManager = AppLifecycleManager.instance;
        if (startManager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        startManager.addOnAppStartListener(consentHelper, new CallPriority(0.99));

        AppLifecycleManager activityManager = AppLifecycleManager.instance;
        if (activityManager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        activityManager.activityListeners.add(consentHelper);
        // Adding the controller to the helper's listener list is the last step, after the helper
        // itself is registered for start and activity events.
        consentHelper.listeners.add(this);
    }

    /**
     * Each call launches a new AdResetAction in the lifecycle scope of the manager's
     * lifecycleOwner rather than an activity's, so it is not tied to any single screen. It is
     * called from the constructor, onConsentChanged and onAdsStateChanged.
     */
    public void observeAppState() {
        AppLifecycleManager lifecycleManager = AppLifecycleManager.instance;
        if (lifecycleManager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleManager.lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdResetAction(this, null));
    }

    @Override
    public void onActivityReady(AppCompatActivity activity) {
        // Throws when called off the main thread, and the fragment-result registrations below are
        // made on the calling thread.
        Preconditions.checkMainThread();

        // Launched in the activity's lifecycle scope, so it is cancelled when that activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardedDialogDismissAction(activity, activity, null));

        ActionHandler target = new ActionHandler(19, this);

        RecommendActionHandler callback = new RecommendActionHandler(2, target);

        // Results for "RewardedAdDialog" pass through FragmentResultAdapter and then
        // RecommendActionHandler to an ActionHandler that holds this controller.
        activity.getSupportFragmentManager()
                .setFragmentResultListener("RewardedAdDialog", activity, new FragmentResultAdapter(21, callback));
        // Indexes 0, 1 and 2 select the DialogCallbackTask cases that dispose rewardedFeature, run
        // the interstitial slot payload and run the remove-ads slot payload.
        UiUtils.registerDialogResult(activity, "FeatureRewardedSuccessDialog", new DialogCallbackTask(this, 0));
        UiUtils.registerDialogResult(activity, "RewardedInterstitialAdSuccessDialog", new DialogCallbackTask(this, 1));
        UiUtils.registerDialogResult(activity, "RemoveAdsRewardedSuccessDialog", new DialogCallbackTask(this, 2));
        // Index 3 falls to DialogCallbackTask's default branch, which tries to show an
        // interstitial. Unlike the three above, it is registered directly on the fragment manager
        // through the adapter chain.
        DialogCallbackTask countdownTask = new DialogCallbackTask(this, 3);
        RecommendActionHandler countdownCallback = new RecommendActionHandler(1, countdownTask);
        activity.getSupportFragmentManager()
                .setFragmentResultListener("AdCountdownDialog", activity, new FragmentResultAdapter(21, countdownCallback));
        // Consent is asked for on each screen (an error dialog when that fails), and the no-fill block is checked.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorDialogAction(activity));
        // Runs a FullscreenAdCoroutine with AdManager.BLOCK_DELAY_MILLIS in the activity's scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FullscreenAdCoroutine(AdManager.BLOCK_DELAY_MILLIS, AdManager.instance));
    }

    /**
     * Captures hasAds before anything is shown, so the ConsentAdsTask can later tell whether the
     * ad state changed. With ads off, the task runs at once and reports false. Otherwise it waits
     * in removeAdsSlot for DialogCallbackTask case 2.
     */
    public void requestAdsState(boolean showAds, Function1 updateAds) {
        boolean hasAds = AdsRegistry.getSettings().hasAds();
        ConsentAdsTask task = new ConsentAdsTask(hasAds, this, updateAds);
        final CallbackSlot callbackSlot = removeAdsSlot;

        if (!AdsRegistry.getSettings().hasAds()) {
            task.invoke();
        } else {
            // Replaces any request still pending in the slot, so the older task can no longer be
            // reached through it.
            callbackSlot.payload = new ConsentRequest(showAds, task);
            final ActionHandler dispatchTarget = new ActionHandler(23, callbackSlot);
            final RewardedAdHost owner = (RewardedAdHost) callbackSlot.owner;
            final boolean showed = AppUtils.showInterstitialAd(owner, new RewardResultAction(dispatchTarget, 4, owner));

            // The owner's provider is released only when AppUtils reports that the ad was shown.
            if (showed) {
                owner.provider.release();
            }
        }
    }

    @Override
    public void accept(Map remoteConfig) {
        // Throws for a null map before the settings are touched.
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");

        AdsManager settings = AdsRegistry.getSettings();
        // The config is rebuilt from its own internalBuilder and checked again. An invalid result
        // throws IllegalArgumentException from validateConfig after the new config has already
        // been assigned.
        settings.config = settings.config.internalBuilder.build();
        settings.validateConfig();
    }

    @Override
    public BannerManager getBannerManager() {
        return bannerManager;
    }

    /** Consent was settled: until the ads have started, they start now if it allows. */
    @Override
    public void onConsentChanged() {
        // Relaunches the reset coroutine only while the ads manager has not reported itself
        // initialized.
        if (!app.ads.manager.AdsManager.INSTANCE.getInitialized().get()) {
            observeAppState();
        }
    }

    @Override
    public void onAdsStateChanged() {
        // Iterates over a copy, so a reset that changes the holder set cannot break the loop.
        for (AdStateHolder holder : new ArrayList<>(stateTracker.holders)) {
            holder.reset();
        }
        observeAppState();
    }

    public InterstitialController getInterstitialManager() {
        return interstitialController;
    }

    public AppOpenAdController getAppOpenController() {
        return remoteTimer;
    }

    public Wrapper getFeatureUnlocker() {
        return rewardedFeature;
    }

    /** The rewarded "remove ads" step (showSuccess: with its success dialog); onDone runs when it is over. */
    public void hideAdsForDuration(boolean showSuccess, Function0 onDone) {
        // The hasAds value passed to the callback is dropped. onDone runs once requestAdsState
        // finishes, which happens immediately when ads are off.
        requestAdsState(showSuccess, hasAds -> {
            onDone.invoke();
            return Unit.INSTANCE;
        });
    }

    /** A feature unlock is over (unlocked or not, as featureUnlocker.featureLocks says). */
    public void onFeatureUnlocked(String tag, Function0 onDone) {
        // Runs onDone at once, on the calling thread.
        onDone.invoke();
    }
}
