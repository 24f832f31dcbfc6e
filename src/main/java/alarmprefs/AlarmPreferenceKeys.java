package alarmprefs;

import androidx.datastore.preferences.core.Preferences;

import app.sleep.settings.SleepSettings;

/** The settings keys the alarm code writes: the chosen sound (by its id) and the count of scheduled alarms. */
public final class AlarmPreferenceKeys {
    public static final Preferences.Key soundKey = SleepSettings.soundKey;
    public static final Preferences.Key counterKey = SleepSettings.primaryKey;

    private AlarmPreferenceKeys() {
    }
}
