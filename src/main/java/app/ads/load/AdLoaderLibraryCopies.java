/*
 * Three loaders, one per full-screen format, that share one path. Each acts only for an
 * AbstractAdRequestProvider and picks an ad unit id: the fixed one in debug mode, otherwise the
 * format's id from the settings config. It then checks the context, the callback and the calling
 * thread, and initializes the flags. When both the format's background flag and the remote
 * background-load flag are on, it hands a LoadTask to the background executor; otherwise it builds
 * the format's implementation on the calling thread.
 */
package app.ads.load;

// Unused copies of library internals, kept out of the build (build/excluded-sources.txt): the
// AbstractAdRequestProvider branches of AdLoader.loadAd, i.e. the Mobile Ads SDK's load bodies
// (checks, internal flags, background executor, internal ad classes) inlined into the app. No
// request provider of the app is an AbstractAdRequestProvider (its only AdRequestProvider is
// AdMobRequestProvider), so AdLoader never reached them; AdLoader loads through XxxAd.load.

import adimpl.FlagValues;
import adimpl.Flags;
import adimpl.InterstitialImpl;
import adimpl.RewardedImpl;
import adimpl.RewardedInterstitialImpl;

import android.content.Context;

import app.ads.manager.AdsManager;
import app.ads.settings.AdsSettings;
import app.ads.state.AbstractAdRequestProvider;
import app.ads.state.AdRequestProvider;

import base.CoroutineUtils;

import checks.Require;

import remote.ConfigRegistry;

import tasks.LoadTask;

import util.AdLog;
import util.BackgroundExecutors;

final class AdLoaderLibraryCopies {

	/** AdLoader.loadAd, kind 0 (interstitial). */
	static void loadInterstitial(AdRequestProvider adRequestProvider, CoroutineUtils adListener) {
		// Any other provider type makes the call return without doing anything.
		if (adRequestProvider instanceof AbstractAdRequestProvider) {
			AdsManager adsManager = AdsManager.instance;
			Context context = AdsManager.getContext();
			AdsSettings settings = AdsManager.getSettings();
			// в режиме отладки используется тестовый рекламный блок
			String adUnitId = "ca-app-pub-3940256099942544/1033173712";
			// A missing config id throws before any of the checks below run, so a bad config fails
			// the same way on any thread.
			if (!settings.isDebugMode()) {
				adUnitId = settings.config.interstitialUnitId;
				if (adUnitId == null) {
					throw new IllegalArgumentException("Required value was null.");
				}
			}

			AbstractAdRequestProvider provider = ((AbstractAdRequestProvider) adRequestProvider);

			Require.notNull("Context cannot be null.", context);
			provider.getClass();
			// The listener must really be an AdLoadCallback; any other CoroutineUtils fails with a
			// ClassCastException before the null check.
			AdLoadCallback loadCallback = (AdLoadCallback) adListener;
			Require.notNull("LoadCallback cannot be null.", loadCallback);
			// The checks run in a fixed order (context, callback, main thread), so the first one
			// broken decides which message is thrown.
			Require.onMainThread("#008 Must be called on the main UI thread.");
			Flags.init(context);
			// Both flag values are unboxed, so a null from either store throws a
			// NullPointerException. The && skips reading the remote value when the local flag is
			// off.
			if ((Boolean) FlagValues.interstitialBackground.get() && (Boolean) ConfigRegistry.instance.values.get(Flags.backgroundLoadFlag)) {
				BackgroundExecutors.background.execute(new LoadTask(context, adUnitId, null, loadCallback, 17));
			} else {
				new InterstitialImpl(context, adUnitId);
				throw null;
			}
		}
	}

	/** AdLoader.loadAd, kind 1 (rewarded interstitial). */
	static void loadRewardedInterstitial(AdRequestProvider adRequestProvider, AdLoadCallback loadCallback) {
		// Same path as the interstitial loader, except the callback arrives already typed and
		// needs no cast.
		if (adRequestProvider instanceof AbstractAdRequestProvider) {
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

			AbstractAdRequestProvider provider = ((AbstractAdRequestProvider) adRequestProvider);

			Require.notNull("Context cannot be null.", context);
			provider.getClass();
			Require.notNull("LoadCallback cannot be null.", loadCallback);
			Require.onMainThread("#008 Must be called on the main UI thread.");
			Flags.init(context);
			// The rewarded-interstitial loader is gated on the rewarded background flag, the same
			// flag the rewarded loader reads, not on a flag of its own.
			if ((Boolean) FlagValues.rewardedBackground.get() && (Boolean) ConfigRegistry.instance.values.get(Flags.backgroundLoadFlag)) {
				BackgroundExecutors.background.execute(new LoadTask(context, adUnitId, null, loadCallback, 25));
			} else {
				new RewardedInterstitialImpl(context, adUnitId);
				throw null;
			}
		}
	}

	/** AdLoader.loadAd, kind 2 (rewarded). */
	static void loadRewarded(AdRequestProvider adRequestProvider, AdLoadCallback loadCallback) {
		if (adRequestProvider instanceof AbstractAdRequestProvider) {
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

			AbstractAdRequestProvider provider = ((AbstractAdRequestProvider) adRequestProvider);

			Require.notNull("Context cannot be null.", context);
			provider.getClass();
			Require.notNull("LoadCallback cannot be null.", loadCallback);
			Require.onMainThread("#008 Must be called on the main UI thread.");
			Flags.init(context);
			if ((Boolean) FlagValues.rewardedBackground.get() && (Boolean) ConfigRegistry.instance.values.get(Flags.backgroundLoadFlag)) {
				// Only the rewarded loader logs which thread its load takes; the other two choose
				// silently.
				AdLog.debug("Loading on background thread");
				BackgroundExecutors.background.execute(new LoadTask(context, adUnitId, null, loadCallback, 24));
			} else {
				AdLog.debug("Loading on UI thread");
				new RewardedImpl(context, adUnitId);
				throw null;
			}
		}
	}
}
