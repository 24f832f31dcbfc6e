/*
 * View model for editing one alarm. It takes the alarm from the saved state, holds the working
 * copy in a state flow, derives the UI state from it, and sends one-off events through a shared
 * flow. Each setter replaces one field using a compare-and-set retry loop and writes the result
 * back to the saved state, so an edit survives process recreation; setSound also stores the sound
 * in the settings. The start and back actions run as coroutines through launch.
 */
package com.quanoria.android.apps.sleep.calculator.ui.alarm;

import format.DataFormatter;

import settings.SettingsStore;

import app.lifecycle.AppLifecycleManager;

import recommendations.BillingClientWrapper;

import app.utils.AppUtils;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import alarm.model.Alarm;
import alarm.model.SleepType;
import alarm.model.SoundType;

import java.util.Set;

import db.DatabaseManager;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import scheduling.AlarmScheduler;

import kotlinx.datetime.LocalTime;

import app.alarm.ui.DetailViewModel;
import alarm.AlarmStartAction;
import alarm.AlarmBackAction;

import app.descriptor.ActionHandler;

import settingsimpl.SettingsEditor;

import holders.ContextHolder;

import strings.StringResources;

public final class AlarmViewModelImpl extends DetailViewModel {

    public final SavedStateHandle stateHandle;

    public final AlarmScheduler alarmScheduler;

    public final DatabaseManager databaseManager;

    public final SettingsStore dataStore;

    public final DataFormatter clock;

    public final AppLifecycleManager soundPlayer;

    public final BillingClientWrapper recommendationViewer;

    /**
     * No replay and no buffer: an event reaches only the collectors that are active when it is
     * emitted.
     */
    public final MutableSharedFlow events;
    public final MutableStateFlow alarmState;
    public final StateFlow uiState;
    /** The app context with its formatter (the texts holder given as alarmScheduler), read by the state mapping. */
    public final ContextHolder formatterHolder;

    public AlarmViewModelImpl(
            SavedStateHandle stateHandle,
            AlarmScheduler alarmScheduler,
            DatabaseManager databaseManager,
            SettingsStore dataStore,
            DataFormatter clock,
            AppLifecycleManager soundPlayer,
            BillingClientWrapper recommendationViewer
    ) {
        super();
        this.stateHandle = stateHandle;
        this.alarmScheduler = alarmScheduler;
        this.databaseManager = databaseManager;
        this.dataStore = dataStore;
        this.clock = clock;
        this.soundPlayer = soundPlayer;
        this.recommendationViewer = recommendationViewer;
        this.events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // alarmScheduler must also be a StringResources, or this cast throws ClassCastException.
        final StringResources texts = (StringResources) alarmScheduler;
        this.formatterHolder = new ContextHolder(texts.context, texts.formatter);
        // The screen must be opened with an alarm under the key "alarm"; without one, construction
        // fails with IllegalArgumentException.
        final Object alarm = stateHandle.get("alarm");
        if (alarm == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.alarmState = StateFlowKt.MutableStateFlow(alarm);
        // Derived from alarmState in viewModelScope through the ActionHandler mapping, so setter
        // changes reach the UI state.
        this.uiState = AppUtils.buildStateFlow(
                ViewModelKt.getViewModelScope(this),
                this.alarmState,
                new ActionHandler(26, this)
        );
    }

    @Override
    public final void onStart() {
        this.launch(new AlarmStartAction(this, null));
    }

    @Override
    public final StateFlow getUiState() {
        return this.uiState;
    }

    @Override
    public final MutableSharedFlow getEvents() {
        return this.events;
    }

    @Override
    public final void onBack() {
        this.launch(new AlarmBackAction(this, null));
    }

    @Override
    public final void setRepeatDays(final Set repeatDays) {
        Alarm oldState, newState;

        do {
            // If another writer changes alarmState between this read and compareAndSet, the set
            // fails and the loop reads again, so a concurrent edit is not lost.
            oldState = (Alarm) this.alarmState.getValue();
            // repeatDays is the only non-null field argument passed to Alarm.copy.
            newState = Alarm.copy(oldState,null,null,repeatDays,null,false,null,123);
        } while (!this.alarmState.compareAndSet(oldState,newState));
        // Written after the loop, so the saved state holds exactly the value that won the
        // compare-and-set.
        this.stateHandle.set("alarm",newState);
    }

    @Override
    public final void setSleepType(final SleepType sleepType) {
        Alarm oldState, newState;

        do {
            oldState = (Alarm) this.alarmState.getValue();
            // Same retry pattern as setRepeatDays, with sleepType as the only non-null field
            // argument.
            newState = Alarm.copy(oldState,null,null,null,null,false,sleepType,95);
        } while(!this.alarmState.compareAndSet(oldState,newState));
        this.stateHandle.set("alarm",newState);
    }

    @Override
    public final void setSound(final SoundType sound){
        Alarm oldState, newState;

        do {
            oldState = (Alarm) this.alarmState.getValue();
            newState = Alarm.copy(oldState,null,null,null,sound,false,null,119);
        } while(!this.alarmState.compareAndSet(oldState,newState));
        this.stateHandle.set("alarm",newState);

        // Besides updating the alarm, the chosen sound is saved in the settings store, which must
        // be a SettingsEditor for this cast.
        final ActionHandler action = new ActionHandler(27, sound);
        ((SettingsEditor) this.dataStore).update(action);
    }

    @Override
    public final void setTime(final LocalTime time) {
        Alarm oldState, newState;

        do {
            oldState = (Alarm) this.alarmState.getValue();
            // Same retry pattern, with the new time as the only non-null field argument.
            newState = Alarm.copy(oldState,null,time,null,null,false,null,125);
        } while(!this.alarmState.compareAndSet(oldState,newState));
        this.stateHandle.set("alarm",newState);
    }
}
