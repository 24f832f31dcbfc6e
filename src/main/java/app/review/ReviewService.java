/*
 * Binder interface with one call that asks the remote review service to start its flow for a
 * package.
 */
package app.review;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import callback.ReviewCallback;

public interface ReviewService extends IInterface {
    void launchReviewFlow(String packageName, Bundle extras, ReviewCallback callback) throws RemoteException;
}
