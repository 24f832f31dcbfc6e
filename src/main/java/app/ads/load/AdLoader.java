/*
 * Loads and shows full-screen ads of three kinds, fixed by the constructor that runs: 0
 * interstitial, 1 rewarded interstitial, 2 rewarded. loadAd resolves a unit id and calls the SDK's
 * static load with a callback that reports back into this loader's onResult. prepare then attaches
 * the full-screen content callback to the loaded ad, and display shows it. The ad object passed to
 * prepare and display must be the SDK type for kind, or the cast throws.
 */
package app.ads.load;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.common.internal.Preconditions;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

import ads.AdsSettings;

import app.ads.AdLoaderBase;
import app.ads.state.AdMobRequestProvider;
import app.ads.state.AdRequestProvider;
import app.ads.manager.AdsManager;
import app.duration.Durations;

import lambdas.CallbackLambda;

/**
 * Загрузчик полноэкранной рекламы трёх видов, вид задаётся полем kind.
 */
public final class AdLoader
extends AdLoaderBase {

	/**
	 * Only 0 and 1 are tested explicitly; any other value is handled as a rewarded ad.
	 */
	public final int kind;
	/**
	 * For kind 0 this holds the InterstitialLoadCallback given to InterstitialAd.load; for kinds 1
	 * and 2 it holds the reward listener passed to the constructor.
	 */
	public final Object callback2;
	/**
	 * Built with this loader as its receiver, so SDK results come back into onResult.
	 */
	public final AdLoadCallback adListener;
	public final long timeoutMillis;

	public AdLoader(FullScreenContentCallback callback, Function1 listener, OnUserEarnedRewardListener callback2) {
		super(callback, listener);
		kind = 1;
		this.callback2 = callback2;
		timeoutMillis = Durations.loadTimeout;
		adListener = new AdLoadCallback(this, 1);
	}

	public AdLoader(FullScreenContentCallback callback, Function1 listener) {
		super(callback, listener);
		kind = 0;
		timeoutMillis = Durations.loadTimeout;
		callback2 = new InterstitialLoadCallback(this);
		adListener = new AdLoadCallback(this, 0);
	}

	/**
	 * The byte parameter only selects this overload; its value is never read.
	 */
	public AdLoader(FullScreenContentCallback callback, Function1 listener, OnUserEarnedRewardListener callback2, byte b) {
		super(callback, listener);
		kind = 2;
		this.callback2 = callback2;
		timeoutMillis = Durations.loadTimeout;
		// Type 3 falls into AdLoadCallback's default branch, which routes to AdLoader just as type
		// 1 does.
		adListener = new AdLoadCallback(this, 3);
	}

	@Override
	public final void prepare(Object ad, FullScreenContentCallback resultCallback) {
		switch (kind) {
		case 0: {
			InterstitialAd interstitial = (InterstitialAd) ad;
			interstitial.setFullScreenContentCallback(resultCallback);
		} break;
		case 1: {
			((RewardedInterstitialAd) ad).setFullScreenContentCallback(resultCallback);
		} break;
		default: {
			((RewardedAd) ad).setFullScreenContentCallback(resultCallback);
		}}
	}

	@Override
	public final long getTimeoutMillis() {
		// Every kind returns the same value, copied from Durations.loadTimeout at construction.
		switch (kind) {
		case 0: {
			return timeoutMillis;
		}
		case 1: {
			return timeoutMillis;
		}
		default: {
			return timeoutMillis;
		}
		}
	}

	@Override
	public final void loadAd(AdRequestProvider adRequestProvider) {
		final AdLoadCallback adListener = this.adListener;
		switch (kind) {
		case 0: {
			// Only AdMobRequestProvider is handled; any other provider throws
			// NoWhenBranchMatchedException and nothing is requested.
			if (adRequestProvider instanceof AdMobRequestProvider) {
				AdsManager adsManager = AdsManager.instance;
				Context context = AdsManager.getContext();
				AdsSettings settings = AdsManager.getSettings();
				String adUnitId = "ca-app-pub-3940256099942544/1033173712";
				// In debug mode the literal unit id is kept; otherwise the configured id is
				// required, and a null one throws IllegalArgumentException before any request is
				// made.
				if (!settings.isDebugMode()) {
					adUnitId = settings.config.interstitialUnitId;
					if (adUnitId == null) {
						throw new IllegalArgumentException("Required value was null.");
					}
				}

				// This cast holds because the kind-0 constructor always stores an
				// InterstitialLoadCallback in callback2.
				InterstitialAd.load(context, adUnitId, ((AdMobRequestProvider) adRequestProvider).request, (InterstitialLoadCallback) callback2);
			}
			else {
				throw new NoWhenBranchMatchedException();
			}
		} break;
		case 1: {
			AdLoadCallback loadCallback = (AdLoadCallback) adListener;
			if (adRequestProvider instanceof AdMobRequestProvider) {
				AdsManager adsManager = AdsManager.instance;
				Context context = AdsManager.getContext();
				AdsSettings settings = AdsManager.getSettings();
				String adUnitId = "ca-app-pub-3940256099942544/5354046379";
				if (!settings.isDebugMode()) {
					adUnitId = settings.config.rewardedInterstitialUnitId;
					if (adUnitId == null) {
						throw new IllegalArgumentException("Required value was null.");
					}
				}
				AdMobRequestProvider provider = (AdMobRequestProvider) adRequestProvider;

				// These checks run before the SDK call: a null context or callback throws, and a
				// call made off the main UI thread fails.
				Preconditions.checkNotNull(context, "Context cannot be null.");
				AdRequest request = provider.request;
				Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
				Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
				// The SDK callback wraps adListener, so the outcome reaches onResult through
				// AdLoadCallback type 1.
				RewardedInterstitialAd.load(context, adUnitId, request, new RewardedInterstitialLoadCallback(loadCallback));
			}
			else {
				throw new NoWhenBranchMatchedException();
			}
		} break;
		default: {
			AdLoadCallback loadCallback = (AdLoadCallback) adListener;
			if (adRequestProvider instanceof AdMobRequestProvider) {
				AdsManager adsManager = AdsManager.instance;
				Context context = AdsManager.getContext();
				AdsSettings settings = AdsManager.getSettings();
				String adUnitId = "ca-app-pub-3940256099942544/5224354917";
				if (!settings.isDebugMode()) {
					adUnitId = settings.config.rewardedUnitId;
					if (adUnitId == null) {
						throw new IllegalArgumentException("Required value was null.");
					}
				}
				AdMobRequestProvider provider = (AdMobRequestProvider) adRequestProvider;

				Preconditions.checkNotNull(context, "Context cannot be null.");
				AdRequest request = provider.request;
				Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
				Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
				// The outcome reaches onResult through AdLoadCallback's default branch.
				RewardedAd.load(context, adUnitId, request, new RewardedLoadCallback(loadCallback));
			}
			else {
				throw new NoWhenBranchMatchedException();
			}
		}}
	}

	@Override
	public final void display(Object ad, AppCompatActivity activity) {
		switch (kind) {
		case 0: {
			((InterstitialAd) ad).show(activity);
		} break;
		case 1: {
			CallbackLambda contentCallback = new CallbackLambda(17, this);
			RewardedInterstitialAd remote = (RewardedInterstitialAd) ad;
			// A null ad is skipped without showing anything; the kind-0 branch has no such check.
			if (remote != null) {
				remote.show(activity, contentCallback);
			}
		} break;
		default: {
			CallbackLambda contentCallback = new CallbackLambda(19, this);
			RewardedAd remote = (RewardedAd) ad;
			if (remote != null) {
				remote.show(activity, contentCallback);
			}
		}}
	}

}
