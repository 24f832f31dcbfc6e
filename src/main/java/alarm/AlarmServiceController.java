package alarm;

import app.lifecycle.AppLifecycleManager;

import P4.u0_2;

import K5.i;
import K5.j_2;

import X5.g_2;
import X5.q_2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quanoria.android.apps.sleep.calculator.ui.service.AlarmService;

import java.util.ArrayList;

public final class AlarmServiceController {
    public final Context context;
    public final NotificationHelper notificationCreator;
    public String pendingMessage;
    public final AppLifecycleManager components;

    public AlarmServiceController(Context context, NotificationHelper notificationCreator, AppLifecycleManager components) {
        g_2.f("context", context);
        g_2.f("notificationCreator", notificationCreator);

        this.context = context;
        this.notificationCreator = notificationCreator;
        this.components = components;
    }

    /**
     * Scans the lifecycle manager's paused owners for an AlarmService instance; true only when
     * such an owner is found, so a service unknown to that manager counts as not running.
     */
    public final boolean isAlarmServiceRunning() {
        X5.d_2 kClass = q_2.a(AlarmService.class);
        Iterable owners = this.components.pausedOwners.items;
        Class serviceClass = w3.g_2.w(kClass);
        g_2.f("<this>", owners);
        ArrayList matches = new ArrayList<>();
        for (Object owner : owners) {
            if (serviceClass.isInstance(owner)) {
                matches.add(owner);
            }
        }
        return ((AlarmService) j_2.o1(matches)) != null;
    }

    /**
     * Does nothing unless isAlarmServiceRunning finds the service. Any exception from the start
     * call goes to u0_2.j and is not rethrown.
     */
    public final void stopAlarmService() {
        Context context = this.context;
        if (!isAlarmServiceRunning()) {
            return;
        }
        try {
            context.startService(new Intent(context, (Class<?>) AlarmService.class));
            Log.d("halo_sleep_cycle", i.m0(new Object[]{"stopService"}, ", ", 62));
        } catch (Throwable throwable) {
            u0_2.j(throwable);
        }
    }
}
