package com.quanoria.android.apps.sleep.calculator.ui.saved;

import app.saved.AlarmPresenter;
import app.saved.SavedViewModelListContinuation;
import app.saved.SavedViewModelToggleContinuation;
import app.saved.SavedViewModelLoadContinuation;

import collections.DefaultSound;

import source.SleepSource;

import datastore.DataStoreSleepSource;

import kotlinjvm.Intrinsics;

import com.google.android.gms.internal.measurement.D2_2;

import provider.SleepSettingsProvider;

import j$.time.Instant;

import java.util.UUID;

import db.AlarmListener;
import app.alarms.db.AlarmDao;

import flow.ObservableField;
import flow.EventFlow;
import flow.FlowFactory;

import settings.Preferences;

import datetime.TimeOfDay;
import datetime.Timestamp;

import timeutil.TimeConversions;

import app.sleep.settings.SleepSettings;

import alarm.model.Alarm;
import alarm.model.SleepType;
import alarm.model.SoundType;

/**
 * Registers as a listener on the DAO when constructed and unregisters in onCleared. Without the
 * removal, the DAO would keep holding this view model.
 */
public final class SavedViewModelImpl extends AlarmPresenter implements AlarmListener {
    public final AlarmDao databaseManager;
    public final ObservableField uiState;
    public final EventFlow eventFlow;
    public final Preferences preferences;
    public final SleepSource sleepSource;
    public final SleepSettingsProvider clock;

    public SavedViewModelImpl(AlarmDao alarmDao, Preferences preferences, SleepSource sleepSource, SleepSettingsProvider clock) {
        Intrinsics.checkNotNullParameter("databaseManager", alarmDao);
        Intrinsics.checkNotNullParameter("dataStore", sleepSource);
        this.databaseManager = alarmDao;
        this.preferences = preferences;
        this.sleepSource = sleepSource;
        this.clock = clock;
        this.eventFlow = FlowFactory.sharedFlow(0, 7, null);
        // uiState starts with null, before the first list load has run.
        this.uiState = FlowFactory.stateFlow(null);
        alarmDao.listeners.add(this);
    }

    @Override
    public void onResume() {
        launchTask(new SavedViewModelListContinuation(this, null));
    }

    @Override
    public void onCleared() {
        databaseManager.listeners.remove(this);
    }

    @Override
    public void init() {
        launchTask(new SavedViewModelListContinuation(this, null));
    }

    @Override
    public void onAlarmToggled(Alarm alarm, boolean z) {
        launchTask(new SavedViewModelToggleContinuation(this, alarm, z, null));
    }

    @Override
    public void onCreateAlarm() {
        launchTask(new SavedViewModelLoadContinuation(this, null));
    }

    @Override
    public EventFlow getSortedAlarms() {
        return eventFlow;
    }

    @Override
    public ObservableField getAlarmEvents() {
        return uiState;
    }

    @Override
    public void onAlarmClick(Alarm alarm) {
        // Clicks go out as one-off events on eventFlow rather than through uiState.
        emitEvent(eventFlow, alarm);
    }

    @Override
    public void onRefresh() {
        String string = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue("toString(...)", string);
        Instant instant = D2_2.k("instant(...)");
        TimeOfDay time = TimeConversions.toTimeOfDay(new Timestamp(instant));
        DefaultSound sound = DefaultSound.INSTANCE;
        // The cast requires sleepSource to be a DataStoreSleepSource. Any other implementation
        // throws ClassCastException here.
        SoundType soundType = SleepSettings.resolve(((DataStoreSleepSource) sleepSource).current(), clock.current());
        SleepType sleepType = SleepType.Sleep;
        Alarm alarm = new Alarm(string, time, sound, soundType, true, sleepType, false);
        emitEvent(eventFlow, alarm);
    }
}
