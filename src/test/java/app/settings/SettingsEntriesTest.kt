/*
 * Checks two parts of the settings screen's wiring. The first test makes sure each
 * settings_fragment_* key string, used by the screen to look entries up, has the same value as its
 * key_* string, used by the click handler. It also checks that the keys inflated from
 * R.xml.settings are exactly those values plus the version entry. The second test builds a store
 * through PreferencesFactory after starting the lifecycle manager. It checks that a
 * FeatureCallback in store.listeners receives each edit's settings, and none once it is removed.
 */
package app.settings

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.AppLifecycleManager
import app.sleep.settings.SleepSettings
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import com.quanoria.android.apps.sleep.calculator.R
import datastore.ObservableDataStore
import observers.FeatureCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.PreferencesFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsEntriesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The screen finds each entry by its settings_fragment_* key, the click handler matches its key_* key. */
    @Test
    fun everyEntryReachesItsHandler() {
        // Pairs are compared by their string values, so two resources with different names pass as
        // long as they resolve to the same key.
        val pairs = mapOf(
            R.string.settings_fragment_sleep_cycle_time to R.string.key_sleep_cycle_duration,
            R.string.settings_fragment_fall_asleep_time to R.string.key_fall_asleep_duration,
            R.string.settings_fragment_auto_snooze to R.string.key_volume,
            R.string.settings_fragment_terms_of_use to R.string.key_pro_subscription,
            R.string.settings_fragment_bedtime_mode to R.string.key_remove_ads,
            R.string.settings_fragment_privacy_policy to R.string.key_privacy_policy,
            R.string.settings_fragment_sleep_check to R.string.key_privacy_options,
            R.string.settings_fragment_share_application to R.string.key_share_app,
            R.string.settings_fragment_rate to R.string.key_rate_app,
            R.string.settings_fragment_contact_us to R.string.key_contact_us,
            R.string.settings_fragment_about to R.string.key_show_more_apps,
        )
        for ((listenerKey, handlerKey) in pairs) {
            assertEquals(app.getString(handlerKey), app.getString(listenerKey))
        }

        // Inflating with a null root gives a standalone PreferenceScreen, without any fragment.
        val screen = PreferenceManager(app).inflateFromResource(app, R.xml.settings, null)
        val keys = mutableListOf<String>()
        // Recurses into categories and other groups, so only the keys of leaf entries are
        // gathered.
        fun collect(group: PreferenceGroup) {
            for (i in 0 until group.preferenceCount) {
                val preference = group.getPreference(i)
                if (preference is PreferenceGroup) collect(preference) else keys.add(preference.key)
            }
        }
        collect(screen)
        // The version entry has no handler pair, so it is added on its own. Sorting both lists
        // makes the check ignore order while still counting duplicates.
        val expected = pairs.values.map { app.getString(it) } + app.getString(R.string.settings_fragment_version)
        assertEquals(expected.sorted(), keys.sorted())
    }

    /** The settings screen hears of settings changes while it is listening, and no more once it has stopped. */
    @Test
    fun storeTellsItsListenersOfChanges() {
        // Clearing the singleton first lets LifecycleInitializer.create set it up again in this
        // process.
        AppLifecycleManager.instance = null
        LifecycleInitializer().create(app)
        // A store under its own name, "settings-listeners-test".
        val store = PreferencesFactory.create(app, "settings-listeners-test")
        val heard = mutableListOf<Preferences>()
        val listener = object : FeatureCallback {
            // Each call records the store's settings at that moment, so heard holds one snapshot
            // per notified edit.
            override fun onDataStoreChanged(dataStore: ObservableDataStore) {
                heard.add(dataStore.getSettings())
            }
        }

        store.listeners.add(listener)
        store.edit { it[SleepSettings.sleepCycleKey] = "100m" }
        // The value is in heard right after edit returns, with no idling, so the listener has been
        // called by then.
        assertEquals(listOf("100m"), heard.map { it[SleepSettings.sleepCycleKey] })
        // the volume dialog's value, saved as the settings callback saves it (as a float)
        store.edit(SaveFloatPreference(0.35))
        assertEquals(0.35, SleepSettings.getVolume(heard.last()), 1e-6)

        store.listeners.remove(listener)
        store.edit { it[SleepSettings.sleepCycleKey] = "80m" }
        // After removal heard still has two snapshots, while the store itself now holds "80m".
        assertEquals(2, heard.size)
        assertEquals("80m", store.currentSettings()[SleepSettings.sleepCycleKey])
    }
}
