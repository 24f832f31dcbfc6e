package app.ads.load;

import ads.LoadFailure;

import app.ads.state.LoadError;
import app.ads.state.LoadSuccess;

import interstitial.InterstitialCallbackBase;

/**
 * Sends an interstitial load outcome to one AdLoader. The kind 0 loader uses it for requests from
 * an AdMobRequestProvider.
 */
public final class InterstitialLoadCallback
extends InterstitialCallbackBase {

	public final AdLoader loadCallback;

	public InterstitialLoadCallback(AdLoader loadCallback) {
		this.loadCallback = loadCallback;
	}

	@Override
	public final void onLoadFailed(LoadFailure adError) {
		LoadError loadError = new LoadError(adError);
		loadCallback.onResult(loadError);
	}

	@Override
	public final void onLoaded(Object interstitialAd) {
		LoadSuccess success = new LoadSuccess(interstitialAd);
		loadCallback.onResult(success);
	}
}
