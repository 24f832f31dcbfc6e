/*
 * Abstract contract for the front screen's view model. It reads the reference time, start time and
 * UI state flows, and sets the mode, bedtime and selected time.
 */
package app.front;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalTime;

import app.screen.BaseViewModel;

public abstract class FrontViewModel extends BaseViewModel {

    public abstract void selectMode(String label);

    public abstract StateFlow getReferenceTime();

    public abstract StateFlow getStartTime();

    public abstract MutableSharedFlow getUiState();

    public abstract void setBedtime(Instant time);

    public abstract void setSelectedDate(LocalTime time);
}
