/*
 * Receives ad lifecycle callbacks as incoming binder transactions and forwards each recognised
 * code to the wrapped AdEventListener, if one is set. Codes 2, 3 and 9 are acknowledged without
 * calling the listener. Unknown codes return false and are reported as unhandled. Every handled
 * code falls through to a single success reply at the end of onTransact.
 */
package ads.client;

import android.os.Parcel;

import events.AdEventListener;
import ipc.BinderStub;
import ipc.ParcelHelper;

public final class AdListenerStub extends BinderStub implements IAdListener {

    /**
     * May be null, so every dispatch branch checks it before calling.
     */
    public final AdEventListener listener;
    
    public AdListenerStub(AdEventListener adListener) {
        super("com.google.android.gms.ads.internal.client.IAdListener");
        this.listener = adListener;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Read once into a local so every branch of one transaction sees the same listener.
        AdEventListener adListener = this.listener;
        switch (code) {
            case 1:
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                break;
            case 2:
                // The int argument is consumed to advance the parcel, but its value is not used.
                data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                break;
            case 3:
            case 9:
                break;
            case 4:
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                break;
            case 5:
                if (adListener != null) {
                    adListener.onAdOpened();
                }
                break;
            case 6:
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                break;
            case 7:
                if (adListener != null) {
                    adListener.onAdImpression();
                }
                break;
            case 8:
                // The error is unparcelled before the listener check, so the payload is read even
                // when no listener is set.
                AdErrorParcel errorParcel = (AdErrorParcel) ParcelHelper.readParcelable(data, AdErrorParcel.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                if (adListener != null) {
                    adListener.onAdFailedToLoad(errorParcel.toAdError());
                }
                break;
            default:
                return false;
        }
        // Only handled codes reach this line, so an unknown code never gets a success status
        // written.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onAdCompleted() {
    }
}
