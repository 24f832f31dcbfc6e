/*
 * Binder stub that turns incoming load-result transactions into listener calls. Code 1 reports the
 * LoadedAd given at construction as loaded, and code 2 unmarshals an ErrorParcel and reports it as
 * a failure. Both collaborators are fixed in the constructor, and each handled code ends by
 * writing a no-exception reply.
 */
package ads.client;

import ads.binder.BinderStub;
import ads.binder.LoadedAd;
import ads.binder.ParcelIo;

import android.os.Parcel;

import app.helpers.CoroutineUtils;

public final class AdLoadCallbackStub extends BinderStub implements LoadCallback {
    public final CoroutineUtils listener;
    public final LoadedAd fallbackListener;

    public AdLoadCallbackStub(CoroutineUtils listener, LoadedAd fallbackListener) {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
        this.listener = listener;
        this.fallbackListener = fallbackListener;
    }

    @Override // ads.binder.BinderStub
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        CoroutineUtils listener = this.listener;
        // Any code other than 1 or 2 returns false without writing to the reply.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            ErrorParcel errorParcel = (ErrorParcel) ParcelIo.createParcelable(data, ErrorParcel.CREATOR);
            // The error parcel is read from data even when no listener is set, so the incoming
            // parcel is consumed either way.
            ParcelIo.finishRead(data);
            if (listener != null) {
                listener.onAdFailedToLoad(errorParcel.toAdError());
            }
        } else if (listener != null) {
            // Code 1 reads nothing from data; the ad passed on is the one stored at construction,
            // and a null one is dropped.
            LoadedAd loadedAd = this.fallbackListener;
            if (loadedAd != null) {
                listener.onAdLoaded(loadedAd);
            }
        }
        reply.writeNoException();
        return true;
    }
}
