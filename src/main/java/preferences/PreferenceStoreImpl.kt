package preferences

import androidx.datastore.preferences.core.MutablePreferences
import prefs.PreferenceStore

/** The settings store as the settings screen writes it: an edit is applied now and saved in the background. */
interface PreferenceStoreImpl : PreferenceStore {
    fun edit(action: (MutablePreferences) -> Any?)
}
