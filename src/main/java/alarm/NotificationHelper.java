/*
 * Shows an ongoing, silent alarm notification under id 55 on channel "idSleepCalculator3", and
 * removes it again. showNotification stores the caller's request, registers actionReceiver for the
 * "mapSleepCalculator3" broadcast, makes sure the channel exists, then builds from the lazily
 * created builder and posts the result. The action button and a tap on the body both send that
 * broadcast back to actionReceiver. cancelNotification reverses this: it clears the request,
 * cancels id 55 and unregisters the receiver. Notifier posts another notification under the same
 * id, replacing the current one.
 */
package alarm;

import androidx.core.app.PendingIntentCompat;
import android.app.NotificationManager;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.utils.AppUtils;

import java.util.ArrayList;

public final class NotificationHelper {
    public final Context context;
    public final NotificationManagerCompat notificationManager;
    /**
     * Created on the first getValue and then reused, so every showNotification call builds from
     * the same builder instance.
     */
    public final Lazy<NotificationCompat.Builder> notificationBuilder;
    public final NotificationActionReceiver actionReceiver;
    /**
     * Set by showNotification and cleared to null by cancelNotification.
     */
    public Function0 pendingRequest;
    public NotificationHelper(Context context, NotificationManagerCompat notificationManager) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.notificationManager = notificationManager;
        this.notificationBuilder = LazyKt.lazy(new NotificationBuilderLambda(5, this));
        this.actionReceiver = new NotificationActionReceiver(this, 3, false);
    }

    public final Notification showNotification(Function0 pendingRequest) {
        NotificationHelper notificationCreator = this;
        notificationCreator.pendingRequest = pendingRequest;
        IntentFilter intentFilter = new IntentFilter("mapSleepCalculator3");
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so only broadcasts sent on this app's
        // behalf, such as the PendingIntents built below, reach the receiver.
        ContextCompat.registerReceiver(notificationCreator.context, notificationCreator.actionReceiver, intentFilter, 4);
        Uri soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;

        NotificationManagerCompat manager = notificationCreator.notificationManager;

        NotificationChannel channel;
        // Channels exist only from API 26 on. This one gets high importance with sound, lights and
        // vibration switched off.
        if (Build.VERSION.SDK_INT >= 26) {
            channel = new NotificationChannel("idSleepCalculator3", context.getString(2131886182), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(null);
            channel.setGroup(null);
            channel.setShowBadge(true);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.setLightColor(0);
            channel.setVibrationPattern(null);
            channel.enableVibration(false);
        } else {
            channel = null;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = notificationCreator.notificationBuilder.getValue();
        Notification notificationViaBuilder = builder.build();
        Intrinsics.checkNotNullExpressionValue(notificationViaBuilder, "build(...)");

        // Below API 33 no runtime permission is needed to post. From 33 on, posting is skipped
        // without POST_NOTIFICATIONS, but the built notification is still returned to the caller.
        if (Build.VERSION.SDK_INT >= 33 ? AppUtils.hasPermission("android.permission.POST_NOTIFICATIONS") : true) {
            manager.notify(55, notificationViaBuilder);
        }

        return notificationViaBuilder;
    }

    /**
     * Both the close action and the content intent broadcast "mapSleepCalculator3" to this package
     * with request code 55. The two Intents match in action and package, so they resolve to one
     * PendingIntent. FLAG_UPDATE_CURRENT with mutable=false keeps that PendingIntent immutable and
     * refreshes it instead of creating a duplicate.
     */
    public final NotificationCompat.Builder buildNotificationBuilder() {
        Context context = this.context;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "idSleepCalculator3");
        builder.setContentTitle(context.getString(2131886182));
        builder.setContentText("-");
        builder.setOngoing(true);
        builder.setSmallIcon(android.R.drawable.ic_lock_idle_alarm);
        String text = context.getString(2131886295);

        Intent intent = new Intent("mapSleepCalculator3");
        // Limiting the Intent to this package lets the not-exported receiver registered in
        // showNotification get it.
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntentCompat.getBroadcast(context, 55, intent, PendingIntent.FLAG_UPDATE_CURRENT, false);

        IconCompat icon = IconCompat.createWithResource(context, android.R.drawable.ic_menu_close_clear_cancel);
        Bundle bundle = new Bundle();
        CharSequence title = text;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        RemoteInput[] extraInputs = arrayList2.isEmpty() ? null : (RemoteInput[]) arrayList2.toArray(new RemoteInput[arrayList2.size()]);
        RemoteInput[] inputs = arrayList.isEmpty() ? null : (RemoteInput[]) arrayList.toArray(new RemoteInput[arrayList.size()]);

        NotificationCompat.Action action = new NotificationCompat.Action(icon, title, pendingIntent);
        builder.addAction(action);

        Intent contentIntent = new Intent("mapSleepCalculator3");
        contentIntent.setPackage(context.getPackageName());
        builder.setContentIntent(PendingIntentCompat.getBroadcast(context, 55, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT, false));

        // Sound is also cleared on the channel. With setAutoCancel(false), tapping the body sends
        // the broadcast but leaves the notification in place.
        builder.setSound(null);
        builder.setAutoCancel(false);

        return builder;
    }

    /**
     * Cancels id 55 with a null tag. Unregistering a receiver that is not registered throws; the
     * exception goes to ResultKt.createFailure, so repeated calls are harmless.
     */
    public final void cancelNotification() {
        this.pendingRequest = null;
        NotificationManagerCompat notificationManager = this.notificationManager;
        // notify(55, ...) posts with a null tag, so cancelling tag null and id 55 removes exactly
        // that notification.
        notificationManager.cancel(null, 55);
        try {
            context.unregisterReceiver(this.actionReceiver);
        } catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
    }

    /** Posts the built notification as the alarm's (id 55); the ringing alarm posts its titled one with it. */
    public final Notifier notifier = new Notifier();

    /** Takes the notification away (cancelNotification). */
    public final void dismiss() {
        cancelNotification();
    }

    public final class Notifier {
        /**
         * Unlike showNotification, this posts without a POST_NOTIFICATIONS check and without
         * registering the receiver.
         */
        public final void post(Notification notification) {
            notificationManager.notify(55, notification);
        }
    }
}
