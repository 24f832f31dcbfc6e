/*
 * Relays interstitial load results from the SDK to an AdLoader: a failure becomes LoadError and a
 * loaded ad becomes LoadSuccess, and both are passed to onResult. The kind-0 AdLoader uses it as
 * the callback for InterstitialAd.load, which takes an InterstitialAdLoadCallback.
 */
package app.ads.load;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;


import app.ads.state.LoadError;
import app.ads.state.LoadSuccess;


public final class InterstitialLoadCallback
extends InterstitialAdLoadCallback {

	public final AdLoader loadCallback;

	public InterstitialLoadCallback(AdLoader loadCallback) {
		this.loadCallback = loadCallback;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError adError) {
		LoadError loadError = new LoadError(adError);
		loadCallback.onResult(loadError);
	}

	@Override
	public final void onAdLoaded(InterstitialAd interstitialAd) {
		LoadSuccess success = new LoadSuccess(interstitialAd);
		loadCallback.onResult(success);
	}
}
