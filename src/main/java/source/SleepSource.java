package source;

/** The app's settings store (preferences.PreferencesProvider) as the saved-alarms view model holds it. */
public interface SleepSource {
}
