package app.saved;

import alarm.model.Alarm;

import flows.DataStream;
import flows.SignalStream;
import app.screen.BaseViewModel;

/**
 * View model contract for the saved alarms screen. onAlarmToggled receives the new enabled state.
 */
public abstract class AlarmPresenter extends BaseViewModel {
    public abstract SignalStream getAlarmEvents();

    public abstract DataStream getSortedAlarms();

    public abstract void onAlarmClick(Alarm alarm);

    public abstract void onAlarmToggled(Alarm alarm, boolean enabled);

    public abstract void onCreateAlarm();

    public abstract void onRefresh();
}
