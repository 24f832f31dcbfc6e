/*
 * Starts AlarmService with the "start" action when a broadcast carries an "alarmId" extra and the
 * service is not already running, then records that id on AlarmServiceController as
 * pendingMessage. If the intent is null or has no id, the broadcast is only logged. A failure to
 * start the service is logged, not rethrown.
 */
package com.quanoria.android.apps.sleep.calculator.ui.service;

import androidx.core.content.ContextCompat;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;

import alarmservice.ServiceStarterComponent;

import kotlin.Result;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.utils.AppUtils;

import app.injection.SingletonComponentImpl;

import alarm.AlarmServiceController;

public final class ServiceStarter extends BroadcastReceiver {
    public final Object lock;
    public AlarmServiceController alarmServiceHelper;
    public volatile boolean injected = false;

    public ServiceStarter() {
        this.lock = new Object();
    }

    /**
     * Double-checked with a volatile flag, like the receiver injection in AutoStart; the flag is
     * written after the field, so a thread that sees true also sees the controller.
     */
    public final void injectIfNeeded(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    this.alarmServiceHelper = (AlarmServiceController) ((SingletonComponentImpl) (ServiceStarterComponent) AppUtils.getComponent(context)).alarmServiceHelperProvider.get();
                    this.injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String string;
        Object result;
        this.injectIfNeeded(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Log.d("halo_sleep_cycle", ArraysKt.joinToString(new Object[]{"ServiceStarter.onReceive"}, ", ", "", "", -1, "...", null));
        if (intent != null) {
            string = intent.getStringExtra("alarmId");
        } else {
            string = null;
        }
        // A missing id stops the work here, before the controller is even checked.
        if (string != null) {
            AlarmServiceController alarmServiceController = this.alarmServiceHelper;
            if (alarmServiceController != null) {
                Context appContext = alarmServiceController.context;
                // If the service is already running, nothing is started and pendingMessage keeps
                // its old value.
                if (!alarmServiceController.isAlarmServiceRunning()) {
                    try {
                        Intent serviceIntent = new Intent(appContext, AlarmService.class);
                        // The action must be "start", because AlarmService.onStartCommand stops
                        // itself for any other action.
                        serviceIntent.setAction("start");
                        if (Build.VERSION.SDK_INT >= 26) {
                            // From API 26 a service started this way must call startForeground
                            // soon after; AlarmService does that on the "start" action.
                            ContextCompat.startForegroundService(appContext, serviceIntent);
                        }
                        else {
                            appContext.startService(serviceIntent);
                        }
                        Log.d("halo_sleep_cycle", ArraysKt.joinToString(new Object[]{"startService"}, ", ", "", "", -1, "...", null));
                        // The id is recorded only if starting the service did not throw.
                        alarmServiceController.pendingMessage = string;
                        result = Unit.INSTANCE;
                    }
                    catch(Throwable throwable) {
                        result = ResultKt.createFailure(throwable);
                    }
                    Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                    // A failed start is logged at debug level with its stack trace, and the
                    // receiver then returns normally.
                    if(error != null) {
                        Log.d("halo_sleep_cycle", error.toString(), error);
                    }
                }
                return;
            }
            // A null controller after injection throws, naming the field.
            Intrinsics.throwUninitializedPropertyAccessException("alarmServiceHelper");
            throw null;
        }
    }
}
