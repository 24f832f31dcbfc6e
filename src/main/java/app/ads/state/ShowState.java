package app.ads.state;

/** Whether a loaded ad can be shown now: ShowSuccess (on an activity) or ShowError. */
public interface ShowState {
}
