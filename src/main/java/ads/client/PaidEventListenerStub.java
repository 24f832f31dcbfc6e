/*
 * Receives paid-event binder calls and acknowledges them without forwarding anything. Code 1 reads
 * an ad value parcel and discards it. Code 2 answers a query with a fixed int of 1. Any other code
 * is reported as unhandled.
 */
package ads.client;

import android.os.Parcel;

import ipc.BinderStub;
import ipc.ParcelHelper;

public final class PaidEventListenerStub extends BinderStub implements IOnPaidEventListener {

    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                // Unparcelled only to consume the payload; the value is not passed on.
                AdValueParcel adValue = (AdValueParcel) ParcelHelper.readParcelable(data, AdValueParcel.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 2:
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                reply.writeInt(1);
                break;
            default:
                return false;
        }
        return true;
    }
}
