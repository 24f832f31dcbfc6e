/*
 * Copies the preferences into a new unfrozen map and lets the delegate mutate that copy. It
 * returns the copy and ignores the delegate's own result.
 */
package datastore

class PreferencesCopyJob(
    private val delegate: suspend (Preferences?) -> Preferences,
) {
    suspend fun copy(p: Preferences): Preferences {
        val prefs = Preferences(LinkedHashMap(p.asMap()), frozen = false)
        delegate(prefs)
        return prefs
    }
}
