/*
 * Death recipient for the review service binder. When the remote process dies, it logs and fails
 * the callback of each queued ErrorReportingTask with a RemoteException that names serviceAction.
 * It then empties that queue and has the connection fail its pending callbacks in the same way.
 */
package app.review;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;

import task.TaskCallback;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final ReviewConnection owner;

    public BinderDeathHandler(ReviewConnection owner) {
        this.owner = owner;
    }

    @Override
    public final void binderDied() {
        ReviewConnection owner = this.owner;
        owner.logger.log("reportBinderDeath");
        if (owner.contextRef.get() != null) {
            throw new ClassCastException();
        }
        String action = owner.serviceAction;
        Object[] args = new Object[]{action};
        owner.logger.log("%s : Binder has died.", args);
        ArrayList pending = owner.pendingRequests;
        Iterator it = pending.iterator();
        while (it.hasNext()) {
            ErrorReportingTask task = (ErrorReportingTask) it.next();
            RemoteException exception = new RemoteException(
                    String.valueOf(action).concat(" : Binder has died.")
            );
            TaskCallback cb = task.callback;
            // Tasks built without a callback are dropped without notice.
            if (cb != null) {
                cb.fail(exception);
            }
        }
        // Emptied only after the loop, so the iteration is not disturbed.
        pending.clear();
        owner.failPendingRequests();
    }
}
