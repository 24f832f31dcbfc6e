/*
 * View model behind the front screen. It derives the current sleep event, the reference time and
 * the cycle start times from the stored settings and a ticking clock, and turns user choices into
 * settings updates or a new alarm. The derived values are state flows in viewModelScope, so each
 * holds a value the fragment can read at once. selectMode and setSelectedDate change the sleep
 * event only by updating the settings store, while setBedtime builds an alarm and emits it on
 * events, which getUiState returns.
 */
package com.quanoria.android.apps.sleep.calculator.ui.front;

import androidx.lifecycle.ViewModelKt;

import kotlinx.datetime.Clock;

import time.TimeProvider;

import repository.SleepRepository;

import alarm.model.Alarm;
import alarm.model.SleepEvent;
import alarm.model.SleepEventFactory;
import alarm.model.SleepAtTime;
import alarm.model.SleepNow;
import alarm.model.SleepType;
import alarm.model.SoundType;
import alarm.model.WakeUpAtTime;


import java.util.UUID;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;


import app.utils.AppUtils;

import functions.CombineFunction;

import app.recommend.RecommendActionHandler;

import lambdas.LambdaAction;

import strings.StringResources;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalTime;

import dates.DateConverter;

import app.sleep.settings.SleepSettings;

import timer.TimerHelper;
import timer.TimerFlowBlock;

import actions.DescriptorAction;

import kotlin.collections.EmptySet;

import kotlin.coroutines.EmptyCoroutineContext;

import settings.SettingsStore;

import settingsimpl.SettingsEditor;

import kotlin.NoWhenBranchMatchedException;

import mappers.SleepTypeMapper;

import kotlinx.coroutines.channels.BufferOverflow;

import app.front.CycleCalculator;
import app.front.SleepModeEditor;
import app.front.FrontTransform;
import app.front.FrontViewModel;

public final class FrontViewModelImpl extends FrontViewModel {

    public final StringResources alarmRepository;

    public final SettingsStore dataStore;

    public final SleepRepository sleepRepository;

    public final TimeProvider timeProvider;
    public final MutableSharedFlow events;
    public final StateFlow sleepEvent;
    public final StateFlow referenceTime;

    public final StateFlow startTime;

    public FrontViewModelImpl(
            StringResources alarmRepository,
            SettingsStore dataStore,
            SleepRepository sleepRepository,
            TimerHelper timerHelper,
            TimeProvider timeProvider
    ) {
        super();
        this.alarmRepository = alarmRepository;
        this.dataStore = dataStore;
        this.sleepRepository = sleepRepository;

        this.timeProvider = timeProvider;

        // No replay and no buffer, so an alarm emitted by setBedtime reaches only a collector
        // active at that moment.
        this.events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

        final var scope = ViewModelKt.getViewModelScope(this);
        // Shared eagerly, so the timer starts at construction and runs for the view model's
        // lifetime; the current instant seeds it so readers never see an empty value.
        final var timeFlow  = FlowKt.stateIn(
                FlowKt.channelFlow(
                        new TimerFlowBlock(timerHelper,null)
                ),
                scope,
                SharingStarted.Companion.getEagerly(),
                Clock.System.INSTANCE.now()
        );
        // Recomputed from the latest settings and time through LambdaAction; it must be assigned
        // before the cycle and reference flows below, which read it.
        this.sleepEvent = AppUtils.combineStateFlow(
                ViewModelKt.getViewModelScope(this),
                ((SettingsEditor) dataStore).observe(ViewModelKt.getViewModelScope(this)),
                timeFlow,
                new LambdaAction(1)
        );
        final var sleepSequenceFlow = AppUtils.buildStateFlow(
                ViewModelKt.getViewModelScope(this),
                ((SettingsEditor) dataStore).observe(ViewModelKt.getViewModelScope(this)),
                new DescriptorAction(14)
        );
        final var sleepSummaryFlow = AppUtils.buildStateFlow(
                ViewModelKt.getViewModelScope(this),
                ((SettingsEditor) dataStore).observe(ViewModelKt.getViewModelScope(this)),
                new DescriptorAction(15)
        );
        final var cycleScope = ViewModelKt.getViewModelScope(this);
        final var cycleCalculator = new CycleCalculator(this);
        final var combineFunction = new CombineFunction(cycleCalculator);
        // CycleCalculator receives the values in this order (sleep event, time, sequence,
        // summary), both from combine and for the initial value.
        final Flow[] flows = { this.sleepEvent, timeFlow, sleepSequenceFlow, sleepSummaryFlow };
        // The initial value is computed synchronously from the four current values, so the flow
        // holds a result before combine first emits.
        final var cycleStateFlow = FlowKt.stateIn(
                FlowKt.combine(flows[0], flows[1], flows[2], flows[3], combineFunction),
                cycleScope,
                SharingStarted.Companion.getEagerly(),
                cycleCalculator.invoke(this.sleepEvent.getValue(),timeFlow.getValue(),sleepSequenceFlow.getValue(),sleepSummaryFlow.getValue())
        );

        this.referenceTime = AppUtils.combineStateFlow(
                ViewModelKt.getViewModelScope(this),
                this.sleepEvent,
                timeFlow,
                new RecommendActionHandler(15, this)
        );
        // startTime maps each cycle result through FrontTransform; FrontFragment collects it.
        this.startTime = AppUtils.buildStateFlow(
                ViewModelKt.getViewModelScope(this),
                cycleStateFlow,
                new FrontTransform(0, this)
        );
    }

    @Override
    public final MutableSharedFlow getUiState() {
        return this.events;
    }

    @Override
    public final StateFlow getStartTime() {
        return this.startTime;
    }

    @Override
    public final StateFlow getReferenceTime() {
        return this.referenceTime;
    }

    @Override
    public final void setBedtime(final Instant bedtime)  {
        // Each call gets a fresh random key, so two bedtimes at the same time still give distinct
        // alarms.
        final String fullKey = UUID.randomUUID().toString();
        final LocalTime time = DateConverter.toTimeOfDay(bedtime);
        final EmptySet repeatDays = EmptySet.INSTANCE;
        // The sound comes from the current settings, resolved against timeProvider's now rather
        // than the ticking flow.
        final SoundType sound = SleepSettings.resolveSound(
                ((SettingsEditor) this.dataStore).current(),
                this.timeProvider.now()
        );
        final SleepType sleepType = SleepTypeMapper.toSleepType(
                (SleepEvent) this.sleepEvent.getValue()
        );
        // A new alarm starts with an empty repeat set and the sleep type mapped from the current
        // sleep event.
        final Alarm newAlarm = new Alarm(fullKey, time, repeatDays, sound, true, sleepType, false);
        this.emit(this.events,newAlarm);
    }

    @Override
    public final void selectMode(String label) {
        final SettingsEditor settings = (SettingsEditor) this.dataStore;
        // The time stored for the label is combined with the current instant by
        // DateConverter.withTime before the event is built.
        final LocalTime time = SleepSettings.getInstantSetting(settings.current(), label);
        final Instant now = Clock.System.INSTANCE.now();
        var sleepEvent = SleepEventFactory.createEvent(
                label,
                DateConverter.withTime(time, now)
        );
        // When the factory returns null, the mode falls back to SleepNow at the current time.
        if (sleepEvent == null) {
            final Instant fallbackDate = Clock.System.INSTANCE.now();
            sleepEvent = new SleepNow(fallbackDate);
        }
        final var action = new SleepModeEditor(sleepEvent, 1);
        settings.update(action);
    }

    @Override
    public final void setSelectedDate(final LocalTime localTime) {
        // Keeps the current mode and changes only its time.
        final var currentValue = (SleepEvent) this.sleepEvent.getValue();
        final var selectedTime = DateConverter.withTime(localTime,
                Clock.System.INSTANCE.now()
        );
        final SleepEvent newValue;
        if (currentValue instanceof SleepAtTime) {
            // If withTime yields null, the existing date is kept.
            final var shouldSleepAtValue = selectedTime != null ? selectedTime : ((SleepAtTime) currentValue).date;
            newValue = new SleepAtTime(shouldSleepAtValue);
        } else if (currentValue instanceof SleepNow) {
            // Sleeping now ignores the picked time and restarts from the current instant.
            newValue = new SleepNow(
                    Clock.System.INSTANCE.now()
            );
        } else if (currentValue instanceof WakeUpAtTime) {
            // Example: a current WakeUpAtTime with 07:30 picked becomes a WakeUpAtTime at the
            // instant withTime builds from 07:30 and now.
            final var shouldWakeUpAtValue = selectedTime != null ? selectedTime : ((WakeUpAtTime) currentValue).date;
            newValue = new WakeUpAtTime(shouldWakeUpAtValue);
        } else {
            // Any other event type fails with NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
        // The new event is written only to the settings store; sleepEvent is a derived flow and is
        // never set directly here.
        final var action = new SleepModeEditor(newValue, 0);
        ((SettingsEditor) this.dataStore).update(action);
    }
}
