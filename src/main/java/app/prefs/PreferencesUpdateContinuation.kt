package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.first

// Reads the current preferences and stores a copy of them
private suspend fun PreferencesStore.updatePreferences() {
    // Takes only the current snapshot; later changes to the store are not observed here.
    val preferences = this.store.preferencesFlow().first()
    val preferencesMap = Collections.unmodifiableMap(preferences.preferencesMap)
    // The LinkedHashMap copy keeps the entry order while detaching from the snapshot's map.
    PreferencesStore.applyPreferences(this, MutablePreferences(LinkedHashMap(preferencesMap), true))
}
