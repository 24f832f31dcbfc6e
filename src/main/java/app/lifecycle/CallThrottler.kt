package app.lifecycle

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlin.time.Duration
import kotlinx.coroutines.flow.first

/**
 * Rate limit of a recurring offer (feedback, recommended apps, billing invitation), kept in a DataStore under
 * its name. Each tryCall() is one occasion (an app start). Once started, a call is allowed when `period` has
 * passed since the last allowed one or `callLimit` occasions have been counted since, and never sooner than
 * `minInterval` after it. The first occasion starts the clock; it is itself allowed only if `allowFirst`.
 */
class CallThrottler(
    private val store: DataStore<Preferences>,
    private val name: String,
    private val period: Duration,
    private val callLimit: Int,
    private val minInterval: Duration,
    private val allowFirst: Boolean,
) {
    /** Set when the first occasion started the clock; reset() clears it, and the next occasion starts over. */
    @JvmField val flagKey: Preferences.Key<Boolean> = booleanPreferencesKey("${name}_started")
    private val lastKey = longPreferencesKey("${name}_last")
    private val countKey = intPreferencesKey("${name}_count")

    /** Time source in epoch milliseconds. */
    @JvmField var clock: () -> Long = System::currentTimeMillis

    suspend fun tryCall(): Boolean {
        var allowed = false
        store.edit { prefs ->
            val now = clock()
            if (prefs[flagKey] != true) {
                prefs[flagKey] = true
                prefs[lastKey] = now
                prefs[countKey] = 0
                allowed = allowFirst
                return@edit
            }
            val since = now - (prefs[lastKey] ?: now)
            val count = (prefs[countKey] ?: 0) + 1
            allowed = since >= minInterval.inWholeMilliseconds &&
                (since >= period.inWholeMilliseconds || count >= callLimit)
            if (allowed) {
                prefs[lastKey] = now
                prefs[countKey] = 0
            } else {
                prefs[countKey] = count
            }
        }
        return allowed
    }

    suspend fun isStarted(): Boolean = store.data.first()[flagKey] == true

    suspend fun reset() {
        store.edit { it[flagKey] = false }
    }
}
