/*
 * Holds the state of the saved-alarms screen and runs its actions. At construction it adds itself
 * as a listener on the AlarmDao, and onCleared removes it again. Loading the list, toggling an
 * alarm and deleting all alarms each run as a coroutine through launch. uiState is the state flow
 * returned by getAlarmEvents, and eventFlow is the shared flow returned by getSortedAlarms.
 * Clicked alarms and newly built alarms are emitted on eventFlow for the screen to act on.
 */
package com.quanoria.android.apps.sleep.calculator.ui.saved;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import java.util.Set;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.datetime.Clock;
import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalTime;
import dates.DateConverter;
import strings.StringResources;

import app.saved.AlarmPresenter;
import app.saved.SavedViewModelListContinuation;
import app.saved.SavedViewModelToggleContinuation;
import app.saved.SavedViewModelDeleteAllContinuation;


import source.SleepSource;

import datastore.DataStoreSleepSource;



import provider.SleepSettingsProvider;


import java.util.UUID;

import db.AlarmListener;
import app.alarms.db.AlarmDao;





import app.sleep.settings.SleepSettings;

import alarm.model.Alarm;
import alarm.model.SleepType;
import alarm.model.SoundType;

public final class SavedViewModelImpl extends AlarmPresenter implements AlarmListener {
    public final AlarmDao databaseManager;
    public final MutableStateFlow uiState;
    public final MutableSharedFlow eventFlow;
    public final StringResources preferences;
    public final SleepSource sleepSource;
    public final SleepSettingsProvider clock;

    public SavedViewModelImpl(AlarmDao alarmDao, StringResources preferences, SleepSource sleepSource, SleepSettingsProvider clock) {
        Intrinsics.checkNotNullParameter(alarmDao, "databaseManager");
        Intrinsics.checkNotNullParameter(sleepSource, "dataStore");
        this.databaseManager = alarmDao;
        this.preferences = preferences;
        this.sleepSource = sleepSource;
        this.clock = clock;
        // With no replay and no extra buffer, an emitted alarm is not kept: if nothing is
        // collecting, it is dropped, and if there are collectors, emit suspends until all of them
        // have taken it.
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Stays null until the first load coroutine publishes a value, so collectors must handle
        // null.
        this.uiState = StateFlowKt.MutableStateFlow(null);
        // Must stay paired with the removal in onCleared; otherwise the DAO keeps a reference to
        // this view model after it has been cleared.
        alarmDao.listeners.add(this);
    }

    @Override
    public void onResume() {
        // Each resume reloads the list, the same load that init starts.
        launch(new SavedViewModelListContinuation(this, null));
    }

    @Override
    public void onCleared() {
        databaseManager.listeners.remove(this);
    }

    @Override
    public void init() {
        launch(new SavedViewModelListContinuation(this, null));
    }

    @Override
    public void onAlarmToggled(Alarm alarm, boolean z) {
        launch(new SavedViewModelToggleContinuation(this, alarm, z, null));
    }

    @Override
    public void onDeleteAll() {
        launch(new SavedViewModelDeleteAllContinuation(this, null));
    }

    @Override
    public MutableSharedFlow getSortedAlarms() {
        return eventFlow;
    }

    @Override
    public MutableStateFlow getAlarmEvents() {
        return uiState;
    }

    @Override
    public void onAlarmClick(Alarm alarm) {
        emit(eventFlow, alarm);
    }

    @Override
    public void onAddAlarm() {
        // A random UUID gives the new alarm an id that does not clash with saved ones.
        String string = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue("toString(...)", string);
        Instant instant = Clock.System.INSTANCE.now();
        // The alarm's time defaults to the current time of day, converted from the current instant
        // by DateConverter.
        LocalTime time = DateConverter.toTimeOfDay(instant);
        Set sound = SetsKt.emptySet();
        // sleepSource must actually be a DataStoreSleepSource; any other implementation fails here
        // with ClassCastException.
        SoundType soundType = SleepSettings.resolve(((DataStoreSleepSource) sleepSource).current(), clock.current());
        SleepType sleepType = SleepType.Sleep;
        // The alarm is only built and emitted for the collector; nothing here writes it to the
        // database.
        Alarm alarm = new Alarm(string, time, sound, soundType, true, sleepType, false);
        emit(eventFlow, alarm);
    }
}
