package com.quanoria.android.apps.sleep.calculator.ui.front;

import androidx.lifecycle.W_2;

import com.google.android.gms.internal.measurement.D2_2;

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

import j$.time.Instant;

import java.util.UUID;

import flow.EventChannel;
import flow.ObservableField;
import flow.ObservableValue;
import flow.FlowFactory;
import flow.FlowSource;
import flow.ChannelFlow;

import view.walk.PrefFlag;

import app.utils.AppUtils;

import functions.CombineFunction;

import app.recommend.RecommendActionHandler;

import lambdas.LambdaAction;

import scheduling.AlarmScheduler;

import datetime.InstantDate;
import datetime.TimeOfDay;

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

    public final AlarmScheduler alarmRepository;

    public final SettingsStore dataStore;

    public final SleepRepository sleepRepository;

    public final TimeProvider timeProvider;
    public final EventChannel events;
    public final ObservableValue sleepEvent;
    public final ObservableValue referenceTime;

    public final ObservableValue startTime;

    public FrontViewModelImpl(
            AlarmScheduler alarmRepository,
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

        this.events = FlowFactory.createChannel(0,7,null);

        final var scope = W_2.h(this);
        // Timer ticks become a state flow in the view model scope. The given InstantDate is the
        // value until the first tick.
        final var timeFlow  = FlowFactory.stateIn(
                new ChannelFlow(
                        new TimerFlowBlock(timerHelper,null),
                        EmptyCoroutineContext.INSTANCE,-2,BufferOverflow.SUSPEND
                ),
                scope,
                new InstantDate(
                        D2_2.k("instant(...)")
                )
        );
        // sleepEvent combines settings with the timer, so it recomputes on every tick as well as
        // on every settings change.
        this.sleepEvent = AppUtils.combineStateFlow(
                W_2.h(this),
                ((SettingsEditor) dataStore).observe(W_2.h(this)),
                timeFlow,
                new LambdaAction(1)
        );
        // Two separate values are derived from settings; both feed the cycle calculation below.
        final var sleepSequenceFlow = AppUtils.buildStateFlow(
                W_2.h(this),
                ((SettingsEditor) dataStore).observe(W_2.h(this)),
                new DescriptorAction(14)
        );
        final var sleepSummaryFlow = AppUtils.buildStateFlow(
                W_2.h(this),
                ((SettingsEditor) dataStore).observe(W_2.h(this)),
                new DescriptorAction(15)
        );
        final var cycleScope = W_2.h(this);
        final var cycleCalculator = new CycleCalculator(this);
        final var combineFunction = new CombineFunction(cycleCalculator);
        // The flow order must match the argument order of calculateCycles, which also builds the
        // initial value synchronously so the list has data before any emission.
        final FlowSource[] flows = { this.sleepEvent, timeFlow, sleepSequenceFlow, sleepSummaryFlow };
        final var cycleStateFlow = FlowFactory.stateIn(
                new PrefFlag( flows, 24, combineFunction ),
                cycleScope,
                cycleCalculator.calculateCycles(this.sleepEvent.getValue(),timeFlow.getValue(),sleepSequenceFlow.getValue(),sleepSummaryFlow.getValue())
        );

        // referenceTime is recomputed whenever sleepEvent or the timer changes.
        this.referenceTime = AppUtils.combineStateFlow(
                W_2.h(this),
                this.sleepEvent,
                timeFlow,
                new RecommendActionHandler(15, this)
        );
        this.startTime = AppUtils.buildStateFlow(
                W_2.h(this),
                cycleStateFlow,
                new FrontTransform(0, this)
        );
    }

    /**
     * This returns the event channel that setBedtime sends new alarms to.
     */
    @Override
    public final EventChannel getUiState() {
        return this.events;
    }

    @Override
    public final ObservableValue getStartTime() {
        return this.startTime;
    }

    @Override
    public final ObservableValue getReferenceTime() {
        return this.referenceTime;
    }

    @Override
    public final void setBedtime(final InstantDate bedtime)  {
        // Each new alarm gets a fresh random id, so repeated calls never reuse one.
        final String fullKey = UUID.randomUUID().toString();
        final TimeOfDay time = DateConverter.toTimeOfDay(bedtime);
        final EmptySet repeatDays = EmptySet.INSTANCE;
        // The sound is resolved from current settings and the provider's current time.
        final SoundType sound = SleepSettings.resolveSound(
                ((SettingsEditor) this.dataStore).current(),
                this.timeProvider.now()
        );
        // The sleep type follows the mode active at call time, not a later change.
        final SleepType sleepType = SleepTypeMapper.toSleepType(
                (SleepEvent) ((ObservableField) this.sleepEvent.flow).getValue()
        );
        final Alarm newAlarm = new Alarm(fullKey, time, repeatDays, sound, true, sleepType, false);
        // The alarm is only sent as an event here; nothing is saved or scheduled in this method.
        this.sendEvent(this.events,newAlarm);
    }

    @Override
    public final void setAlarmLabel(String label) {
        final SettingsEditor settings = (SettingsEditor) this.dataStore;
        final TimeOfDay time = SleepSettings.parseTime(settings.current(), label);
        final Instant now = D2_2.k("instant(...)");
        var sleepEvent = SleepEventFactory.create(
                label,
                DateConverter.withTime(time, new InstantDate(now))
        );
        // If the label yields no sleep event, the stored mode falls back to SleepNow, so it is
        // never null.
        if (sleepEvent == null) {
            final Instant fallbackNow = D2_2.k("instant(...)");
            final InstantDate fallbackDate = new InstantDate(fallbackNow);
            sleepEvent = new SleepNow(fallbackDate);
        }
        final var action = new SleepModeEditor(sleepEvent, 1);
        settings.update(action);
    }

    @Override
    public final void setSelectedDate(final TimeOfDay localTime) {
        final var currentValue = (SleepEvent) ((ObservableField)this.sleepEvent.flow).getValue();
        final var selectedTime = DateConverter.withTime(localTime,new InstantDate(
                (Instant)D2_2.k("instant(...)")
        ));
        final SleepEvent newValue;
        if (currentValue instanceof SleepAtTime) {
            // A null selectedTime keeps the previous date for SleepAtTime and WakeUpAtTime.
            // SleepNow always ignores the selected time and takes a fresh instant.
            final var shouldSleepAtValue = selectedTime != null ? selectedTime : ((SleepAtTime) currentValue).date;
            newValue = new SleepAtTime(shouldSleepAtValue);
        } else if (currentValue instanceof SleepNow) {
            newValue = new SleepNow(new InstantDate(
                    D2_2.k("instant(...)")
            ));
        } else if (currentValue instanceof WakeUpAtTime) {
            final var shouldWakeUpAtValue = selectedTime != null ? selectedTime : ((WakeUpAtTime) currentValue).date;
            newValue = new WakeUpAtTime(shouldWakeUpAtValue);
        } else {
            // Any other SleepEvent type throws rather than being stored.
            throw new NoWhenBranchMatchedException();
        }
        final var action = new SleepModeEditor(newValue, 0);
        ((SettingsEditor) this.dataStore).update(action);
    }
}
