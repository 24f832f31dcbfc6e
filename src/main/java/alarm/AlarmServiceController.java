/*
 * Reports whether an AlarmService instance is among the paused owners held by AppLifecycleManager.
 * Only when one is found does it send an Intent addressed to AlarmService through startService and
 * log "stopService". refreshState and stopAlarmService share that single path, so calling either
 * while no such instance is listed does nothing.
 */
package alarm;

import app.lifecycle.AppLifecycleManager;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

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

    /**
     * Only context and notificationCreator are null-checked here. components must also be
     * non-null, because isAlarmServiceRunning reads its pausedOwners without a check.
     */
    public AlarmServiceController(Context context, NotificationHelper notificationCreator, AppLifecycleManager components) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationCreator, "notificationCreator");

        this.context = context;
        this.notificationCreator = notificationCreator;
        this.components = components;
    }

    /**
     * Filters pausedOwners.items down to the objects that are AlarmService instances and returns
     * true when at least one remains. For example, items [someActivity, alarmServiceInstance] give
     * one match and true, while an empty list gives false.
     */
    public final boolean isAlarmServiceRunning() {
        KClass kClass = Reflection.getOrCreateKotlinClass(AlarmService.class);
        Iterable owners = this.components.pausedOwners.items;
        Class serviceClass = JvmClassMappingKt.getJavaClass(kClass);
        Intrinsics.checkNotNullParameter(owners, "<this>");
        ArrayList matches = new ArrayList<>();
        for (Object owner : owners) {
            if (serviceClass.isInstance(owner)) {
                matches.add(owner);
            }
        }
        return ((AlarmService) CollectionsKt.firstOrNull(matches)) != null;
    }

    /**
     * Does nothing unless isAlarmServiceRunning finds the service. Any exception from the start
     * call goes to ResultKt.createFailure and is not rethrown.
     */
    public final void stopAlarmService() {
        Context context = this.context;
        if (!isAlarmServiceRunning()) {
            return;
        }
        try {
            context.startService(new Intent(context, (Class<?>) AlarmService.class));
            // joinToString over a one-element array with separator ", " and limit -1 yields just
            // "stopService".
            Log.d("halo_sleep_cycle", ArraysKt.joinToString(new Object[]{"stopService"}, ", ", "", "", -1, "...", null));
        } catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
    }

    /**
     * The app came to the front or the alarm's dialog was closed: a ringing alarm stops (stopAlarmService, as
     * AlarmServiceRestarter does).
     */
    public final void refreshState() {
        stopAlarmService();
    }
}
