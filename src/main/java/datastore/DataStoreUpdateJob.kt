/*
 * Runs the update function on the preferences, then freezes the instance it returns before handing
 * it back.
 */
package datastore

class DataStoreUpdateJob(
    private val delegate: suspend (Preferences) -> Preferences
) {

    suspend fun update(prefs: Preferences): Preferences {
        val newP = delegate(prefs)
        newP.frozen.set(true)
        return newP
    }
}
