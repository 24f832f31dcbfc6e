package app.ads.load;

import adimpl.ContentCallbackHolder;
import adimpl.FlagValues;
import adimpl.Flags;
import adimpl.InterstitialImpl;
import adimpl.RemoteAd;
import adimpl.RewardedImpl;
import adimpl.RewardedInterstitialImpl;

import ads.LoadRequest;

import android.content.Context;
import android.os.RemoteException;

import app.ads.AdLoaderBase;
import app.ads.manager.AdsManager;
import app.ads.settings.AdsSettings;
import app.ads.state.AbstractAdRequestProvider;
import app.ads.state.AdMobRequestProvider;
import app.ads.state.AdRequestProvider;
import app.utils.AppUtils;

import base.CoroutineUtils;

import checks.Require;

import component.ComponentHost;

import errors.NoBranchException;

import functions.EditLambda;

import interstitial.Interstitial;

import jobs.RequestLoadTask;

import lambdas.CallbackLambda;

import ads.client.AdManagerInterface;
import remote.ConfigRegistry;
import remote.ListenerWrapper;

import tasks.LoadTask;

import time.Durations;

import ui.BaseActivity;

import util.AdLog;
import util.BackgroundExecutors;

import wrappers.ActivityWrapper;

/**
 * Загрузчик полноэкранной рекламы трёх видов, вид задаётся полем kind.
 */
public final class AdLoader
extends AdLoaderBase {

	/**
	 * 0 means interstitial (two-argument constructor), 1 means rewarded interstitial, 2 means
	 * rewarded (constructor with the extra byte).
	 */
	public final int kind;
	/**
	 * For kind 0 this is an InterstitialLoadCallback created here. Otherwise it is the
	 * ComponentHost passed in. Only kind 0 reads it in loadAd.
	 */
	public final Object callback2;
	public final CoroutineUtils adListener;
	public final long timeoutMillis;

	public AdLoader(AppUtils callback, EditLambda listener, ComponentHost callback2) {
		super(callback, listener);
		kind = 1;
		this.callback2 = callback2;
		timeoutMillis = Durations.loadTimeout;
		adListener = new AdLoadCallback(this, 1);
	}

	public AdLoader(AppUtils callback, EditLambda listener) {
		super(callback, listener);
		kind = 0;
		timeoutMillis = Durations.loadTimeout;
		callback2 = new InterstitialLoadCallback(this);
		adListener = new AdLoadCallback(this, 0);
	}

	/**
	 * The byte is never read. It only separates this overload from the kind 1 constructor.
	 */
	public AdLoader(AppUtils callback, EditLambda listener, ComponentHost callback2, byte b) {
		super(callback, listener);
		kind = 2;
		this.callback2 = callback2;
		timeoutMillis = Durations.loadTimeout;
		// Type 3 goes to AdLoadCallback's default branch, which still casts to AdLoader.
		adListener = new AdLoadCallback(this, 3);
	}

	@Override
	public final void prepare(Object ad, AppUtils resultCallback) {
		switch (kind) {
		case 0: {
			InterstitialImpl interstitial = (InterstitialImpl) ad;
			try {
				AdManagerInterface manager = interstitial.manager;
				if (manager != null) {
					// With no manager, no listener is attached. A RemoteException is logged and
					// not rethrown.
					manager.setListener(new ListenerWrapper(resultCallback));
				}
			}
			catch (RemoteException e) {
				AdLog.error(e);
			}
		} break;
		case 1: {
			((RewardedInterstitialImpl) ad).callbacks.eventListener = resultCallback;
		} break;
		default: {
			((RewardedImpl) ad).callbacks.eventListener = resultCallback;
		}}
	}

	@Override
	public final long getTimeoutMillis() {
		// Every kind returns the same Durations.loadTimeout.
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
		final CoroutineUtils adListener = this.adListener;
		switch (kind) {
		case 0: {
			if (adRequestProvider instanceof AbstractAdRequestProvider) {
				AdsManager adsManager = AdsManager.instance;
				Context context = AdsManager.getContext();
				AdsSettings settings = AdsManager.getSettings();
				// в режиме отладки используется тестовый рекламный блок
				String adUnitId = "ca-app-pub-3940256099942544/1033173712";
				if (!settings.isDebugMode()) {
					adUnitId = settings.config.interstitialUnitId;
					if (adUnitId == null) {
						throw new IllegalArgumentException("Required value was null.");
					}
				}

				AbstractAdRequestProvider provider = ((AbstractAdRequestProvider) adRequestProvider);

				// The context, callback and main-thread checks run before any flag is read or any
				// load is queued.
				Require.notNull("Context cannot be null.", context);
				provider.getClass();
				AdLoadCallback loadCallback = (AdLoadCallback) adListener;
				Require.notNull("LoadCallback cannot be null.", loadCallback);
				Require.onMainThread("#008 Must be called on the main UI thread.");
				// Must precede the flag reads on the next line.
				Flags.init(context);
				// The background thread is used only when both the format's background flag and
				// the remote background-load flag are true.
				if ((Boolean) FlagValues.interstitialBackground.get() && (Boolean) ConfigRegistry.instance.values.get(Flags.backgroundLoadFlag)) {
					BackgroundExecutors.background.execute(new LoadTask(context, adUnitId, null, loadCallback, 17));
				} else {
					new InterstitialImpl(context, adUnitId);
					throw null;
				}
			} else if (adRequestProvider instanceof AdMobRequestProvider) {
				AdsManager adsManager = AdsManager.instance;
				Context context = AdsManager.getContext();
				AdsSettings settings = AdsManager.getSettings();
				String adUnitId = "ca-app-pub-3940256099942544/1033173712";
				if (!settings.isDebugMode()) {
					adUnitId = settings.config.interstitialUnitId;
					if (adUnitId == null) {
						throw new IllegalArgumentException("Required value was null.");
					}
				}

				// The kind 0 provider path reports through callback2, not adListener.
				Interstitial.load(context, adUnitId, ((AdMobRequestProvider) adRequestProvider).adRequest, (InterstitialLoadCallback) callback2);
			}
			else {
				throw new NoBranchException(0);
			}
		} break;
		case 1: {
			// Kinds 1 and 2 report through adListener on both provider paths.
			AdLoadCallback loadCallback = (AdLoadCallback) adListener;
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
				// Rewarded interstitials read the same rewardedBackground flag as rewarded ads.
				if ((Boolean) FlagValues.rewardedBackground.get() && (Boolean) ConfigRegistry.instance.values.get(Flags.backgroundLoadFlag)) {
					BackgroundExecutors.background.execute(new LoadTask(context, adUnitId, null, loadCallback, 25));
				} else {
					new RewardedInterstitialImpl(context, adUnitId);
					throw null;
				}
			} else if (adRequestProvider instanceof AdMobRequestProvider) {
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

				Require.notNull("Context cannot be null.", context);
				LoadRequest request = provider.adRequest;
				Require.notNull("LoadCallback cannot be null.", loadCallback);
				Require.onMainThread("#008 Must be called on the main UI thread.");
				Flags.init(context);
				if ((Boolean) FlagValues.rewardedBackground.get() && (Boolean) ConfigRegistry.instance.values.get(Flags.backgroundLoadFlag)) {
					// The task takes the whole LoadRequest. The foreground path passes its inner
					// request.
					BackgroundExecutors.background.execute(new RequestLoadTask(context, adUnitId, request, loadCallback, 11));
				} else {
					new RewardedInterstitialImpl(context, adUnitId).load(request.request, loadCallback);
				}
			}
			else {
				throw new NoBranchException(0);
			}
		} break;
		// Covers kind 2, rewarded ads.
		default: {
			AdLoadCallback loadCallback = (AdLoadCallback) adListener;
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
					AdLog.debug("Loading on background thread");
					BackgroundExecutors.background.execute(new LoadTask(context, adUnitId, null, loadCallback, 24));
				} else {
					AdLog.debug("Loading on UI thread");
					new RewardedImpl(context, adUnitId);
					throw null;
				}
			} else if (adRequestProvider instanceof AdMobRequestProvider) {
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

				Require.notNull("Context cannot be null.", context);
				LoadRequest request = provider.adRequest;
				Require.notNull("LoadCallback cannot be null.", loadCallback);
				Require.onMainThread("#008 Must be called on the main UI thread.");
				Flags.init(context);
				if ((Boolean) FlagValues.rewardedBackground.get() && (Boolean) ConfigRegistry.instance.values.get(Flags.backgroundLoadFlag)) {
					BackgroundExecutors.background.execute(new RequestLoadTask(context, adUnitId, request, loadCallback, 10));
				} else {
					AdLog.debug("Loading on UI thread");
					new RewardedImpl(context, adUnitId).load(request.request, loadCallback);
				}
			}
			else {
				throw new NoBranchException(0);
			}
		}}
	}

	@Override
	public final void display(Object ad, BaseActivity activity) {
		switch (kind) {
		case 0: {
			((Interstitial) ad).show(activity);
		} break;
		case 1: {
			CallbackLambda contentCallback = new CallbackLambda(17, this);
			ContentCallbackHolder callbacks = ((RewardedInterstitialImpl) ad).callbacks;
			callbacks.contentCallback = contentCallback;
			RemoteAd remote = ((RewardedInterstitialImpl) ad).remote;
			if (remote != null) {
				try {
					// Callbacks go on the remote before show(), so events raised during the show
					// reach contentCallback. A RemoteException is only logged.
					remote.setCallbacks(callbacks);
					remote.show(new ActivityWrapper(activity));
				} catch (RemoteException e) {
					AdLog.error(e);
				}
			}
		} break;
		default: {
			CallbackLambda contentCallback = new CallbackLambda(19, this);
			ContentCallbackHolder callbacks = ((RewardedImpl) ad).callbacks;
			callbacks.contentCallback = contentCallback;
			RemoteAd remote = ((RewardedImpl) ad).remote;
			if (remote != null) {
				try {
					remote.setCallbacks(callbacks);
					remote.show(new ActivityWrapper(activity));
				} catch (RemoteException e) {
					AdLog.error(e);
				}
			}
		}}
	}

}
