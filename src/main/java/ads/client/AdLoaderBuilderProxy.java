/*
 * Client-side proxy that turns each IAdLoaderBuilder call into a binder transaction on the remote
 * builder. Each setter marshals its argument into a fresh data parcel and sends it under a fixed
 * code. getAdLoader instead waits for a reply and wraps the returned binder. Listeners are written
 * as strong interfaces, so the remote side receives a binder it can call back into.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ipc.AppEventListener;
import ipc.Correlator;
import ipc.OnCustomClickListener;
import ipc.OnCustomTemplateAdLoadedListener;
import ipc.ParcelHelper;
import remote.BinderProxy;

public final class AdLoaderBuilderProxy extends BinderProxy implements IAdLoaderBuilder {

    public AdLoaderBuilderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilder", 3);
    }

    @Override
    public final void setAdListener(AdListenerStub adListener) {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, adListener);
        sendTransaction(data, 2);
    }

    @Override
    public final IAdLoader getAdLoader() {
        IAdLoader adLoader;
        // Code 1 is the only call in this class that reads a reply parcel.
        Parcel obtainAndWriteInterfaceToken = sendForReply(obtainData(), 1);
        IBinder strongBinder = obtainAndWriteInterfaceToken.readStrongBinder();
        // A null binder in the reply yields a null loader rather than a proxy around nothing.
        if (strongBinder == null) {
            adLoader = null;
        } else {
            // When the binder lives in this process, queryLocalInterface returns the real object
            // and calls skip IPC; otherwise a proxy is built around the remote binder.
            final IInterface i = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoader");
            if (i instanceof IAdLoader) {
                adLoader = (IAdLoader) i;
            } else {
                adLoader = new AdLoaderProxy(strongBinder, "com.google.android.gms.ads.internal.client.IAdLoader", 3);
            }
        }
        // Recycled only after the binder has been read out, since the reply parcel cannot be used
        // after recycling.
        obtainAndWriteInterfaceToken.recycle();
        return adLoader;
    }

    @Override
    public final void setCorrelator(Correlator correlator) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, correlator);
        sendTransaction(data, 6);
    }

    @Override
    public final void setAppEventListener(AppEventListener appEventListener) {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, appEventListener);
        sendTransaction(data, 10);
    }

    @Override
    public final void loadAdWithListeners(String str, OnCustomTemplateAdLoadedListener onCustomTemplateAdLoadedListener, OnCustomClickListener onCustomClickListener) {
        Parcel data = obtainData();
        // Written as string, template-loaded listener, then click listener; the receiving side
        // must read them in this same order.
        data.writeString(str);
        ParcelHelper.writeStrongInterface(data, onCustomTemplateAdLoadedListener);
        ParcelHelper.writeStrongInterface(data, onCustomClickListener);
        sendTransaction(data, 5);
    }
}
