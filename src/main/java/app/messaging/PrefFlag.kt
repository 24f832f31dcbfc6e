package app.messaging

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * The remote-messaging lib's key of the ids of the messages already shown (a string set in its store).
 * The int is the holder's number among the lib's key holders; this lib has only this one.
 */
class PrefFlag(@Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField val key: Preferences.Key<Set<String>> = stringSetPreferencesKey("shownMessageIds")
}
