package app.alarm.ui;

import java.util.Set;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.datetime.LocalTime;

import alarm.model.SleepType;
import alarm.model.SoundType;

import app.screen.BaseViewModel;

import state.DetailState;

/**
 * The alarm screen's view model: the alarm being edited as a DetailState, the screen's one-off events, the
 * row setters, and the two writes. Saving is the launch the implementation names onStart, deleting the one it
 * names onBack; both end with an event that closes the screen.
 */
public abstract class DetailViewModel extends BaseViewModel {

    /** Writes the alarm: inserted when new, replaced when already stored; then the screen closes. */
    public abstract void onStart();

    /** Deletes the alarm; then the screen closes. */
    public abstract void onBack();

    public abstract StateFlow<DetailState> getUiState();

    public abstract SharedFlow<Object> getEvents();

    public abstract void setRepeatDays(Set repeatDays);

    public abstract void setSleepType(SleepType sleepType);

    public abstract void setSound(SoundType sound);

    public abstract void setTime(LocalTime time);

    /** The state as the layout reads it. */
    public final StateFlow<DetailState> getDetail() {
        return getUiState();
    }

    /** The state as the click handling reads it. */
    public final StateFlow<DetailState> getState() {
        return getUiState();
    }

    public final void saveAlarm() {
        onStart();
    }

    public final void deleteAlarm() {
        onBack();
    }
}
