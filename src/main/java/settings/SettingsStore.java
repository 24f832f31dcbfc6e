package settings;

/** The app's settings store (preferences.PreferencesProvider) as the view models hold it. */
public interface SettingsStore {
}
