package datastore

import androidx.datastore.preferences.core.Preferences

/** The current settings of the app's settings store. */
interface DataStoreSleepSource {
    fun current(): Preferences
}
