/*
 * A Function0 whose kind picks what invoke returns. Only kind 5 is handled, and it asks the owner
 * for a new notification builder on each call.
 */
package alarm;

import kotlin.jvm.functions.Function0;

import alarm.NotificationHelper;

/** Function0 lambdas by kind. Kind 5: NotificationHelper's notification builder, made when first asked for. */
public final class NotificationBuilderLambda implements Function0 {
    public final int kind;
    public final Object owner;

    public NotificationBuilderLambda(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 5:
                // The owner must be a NotificationHelper, or the cast throws.
                return ((NotificationHelper) owner).buildNotificationBuilder();
            default:
                // An unhandled kind fails only when the function is invoked, not when it is built.
                throw new IllegalStateException("Unknown lambda kind " + kind);
        }
    }
}
