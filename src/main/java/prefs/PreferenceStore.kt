package prefs

/** The app's settings store (preferences.PreferencesProvider) as the settings screen's injection holds it. */
interface PreferenceStore
