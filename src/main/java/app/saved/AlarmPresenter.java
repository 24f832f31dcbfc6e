/*
 * Abstract view model for the saved-alarms screen. Implementations expose alarm events and sorted
 * alarms as flows and handle clicks, toggles, delete-all and add requests.
 */
package app.saved;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import alarm.model.Alarm;

import app.screen.BaseViewModel;

public abstract class AlarmPresenter extends BaseViewModel {
    public abstract StateFlow getAlarmEvents();

    public abstract SharedFlow getSortedAlarms();

    public abstract void onAlarmClick(Alarm alarm);

    public abstract void onAlarmToggled(Alarm alarm, boolean enabled);

    public abstract void onDeleteAll();

    public abstract void onAddAlarm();
}
