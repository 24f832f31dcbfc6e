package timing

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

/** The settings key of a saved point in time, stored as epoch milliseconds. */
object TimestampPreferences {
    @JvmField val timestampKey: Preferences.Key<Long> = longPreferencesKey("timestamp")
}
