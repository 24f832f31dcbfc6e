/*
 * Puts the ads lib's settings behind a PreferencesProvider. AdsStore reads the provider's current
 * snapshot and sends its edits straight to it. Its companion's get wraps any named store from
 * PreferencesFactory as a DataStore of Preferences, built on the same snapshot and edits.
 */
package app.ads.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import preferences.PreferencesFactory
import preferences.PreferencesProvider

/**
 * The ads lib's store ("ADS_PREFERENCES847"): the force-interstitial flag, counters and reward periods. Reads
 * see every edit at once; edits are saved in the background.
 */
class AdsStore(private val provider: PreferencesProvider) {
    fun getState(): Preferences = provider.current()

    fun dispatch(event: ForceInterstitialEvent) {
        // Writes the event's flag under the AdsManager key, replacing any earlier value.
        update { it[AdsManager.showInterstitialOnNextClickKey] = event.showInterstitialOnNextClick }
    }

    fun update(edit: (MutablePreferences) -> Unit) {
        provider.update(edit)
    }

    companion object {
        const val NAME = "ADS_PREFERENCES847"

        /** A store of the given name as a DataStore. */
        @JvmStatic
        fun get(context: Context, name: String): DataStore<Preferences> {
            val provider = PreferencesFactory.create(context, name)
            return object : DataStore<Preferences> {
                override val data: Flow<Preferences> = provider.observe(CoroutineScope(Dispatchers.Unconfined))

                // The transform sees the current snapshot. Its result then replaces the whole
                // store: the store is cleared first, so keys the transform dropped are removed
                // too, and then each remaining entry is copied back under its own key.
                override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
                    val updated = transform(provider.current())
                    provider.update { preferences ->
                        preferences.clear()
                        @Suppress("UNCHECKED_CAST")
                        updated.asMap().forEach { (key, value) -> preferences[key as Preferences.Key<Any>] = value }
                    }
                    return provider.current()
                }
            }
        }
    }
}
