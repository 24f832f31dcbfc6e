package app.ads.load;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.ads.manager.AdsManager;
import com.google.android.gms.ads.AdError;
import kotlin.Pair;


import android.os.Bundle;

import app.ads.AdLoadController;
import app.ads.AdLoadHandler;
import app.ads.controller.AdHost;
import app.ads.controller.RewardedInterstitialController;
import app.ads.dialogs.AdCountdownDialog;
import app.ads.manager.ShowCounter;
import ads.AdsCallbackTask;
import app.ads.state.AdFormat;
import app.ads.state.InterstitialFormat;
import app.utils.AppUtils;

import dialog.BaseDialogFragment;


import app.billing.MethodReference;

import support.ProviderLambda;

import app.duration.Durations;
import app.ads.AdLoaderBase;
import app.ui.MessageHelper;



/**
 * Показывает межстраничную рекламу; перед рекламой с вознаграждением может показать диалог обратного отсчёта.
 */
public final class InterstitialController implements AdLoadHandler {

	public final AdHost adHost;
	public final AdLoadController interstitialLoadController;
	public final RewardedInterstitialController ad;
	public final ShowCounter interstitialKey;
	public final ShowCounter rewardedInterstitialKey;

	public InterstitialController(RewardedInterstitialController ad, AdHost adHost) {
		this.ad = ad;
		this.adHost = adHost;
		InterstitialFormat format = InterstitialFormat.INSTANCE;
		// Loader for the interstitial format whose failures are routed to finishWithLog.
		this.interstitialLoadController = new AdLoadController(format, new ProviderLambda(9),
				new MethodReference(1, this, InterstitialController.class, "finishWithLog",
						"finishWithLog(Lcom/google/android/gms/ads/AdError;)V", 0, 3));

		// Separate keys, so interstitial and rewarded-interstitial counts never mix.
		this.interstitialKey = new ShowCounter("InterstitialKey");
		this.rewardedInterstitialKey = new ShowCounter("RewardedInterstitialKey");
	}

	/**
	 * With reduced ads off and a callback given, a key whose count has reached the threshold leads
	 * to the rewarded-interstitial countdown. Every other case takes the plain interstitial path.
	 */
	public final void showCountdownDialog(AdsCallbackTask callback, String key) {
		try {
			AdsManager adsManager = AdsManager.instance;
			if (!AdsManager.getSettings().reducedAds.matches(null) && callback != null) {
				ShowCounter rewardedKey = this.rewardedInterstitialKey;
				// Inclusive test. A count of 3 against a threshold of 3 qualifies.
				if (rewardedKey.getCount(key) >= AdsManager.getSettings().config.rewardedInterstitialThreshold && ad.hasAds()) {
					// The count is reset once this branch is taken, even if the dialog cannot be
					// shown below.
					rewardedKey.reset(key);
					ad.payload = callback;
					AppCompatActivity activity = AdsManager.getCurrentActivity();
					// hasAds() is checked again. If it fails or no launcher activity exists, the
					// pending callback runs immediately so the caller is not left waiting.
					if (ad.hasAds() && activity != null) {
						String str = Durations.format(AdsManager.getSettings().config.countdownDuration);
						Bundle bundle = AppUtils.bundleOf(new Pair("duration", str));
						FragmentManager fragmentManager = activity.getSupportFragmentManager();
						// An existing dialog found by tag is shown again and keeps its old
						// arguments. The new bundle is applied only to a newly created dialog.
						Fragment existing = fragmentManager.findFragmentByTag("AdCountdownDialog");
						BaseDialogFragment dialog;
						if (existing != null) {
							dialog = (AdCountdownDialog) existing;
						} else {
							dialog = null;
						}
						if (dialog != null) {
							dialog.show(fragmentManager, activity, "AdCountdownDialog");
						} else {
							// Reflective creation needs a no-argument constructor. Its checked
							// exceptions go to the catch below.
							Object created = AdCountdownDialog.class.getDeclaredConstructor().newInstance();
							BaseDialogFragment dialogFragment = (BaseDialogFragment) created;
							dialogFragment.setArguments(bundle);
							dialogFragment.show(fragmentManager, activity, "AdCountdownDialog");
							dialog = (BaseDialogFragment) created;
						}
						AdCountdownDialog countdown = (AdCountdownDialog) dialog;
						return;
					}
					RewardedInterstitialController controller = this.ad;
					Object pending = controller.payload;
					if (pending != null) {
						AdsCallbackTask task = (AdsCallbackTask) pending;
						task.invoke();
					}
					controller.payload = null;
					return;
				}
			}
			// A false result ends the call with nothing loaded.
			if (!AppUtils.showInterstitialAd(this, callback)) {
				return;
			}
			AdHost adHost = this.adHost;
			// Without ads in settings, only interstitialLoadController loads. Otherwise the host's loader also
			// starts when it is idle and its own check passes.
			if (!AdsManager.getSettings().hasAds()) {
				this.interstitialLoadController.load();
			} else {
				AdLoadController loadController = adHost.loadController;
				boolean isActive = loadController.state.isActive();
				if (!Boolean.valueOf(isActive).booleanValue() && AppUtils.showInterstitialAd(adHost, null)) {
					loadController.load();
				}
				this.interstitialLoadController.load();
			}
		} catch (Throwable thrown) {
			// Throws the caught Throwable with its original type, checked or not.
			throw rethrow(thrown);
		}
	}

	@Override
	public final void notifyError(AdError error, boolean isFixed) {
		AppUtils.logAdEvent(this, error, isFixed);
	}
	@Override
	public final void destroy() {
		AppUtils.dismissInterstitial(this);
	}
	@Override
	public final Boolean isReady() {
		// Always null, never false. Callers must handle null.
		return null;
	}
	@Override
	public final AdFormat getAdRequest() {
		return InterstitialFormat.INSTANCE;
	}

	// пробрасывает проверяемые исключения рефлексии без объявления в сигнатуре
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so any Throwable is thrown unchanged. The return type lets
		// callers write "throw rethrow(...)".
		throw (T) thrown;
	}


	/** The interstitial's loader (its state says whether one is loaded). */
	public final AdLoaderBase getLoader() {
		return interstitialLoadController.loader;
	}

	/** The clicks counted since the last interstitial. */
	public final ShowCounter getActionCounter() {
		return interstitialKey;
	}

	/** Shows the interstitial (or the rewarded-interstitial offer) for the click; null preloads only. */
	public final void show(AdsCallbackTask callback, String key) {
		showCountdownDialog(callback, key);
	}

	/** The interstitial's run ended (null, or its error): the click goes on. */
	public final void finishWithLog(AdError error) {
		MessageHelper.hide("AdLoader");
		if (error != null) {
			notifyError(error, true);
		}
		AppUtils.dismissInterstitial(this);
	}

	@Override
	public final void load() {
		showCountdownDialog(null, null);
	}

}
