package userdata

import androidx.datastore.preferences.core.Preferences
import prefs.PreferenceStore

/** The settings store as the settings screen holds it: the settings it shows and edits. */
interface DataStore : PreferenceStore {
    fun currentSettings(): Preferences
}
