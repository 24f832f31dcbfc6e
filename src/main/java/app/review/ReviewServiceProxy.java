/*
 * Client-side proxy that marshals launchReviewFlow into a one-way transaction on the remote
 * binder.
 */
package app.review;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import callback.ReviewCallback;

public final class ReviewServiceProxy implements ReviewService, IInterface {
    public final IBinder remote;

    public ReviewServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final void launchReviewFlow(String packageName, Bundle extras, ReviewCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The token must match the descriptor that the remote side enforces.
        data.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        data.writeString(packageName);
        int i = ParcelCodec.marker;
        // The 1 written ahead of the bundle marks it as present; extras must be non-null because
        // writeToParcel is called on it directly.
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        try {
            // Flag 1 is FLAG_ONEWAY: the call returns without waiting, so no reply parcel is
            // passed.
            this.remote.transact(2, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
