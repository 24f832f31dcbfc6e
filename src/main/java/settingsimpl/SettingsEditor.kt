/*
 * Reads the settings as a current snapshot or as a StateFlow kept in the caller's scope, and
 * changes them by running an action on MutablePreferences.
 */
package settingsimpl

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** Reading, following and writing the app's settings (preferences.PreferencesProvider). */
interface SettingsEditor {
    fun current(): Preferences

    fun observe(scope: CoroutineScope): StateFlow<Preferences>

    fun update(action: (MutablePreferences) -> Unit)
}
