package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import datastore.DataStoreSleepSource
import datastore.ObservableDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import settings.SettingsStore
import settingsimpl.SettingsEditor
import source.SleepSource

/**
 * The app's settings: one DataStore of preferences with an in-memory snapshot, read at once and kept current.
 * Writes change the snapshot at once and are told to the listeners; each background save writes the latest snapshot.
 */
class PreferencesProvider(@JvmField val dataStore: DataStore<Preferences>, private val scope: CoroutineScope) :
    ObservableDataStore(), SettingsStore, SettingsEditor, SleepSource, DataStoreSleepSource, settings.AudioSettings,
    userdata.DataStore, PreferenceStoreImpl {
    private val state = MutableStateFlow(runBlocking { dataStore.data.first() })

    override fun current(): Preferences = state.value

    fun getPreferences(): Preferences = current()

    /** The same snapshot, under the names the maker's libs use (preferences(), snapshot(), data()). */
    fun preferences(): Preferences = current()

    fun snapshot(): Preferences = current()

    fun data(): Preferences = current()

    override fun settings(): Preferences = current()

    override fun getSettings(): Preferences = current()

    override fun currentSettings(): Preferences = current()

    /** The settings as they change; the scope is the caller's, the flow is shared. */
    override fun observe(scope: CoroutineScope): StateFlow<Preferences> = state.asStateFlow()

    override fun update(action: (MutablePreferences) -> Unit) {
        synchronized(state) { state.value = state.value.toMutablePreferences().also(action).toPreferences() }
        scope.launch { dataStore.updateData { state.value } }
        notifyListeners()
    }

    /** As update; the action may be a Java Function1 whose result is ignored. */
    override fun edit(action: (MutablePreferences) -> Any?) = update { action(it) }
}
