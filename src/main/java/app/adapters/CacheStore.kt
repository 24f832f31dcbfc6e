package app.adapters

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.device.EditPutAction
import app.device.SetValueEdit
import app.lifecycle.AppLifecycleManager
import com.google.firebase.analytics.FirebaseAnalytics
import preferences.PreferencesProvider

/**
 * The analytics lib's user properties: every value set is stored (under paramPrefix + name); the ones sent to
 * Analytics are the names the app asked for (manualParams) and the ones the remote config lists
 * (excludeParams, from "loggedUserProperties"). A name no longer sent is cleared in Analytics.
 */
class CacheStore {
    /** Key of the names sent last time (Java: primaryKey). */
    lateinit var primaryKey: Preferences.Key<Set<String>>

    /** Key of the names of all stored values (Java: secondaryKey). */
    lateinit var secondaryKey: Preferences.Key<Set<String>>
    lateinit var paramPrefix: String
    lateinit var prefs: PreferencesProvider
    lateinit var manualParams: MutableSet<String?>
    lateinit var excludeParams: Set<String>
    lateinit var lastEffectiveParams: Set<String>
    /** Names of all stored values (Kotlin: storedKeys). */
    lateinit var keys: MutableSet<String>
    lateinit var allKeys: Set<String?>

    var manualParamsKey: Preferences.Key<Set<String>>
        get() = primaryKey
        set(value) { primaryKey = value }

    var storedParamsKey: Preferences.Key<Set<String>>
        get() = secondaryKey
        set(value) { secondaryKey = value }

    var storedKeys: MutableSet<String>
        get() = keys
        set(value) { keys = value }

    fun paramKey(name: String): Preferences.Key<String> = stringPreferencesKey(paramPrefix + name)

    fun put(name: String, value: String) {
        prefs.edit(EditPutAction(1, this, name, value))
    }

    /** Forgets every stored value and the names sent (a first run). */
    fun clearAll() {
        prefs.edit { editor -> storedKeys.forEach { editor.remove(paramKey(it)) } }
        storedKeys.clear()
        prefs.edit(SetValueEdit(this, emptySet(), 1))
        prefs.edit(SetValueEdit(this, emptySet(), 0))
    }

    /** Sends the values of the names to send, clears the names sent before and no longer, and saves the set. */
    fun syncUserProperties() {
        val analytics = FirebaseAnalytics.getInstance(requireNotNull(AppLifecycleManager.instance).context)
        val effective = (manualParams + excludeParams).filterNotNull().toSet()
        val snapshot = prefs.snapshot()
        effective.forEach { analytics.setUserProperty(it, snapshot[paramKey(it)]) }
        (lastEffectiveParams - effective).forEach { analytics.setUserProperty(it, null) }
        lastEffectiveParams = effective
        prefs.edit(SetValueEdit(this, effective, 0))
    }
}
