/*
 * Proxy for a remote ad loader. loadAd writes the request parcelable into a data parcel and sends
 * it as transaction code 1. The descriptor is taken as a constructor argument so
 * AdLoaderBuilderProxy can supply it when wrapping a returned binder.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ipc.ParcelHelper;
import remote.BinderProxy;

public final class AdLoaderProxy extends BinderProxy implements IAdLoader {
	public AdLoaderProxy(IBinder iBinder, String interfaceDescriptor, int stubDefaultTransaction) {
		super(iBinder, interfaceDescriptor, stubDefaultTransaction);
	}

	@Override
    public final void loadAd(AdRequestParcel adRequestParcel) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, adRequestParcel);
        sendTransaction(data, 1);
    }
}
