/*
 * Runs the alarm as an Android foreground service. Its dependencies come from a lazily created
 * ServiceComponentManager and are fetched once per instance on the first onCreate, which also
 * registers the service with AppLifecycleManager and starts AlarmPlaybackCoroutine in the
 * lifecycle scope. onStartCommand keeps the service running only for a "start" intent that reaches
 * the foreground; any other intent leaves foreground and stops the service. onDestroy dismisses
 * the notification and stops the sound. onStartCommand and onDestroy throw if injection never ran.
 */
package com.quanoria.android.apps.sleep.calculator.ui.service;

import androidx.core.app.ServiceCompat;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import callbacks.FunctionWrapper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import format.DataFormatter;

import dagger.hilt.internal.GeneratedComponentManager;

import app.lifecycle.AppLifecycleManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleService;

import app.injection.ReceiverComponentImpl;
import app.injection.SingletonComponentImpl;

import alarm.AlarmServiceController;
import alarm.AlarmScheduler;
import alarm.NotificationHelper;

import app.alarms.db.AlarmDao;

import app.audio.SoundManager;

import app.alarm.coroutines.AlarmPlaybackCoroutine;
import alarmservice.ServiceComponent;

import init.AppInitializer;

public final class AlarmService extends LifecycleService implements GeneratedComponentManager {
    public static final int defaultFlags = 0;
    public final Object lock = new Object();
    public AppLifecycleManager lifecycleManager;
    public AlarmServiceController alarmServiceHelper;
    public AlarmScheduler alarmSetter;
    public AlarmDao databaseManager;
    public SoundManager soundManager;
    public NotificationHelper notificationCreator;
    public DataFormatter dataFormatter;
    public volatile ServiceComponentManager componentManager;
    public boolean injected = false;

    public final void registerLifecycle() {
        // LifecycleService's onCreate is reached only through this call, since onCreate calls
        // injectIfNeeded instead of super; it dispatches the create event before the coroutine is
        // launched on the lifecycle scope.
        super.onCreate();
        AppLifecycleManager appLifecycleManager = AppLifecycleManager.instance;
        // If AppLifecycleManager.instance has not been set yet, the service simply goes
        // unregistered.
        if (appLifecycleManager != null) {
            appLifecycleManager.serviceRegistry.register(this);
        }
    }

    public final void injectIfNeeded() {
        // The flag makes sure the fields are fetched only once per instance, but registerLifecycle
        // runs on every call.
        if (!injected) {
            injected = true;
            SingletonComponentImpl singletonComponentImpl = ((ReceiverComponentImpl) ((ServiceComponent) generatedComponent())).singletonComponent;
            this.notificationCreator = (NotificationHelper) singletonComponentImpl.notificationCreatorProvider.get();
            this.alarmServiceHelper = (AlarmServiceController) singletonComponentImpl.alarmServiceHelperProvider.get();
            this.databaseManager = (AlarmDao) singletonComponentImpl.databaseManagerProvider.get();
            this.soundManager = (SoundManager) singletonComponentImpl.soundManagerProvider.get();
            this.dataFormatter = singletonComponentImpl.dataFormatter();
            this.alarmSetter = (AlarmScheduler) singletonComponentImpl.alarmStoreProvider.get();
            this.lifecycleManager = AppInitializer.getLifecycleManager();
        }
        registerLifecycle();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation with the volatile field and the lock makes every caller share
        // one ServiceComponentManager for this service.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        injectIfNeeded();
        Log.d("halo_sleep_cycle", ArraysKt.joinToString(new Object[]{"service onCreate"}, ", ", "", "", -1, "...", null));
        // Launched in the service's lifecycle scope, so the playback coroutine is cancelled when
        // the service is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlarmPlaybackCoroutine(this, null));
    }

    @Override
    public void onDestroy() {
        Log.d("halo_sleep_cycle", ArraysKt.joinToString(new Object[]{"service onDestroy"}, ", ", "", "", -1, "...", null));
        NotificationHelper notificationHelper = this.notificationCreator;
        // Throws if injectIfNeeded never ran; the cleanup below is then skipped.
        if (notificationHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationCreator");
            throw null;
        }
        notificationHelper.dismiss();
        SoundManager soundManager = this.soundManager;
        if (soundManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("soundManager");
            throw null;
        }
        soundManager.stop();
        // super.onDestroy runs last, after the notification and the sound have been cleaned up.
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        AlarmServiceController alarmServiceController = this.alarmServiceHelper;
        if (alarmServiceController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alarmServiceHelper");
            throw null;
        }
        // The stop callback is handed to the notification built below, with selector 3 and this
        // service.
        FunctionWrapper onStop = new FunctionWrapper(3, this);
        // A null intent gives a null action, which goes to the stop branch.
        String action = intent != null ? intent.getAction() : null;
        NotificationHelper notifier = alarmServiceController.notificationCreator;
        // Only a "start" action that reaches the foreground keeps the service alive.
        boolean started = false;
        if (Intrinsics.areEqual(action, "start")) {
            try {
                Notification notification = notifier.showNotification(onStop);
                int i3 = Build.VERSION.SDK_INT;
                // From API 34 a service type value is passed (system exempted here). Older releases get
                // defaultFlags, 0.
                int serviceType = i3 >= 34 ? ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED : defaultFlags;
                if (i3 >= 34) {
                    // From API 29 the three-argument startForeground carries a service type;
                    // before that the two-argument form is used, always with notification id 55.
                    startForeground(55, notification, serviceType);
                } else if (i3 >= 29) {
                    startForeground(55, notification, serviceType);
                } else {
                    startForeground(55, notification);
                }
                started = true;
            } catch (Throwable th) {
                // Any throw from building the notification or from startForeground dismisses the
                // notification and leaves started false, so the service then stops itself.
                if (((Result.Failure) ResultKt.createFailure(th)).exception != null) {
                    notifier.dismiss();
                }
            }
        }
        if (!started) {
            if (Build.VERSION.SDK_INT >= 24) {
                // STOP_FOREGROUND_REMOVE also removes the notification; releases before API 24 use
                // the boolean overload, which does the same.
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
            } else {
                stopForeground(true);
            }
            // Without this the service would keep running after failing to reach the foreground or
            // after receiving an intent other than "start".
            stopSelf();
        }
        return super.onStartCommand(intent, i, i2);
    }
}
