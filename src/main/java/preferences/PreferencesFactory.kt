/*
 * Builds each settings store once: the first create for a file makes a DataStore on its own IO
 * scope, and later calls with that name return the cached provider.
 */
package preferences

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object PreferencesFactory {
    private val stores = HashMap<String, PreferencesProvider>()

    /** The settings store of the given name (null: the app's settings); one per file and process. */
    @JvmStatic
    fun create(context: Context, name: String?): PreferencesProvider = synchronized(stores) {
        // A null name and "settings" name the same file, so they get the same store.
        val file = name ?: "settings"
        stores.getOrPut(file) {
            // With a SupervisorJob, one failed save doesn't cancel the scope's later saves.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
                context.applicationContext.preferencesDataStoreFile(file)
            }
            PreferencesProvider(dataStore, scope)
        }
    }
}
