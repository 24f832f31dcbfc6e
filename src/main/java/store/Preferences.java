package store;

/** The app's settings store (preferences.PreferencesProvider) as the volume dialog holds it. */
public interface Preferences {
}
