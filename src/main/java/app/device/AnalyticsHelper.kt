package app.device

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.core.preferenceStore
import app.lifecycle.AppLifecycleManager
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import preferences.PreferencesProvider

/**
 * What the analytics lib keeps for issue reports: the recent actions and screens, the user properties set,
 * values the app saves for reports (put), and the ids of the issues reported before. Java code names it
 * SettingsStore; the Tracker's own instance is an AnalyticsHelper.
 */
open class SettingsStore {
    @JvmField val actions: MutableList<String> = RecentList()
    @JvmField val screens: MutableList<String> = RecentList()
    @JvmField val userProperties = UserProperties()

    @JvmField val prefix = "SP_"
    @JvmField val keySetKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("savedKeys")
    @JvmField val listKey: Preferences.Key<String> = stringPreferencesKey("previousIssues")
    @JvmField val versionKey: Preferences.Key<String> = stringPreferencesKey("reportedVersion")

    val analyticsSaver: PreferencesProvider get() = getAppContext().preferenceStore

    /** Names of the values saved for reports. */
    @JvmField val keys: MutableSet<String> =
        (analyticsSaver.snapshot()[keySetKey] ?: emptySet()).toMutableSet()

    val savedPrefs: Set<String> get() = keys

    fun put(key: String, value: String) {
        analyticsSaver.edit(EditPutAction(0, this, key, value))
    }

    fun getPreviousIssues(): List<String> =
        analyticsSaver.snapshot()[listKey]?.split(";")?.filter { it.isNotEmpty() } ?: emptyList()

    /**
     * Records the error as a non-fatal Crashlytics report under a new issue id, with the recent screens and
     * actions, the saved values and the listeners' log lines as keys; the id is kept among the previous issues.
     * A listener or Crashlytics failure makes the whole report a failure.
     */
    suspend fun report(e: Throwable?, listeners: Set<SuspendAction>): Result<Any?> = runCatching {
        val logs = coroutineScope { collectToList(listeners) }
        val issueId = UUID.randomUUID().toString()
        val saved = analyticsSaver.snapshot()
        val keysAndValues = CustomKeysAndValues.Builder()
            .putString("IssueId", issueId)
            .putString("Screens", screens.joinToString(","))
            .putString("Actions", actions.joinToString(","))
            .putString("Logs", logs.joinToString("\n"))
        keys.forEach { keysAndValues.putString(it, saved[stringPreferencesKey(prefix + it)] ?: "") }
        userProperties.values.forEach { (k, v) -> keysAndValues.putString("UP_$k", v) }
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKeys(keysAndValues.build())
        crashlytics.recordException(e ?: IssueReport(issueId))
        analyticsSaver.edit(EditFunction(this, 1, ArrayList(getPreviousIssues() + issueId)))
        Log.d("halo_firebase_lib", "Reported issue $issueId")
        issueId
    }

    /** A report the user asked for without an error. */
    class IssueReport(issueId: String) : Exception("User report $issueId")

    /** The last 50 entries: older ones drop off the front. */
    private class RecentList : ArrayList<String>() {
        override fun add(element: String): Boolean = super.add(element).also { if (size > 50) removeAt(0) }
    }

    class UserProperties {
        @JvmField val values: MutableMap<String, String> = LinkedHashMap()

        @Synchronized
        fun update(block: (MutableMap<String, String>) -> Unit) = block(values)
    }

    companion object {
        @JvmStatic
        fun getAppContext(): Context = requireNotNull(AppLifecycleManager.instance).context

        @JvmStatic
        fun contextOf(store: SettingsStore): Context = getAppContext()
    }
}

/** The analytics lib's report data held by the app's Tracker. */
class AnalyticsHelper : SettingsStore() {
    companion object {
        @JvmStatic
        fun appContext(): Context = getAppContext()
    }
}

/** A DataStore key of any value type (what Java writes `new Preferences.Key<T>(name)`; a key is its name). */
@Suppress("UNCHECKED_CAST")
fun <T> PreferenceKey(name: String): Preferences.Key<T> = stringPreferencesKey(name) as Preferences.Key<T>
