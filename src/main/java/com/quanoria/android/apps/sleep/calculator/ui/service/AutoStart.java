/*
 * Handles a broadcast by starting AutoStartCoroutine in the background. The receiver gets its
 * AlarmScheduler from the application component once per instance, then on every broadcast
 * launches the coroutine on its own IO-dispatcher scope.
 */
package com.quanoria.android.apps.sleep.calculator.ui.service;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.alarm.coroutines.AutoStartCoroutine;

import app.utils.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import alarmservice.ReceiverComponent;

import app.injection.SingletonComponentImpl;

import alarm.AlarmScheduler;

public final class AutoStart extends BroadcastReceiver {
    public final Object lock;
    public final CoroutineScope scope;
    public AlarmScheduler alarmSetter;
    public volatile boolean injected = false;

    public AutoStart() {
        this.lock = new Object();
        // Each receiver instance has its own scope on the IO dispatcher, apart from any Android
        // lifecycle.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

    public final void injectIfNeeded(Context context, Intent intent) {
        // Double-checked with a volatile flag. injected is set after alarmSetter, so a reader that
        // sees true also sees the store.
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    this.alarmSetter = (AlarmScheduler) ((SingletonComponentImpl) (ReceiverComponent) AppUtils.getComponent(context)).alarmStoreProvider.get();
                    this.injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs first, so alarmSetter is set before the coroutine is given this receiver.
        this.injectIfNeeded(context, intent);
        AutoStartCoroutine coroutine = new AutoStartCoroutine(this, null);
        // launch returns at once, so onReceive finishes without waiting for the coroutine.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
    }
}
