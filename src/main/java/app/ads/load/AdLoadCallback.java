/*
 * Forwards ad load outcomes from the ads SDK to the object that started the load: a failure is
 * wrapped in LoadError and a loaded ad in LoadSuccess, then passed to onResult. Type 2 sends
 * results to an AdLoadOperation and every other type to an AdLoader, so callback must be of the
 * matching class or the cast throws ClassCastException.
 */
package app.ads.load;

import app.ads.appopen.AdLoadOperation;
import com.google.android.gms.ads.LoadAdError;


import app.ads.AdLoaderBase;
import app.ads.state.LoadError;
import app.ads.state.LoadSuccess;


// type: 0 — межстраничная, 1 — межстраничная с вознаграждением, 2 — при открытии приложения, иначе — с вознаграждением
public final class AdLoadCallback
extends com.google.android.gms.ads.AdLoadCallback {

	public final AdLoaderBase callback;
	/**
	 * Chooses the receiver class in both switches; values other than 0, 1 and 2, such as the 3
	 * that AdLoader passes, take the default AdLoader branch.
	 */
	public final int type;

	public AdLoadCallback(AdLoaderBase callback, int type) {
		this.type = type;
		this.callback = callback;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError adError) {
		switch (type) {
		case 0: {
			LoadError loadError = new LoadError(adError);
			((AdLoader) callback).onResult(loadError);
		} break;
		case 1: {
			LoadError loadError = new LoadError(adError);
			((AdLoader) callback).onResult(loadError);
		} break;
		case 2: {
			LoadError loadError = new LoadError(adError);
			((AdLoadOperation) callback).onResult(loadError);
		} break;
		default: {
			LoadError loadError = new LoadError(adError);
			((AdLoader) callback).onResult(loadError);
		}}
	}

	@Override
	public final void onAdLoaded(Object ad) {
		switch (type) {
		case 0: {
			LoadSuccess success = new LoadSuccess(ad);
			((AdLoader) callback).onResult(success);
		} break;
		case 1: {
			LoadSuccess success = new LoadSuccess(ad);
			((AdLoader) callback).onResult(success);
		} break;
		case 2: {
			LoadSuccess success = new LoadSuccess(ad);
			((AdLoadOperation) callback).onResult(success);
		} break;
		default: {
			LoadSuccess success = new LoadSuccess(ad);
			((AdLoader) callback).onResult(success);
		}}
	}

}
