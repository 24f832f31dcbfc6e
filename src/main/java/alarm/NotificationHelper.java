package alarm;

import F.B_2;
import F.h_2;
import F.n_2;
import F.o_2;
import F.p_2;
import F.q_2;
import F.x_2;

import F3.N1_2;

import J5.l_2;

import P4.u0_2;

import X5.g_2;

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

import androidx.core.graphics.drawable.IconCompat;

import app.utils.AppUtils;

import java.util.ArrayList;

public final class NotificationHelper {
    public final Context context;
    public final x_2 notificationManager;
    public final l_2 notificationBuilder;
    public final N1_2 actionReceiver;
    public A2.c_2 pendingRequest;
    public NotificationHelper(Context context, x_2 notificationManager) {
        g_2.f("context", context);

        this.context = context;
        this.notificationManager = notificationManager;
        this.notificationBuilder = y4.b_2.I(new A2.c_2(5, this));
        this.actionReceiver = new N1_2(this, 3, false);
    }

    /**
     * Each call registers actionReceiver again and replaces pendingRequest; cancelNotification is
     * the only place that unregisters it.
     */
    public final Notification showNotification(A2.c_2 pendingRequest) {
        NotificationHelper notificationCreator = this;
        notificationCreator.pendingRequest = pendingRequest;
        IntentFilter intentFilter = new IntentFilter("mapSleepCalculator3");
        w3.g_2.W(notificationCreator.context, notificationCreator.actionReceiver, intentFilter, 4);
        Uri soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;

        x_2 manager = notificationCreator.notificationManager;

        NotificationChannel channel;
        // Notification channels exist only from API 26, so channel stays null below that and is
        // never passed on. Its id must match the one given to the builder.
        if (Build.VERSION.SDK_INT >= 26) {
            channel = n_2.b("idSleepCalculator3");
            n_2.g(channel);
            n_2.h(channel);
            n_2.m(channel);
            n_2.n(channel, null, null);
            n_2.d(channel);
            n_2.j(channel);
            n_2.p(channel);
            n_2.e(channel);
        } else {
            channel = null;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            n_2.c(manager.b, channel);
        }

        q_2 builder = notificationCreator.buildNotificationBuilder();
        Notification notificationViaBuilder = builder.a();
        g_2.e("build(...)", notificationViaBuilder);

        // From API 33 the notification is posted only if POST_NOTIFICATIONS passes the check;
        // earlier versions always post. The built notification is returned either way.
        if (Build.VERSION.SDK_INT >= 33 ? AppUtils.isTokenMatching("android.permission.POST_NOTIFICATIONS") : true) {
            manager.a(notificationViaBuilder);
        }

        return notificationViaBuilder;
    }

    public final q_2 buildNotificationBuilder() {
        Context context = this.context;
        // Channel id must match the one created in showNotification.
        q_2 q2 = new q_2(context, "idSleepCalculator3");
        q2.e = q_2.b(context.getString(2131886182));
        q2.f = q_2.b("-");
        q2.c(2, true);
        q2.o.icon = android.R.drawable.ic_lock_idle_alarm;
        String text = context.getString(2131886295);

        // The package restriction limits the broadcast to this app, where actionReceiver listens
        // for the same action.
        Intent intent = new Intent("mapSleepCalculator3");
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = h_2.a(context, 55, intent, 134217728);

        IconCompat icon = IconCompat.a(android.R.drawable.ic_menu_close_clear_cancel);
        Bundle bundle = new Bundle();
        CharSequence title = q_2.b(text);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Both lists are always empty here, so the action gets null for both input arrays.
        B_2[] extraInputs = arrayList2.isEmpty() ? null : (B_2[]) arrayList2.toArray(new B_2[arrayList2.size()]);
        B_2[] inputs = arrayList.isEmpty() ? null : (B_2[]) arrayList.toArray(new B_2[arrayList.size()]);

        o_2 action = new o_2(icon, title, pendingIntent, bundle, extraInputs, inputs);
        q2.b.add(action);

        Intent intent3 = new Intent("mapSleepCalculator3");
        intent3.setPackage(context.getPackageName());
        // The content intent reuses request code 55 and the same action, so tapping the
        // notification reaches the same receiver as the action button.
        q2.g = h_2.a(context, 55, intent3, 134217728);

        Notification notification = q2.o;
        notification.sound = null;
        notification.audioStreamType = -1;
        notification.audioAttributes = p_2.a(p_2.d(p_2.c(p_2.b(), 4), 5));
        q2.c(16, false);

        return q2;
    }

    /**
     * Cancels id 55 with a null tag. Unregistering a receiver that is not registered throws; the
     * exception goes to u0_2.j, so repeated calls are harmless.
     */
    public final void cancelNotification() {
        this.pendingRequest = null;
        x_2 notificationManager = this.notificationManager;
        notificationManager.b.cancel(null, 55);
        try {
            context.unregisterReceiver(this.actionReceiver);
        } catch (Throwable throwable) {
            u0_2.j(throwable);
        }
    }
}
