/*
 * Client proxy that asks a remote creator for an ad manager binder. createAdManager writes its
 * arguments into a request parcel in a fixed order, sends it as transaction code 2, and returns
 * the strong binder read from the reply, recycling the reply once that binder has been taken out.
 */
package ads.client;

import ads.binder.AdapterCreator;
import ads.binder.ParcelIo;
import ads.proxy.ProxyBase;
import ads.wrapper.ObjectWrapper;

import android.os.IBinder;
import android.os.Parcel;

public final class AdManagerCreatorProxy extends ProxyBase {
    public AdManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 3);
    }

    public final IBinder createAdManager(ObjectWrapper context, AdSizeSpec adSize, String adUnitId, AdapterCreator adapterCreator, int type) {
        Parcel data = obtainData();
        ParcelIo.writeBinder(data, context);
        ParcelIo.writeParcelable(data, adSize);
        data.writeString(adUnitId);
        ParcelIo.writeBinder(data, adapterCreator);
        // Parcel contents are positional, so this fixed integer and the writes around it must keep
        // the order the receiving side reads.
        data.writeInt(243799000);
        data.writeInt(type);
        Parcel reply = transactAndRead(data, 2);
        IBinder strongBinder = reply.readStrongBinder();
        reply.recycle();
        return strongBinder;
    }
}
