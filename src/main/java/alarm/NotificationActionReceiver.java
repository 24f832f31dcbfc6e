package alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

import alarm.NotificationHelper;

/**
 * Runtime receivers by kind. Kind 3: NotificationHelper's, registered for the notification's "mapSleepCalculator3"
 * broadcast (its stop action and its tap); it runs the helper's pending request (stopping the alarm), if any.
 */
public final class NotificationActionReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    /** The flag is not used by kind 3. */
    public NotificationActionReceiver(Object owner, int kind, boolean flag) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 3: {
                Function0 request = ((NotificationHelper) owner).pendingRequest;
                if (request != null) {
                    request.invoke();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown receiver kind " + kind);
        }
    }
}
