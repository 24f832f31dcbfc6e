package settings;

import androidx.datastore.preferences.core.Preferences;

/** The settings store as the volume dialog reads it: the current snapshot of the stored settings. */
public interface AudioSettings {
    Preferences settings();
}
