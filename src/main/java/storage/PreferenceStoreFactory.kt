package storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import preferences.PreferencesFactory

/**
 * The DataStore of a named store, for code that reads and writes it directly (throttlers, the feedback flag).
 * It is the one the settings store of that name holds: a file has one DataStore per process.
 */
object PreferenceStoreFactory {
    @JvmStatic
    fun create(context: Context, name: String): DataStore<Preferences> = PreferencesFactory.create(context, name).dataStore
}
