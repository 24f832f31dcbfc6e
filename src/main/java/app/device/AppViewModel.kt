/*
 * Acts as the app's Tracker on top of Firebase. At construction it restores or creates a persisted
 * id and sets it as the Crashlytics and Analytics user id. It also reads remote config into
 * currentConfig, then launches a config refresh and a Play services check on the lifecycle owner's
 * scope. Remote config goes from fetchAndActivate through collectRemoteConfig into currentConfig,
 * and refreshAndNotify sends a changed map to attached MapConsumers. User properties go through
 * cacheStore, which keeps them in the preference store and pushes them out with
 * syncUserProperties. Fragments registered by trackScreen produce screen_view events through the
 * lifecycle callbacks. AppLifecycleManager.instance must be set before construction, because every
 * access to it goes through requireNotNull.
 */
package app.device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.adapters.CacheStore
import app.utils.ConnectionProbe.checkConnection
import app.core.preferenceStore
import app.dispatch.StatsProvider
import app.lifecycle.AppLifecycleManager
import app.lifecycle.CallPriority
import app.utils.AppUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.URL
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class AppViewModel : Tracker, DefaultLifecycleObserver {
    /**
     * Key of the persisted id: whether it is present tells a first start from a returning one, and
     * getVersion reads it back.
     */
    @JvmField val firebaseIdKey = PreferenceKey<String>("FirebaseIdV1")
    private val analyticsHelper = AnalyticsHelper()
    /**
     * Loads lastEffectiveParams and storedKeys from their persisted sets, with empty sets as the
     * fallback. allKeys is built once from manualParams, which is empty here, plus excludeParams,
     * so keys added to manualParams later do not enter it.
     */
    private val cacheStore: CacheStore = CacheStore().apply {
        val sendKeysKey = PreferenceKey<Set<String>>("sendKeys")
        manualParamsKey = sendKeysKey
        val storedKeysKey = PreferenceKey<Set<String>>("storedKeys")
        storedParamsKey = storedKeysKey
        paramPrefix = "UPM_"
        val store = requireNotNull(AppLifecycleManager.instance).context.preferenceStore
        prefs = store
        val params = LinkedHashSet<String?>()
        manualParams = params
        excludeParams = AppUtils.currentParamKeys()
        lastEffectiveParams = store.snapshot().get(sendKeysKey) ?: emptySet()
        storedKeys = (store.snapshot().get(storedKeysKey) ?: emptySet()).toMutableSet()
        allKeys = buildSet {
            addAll(params)
            addAll(excludeParams)
        }
    }
    /**
     * Weak keys let a destroyed owner drop out even without onDestroy; the values are the names
     * passed to trackScreen.
     */
    private val screenByObserver = WeakHashMap<LifecycleOwner, String>()

    /**
     * Both sets are backed by ConcurrentHashMap, so listeners can be added or removed while
     * another coroutine iterates them, as refreshAndNotify does with observers.
     */
    private val callbacks: MutableSet<SuspendAction> = Collections.newSetFromMap(ConcurrentHashMap())
    private val observers: MutableSet<MapConsumer> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Holds the last map read by collectRemoteConfig; refreshConfigChanged compares against it to
     * decide whether anything changed.
     */
    private var currentConfig: Map<String, String> = emptyMap()

    init {
        if (!"info@app-support.example".contains("@")) {
            throw IllegalArgumentException("Wrong email format")
        }

        val storedVersion = requireNotNull(AppLifecycleManager.instance).context.preferenceStore
            .snapshot().get(firebaseIdKey)

        // With no stored id this is a first start, so cached parameters are cleared and the last
        // effective set is reset. Otherwise the excluded keys are re-read and the user properties
        // are synced again.
        if (storedVersion == null) {
            cacheStore.clearAll()
            cacheStore.lastEffectiveParams = emptySet()
        } else {
            cacheStore.excludeParams = AppUtils.currentParamKeys()
            cacheStore.syncUserProperties()
        }

        // A new UUID is generated and saved only on a first start, so later starts reuse the same
        // id.
        val firebaseId = if (storedVersion != null) {
            storedVersion
        } else {
            UUID.randomUUID().toString().also {
                val prefs = requireNotNull(AppLifecycleManager.instance).context.preferenceStore
                prefs.edit { editor -> editor[firebaseIdKey] = it }
            }
        }

        getCrashlytics().setUserId(firebaseId)
        getAnalytics().setUserId(firebaseId)

        // This first map comes from the config that is already active, before any fetch.
        Log.d("halo_firebase_lib", arrayOf("Starting app with remote config ${collectRemoteConfig().also {
            currentConfig = it
        }}").joinToString(", "))

        val app = requireNotNull(AppLifecycleManager.instance)
        // The supplier reads currentConfig each time it is called, so it sees later refreshes.
        app.onRemoteConfigReady({ currentConfig }, CallPriority(0.99))
        // Once per start: the remote config is fetched, and a changed map goes to the consumers.
        app.lifecycleOwner.lifecycleScope.launch { refreshAndNotify() }

        // This runs in its own coroutine, so waiting for an activity does not hold up the config
        // fetch.
        app.lifecycleOwner.lifecycleScope.launch {
            ensurePlayServices(app.awaitActivity())
        }
    }

    /**
     * Any failure of the availability task is recorded in Crashlytics with no extra keys and
     * logged rather than rethrown.
     */
    suspend fun ensurePlayServices(activity: Activity) {
        try {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity).await()
        } catch (e: Throwable) {
            logErrorData(e, emptyMap())
            Log.d("halo_firebase_lib", e.toString(), e)
        }
    }

    /**
     * The Result holds true only when the collected map differs from the one before the fetch. A
     * failed probe or fetch gives a failure Result and leaves currentConfig as it was.
     */
    suspend fun refreshConfigChanged(): Result<Boolean> {
        return runCatching {
            // Only fetch when the network is reachable
            checkConnection(URL("https://www.google.com/"), 5.seconds).getOrThrow()
            // Captured before the fetch so that the comparison sees the old map.
            val current = currentConfig
            FirebaseRemoteConfig.getInstance().fetchAndActivate().await()
            collectRemoteConfig().also { currentConfig = it } != current
        }
    }

    /**
     * Values are trimmed and blank ones dropped: " on " becomes "on", while a value of only spaces
     * leaves its key out of the map.
     */
    fun collectRemoteConfig(): Map<String, String> {
        val result = FirebaseRemoteConfig.getInstance().all

        return result.mapNotNull { (key, value) ->
            val valueString = value.asString().trim().takeIf { it.isNotBlank() }
            valueString?.let {
                key to it
            }
        }.toMap()
    }

    fun getCrashlytics(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }

    /**
     * On a change, the excluded keys are re-read and user properties synced before observers get
     * the new map. A false or failed result notifies no one.
     */
    suspend fun refreshAndNotify(): Result<Boolean> {
        return refreshConfigChanged().also { result ->
            if (result.getOrNull() == true) {
                Log.d("halo_firebase_lib", arrayOf("Updated remote config $currentConfig").joinToString(", "))
                val paramsKeys = cacheStore

                paramsKeys.excludeParams = AppUtils.currentParamKeys()
                paramsKeys.syncUserProperties()

                observers.forEach {
                    it.accept(currentConfig)
                }
            }
        }
    }

    /**
     * Each start of a tracked owner logs its screen view once. getValue throws for an owner that
     * trackScreen never registered.
     */
    override fun onStart(owner: LifecycleOwner) {
        val screenName = screenByObserver.getValue(owner)
        logScreenView(screenName)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removes the entry at once instead of waiting for the weak key to be collected.
        screenByObserver.remove(owner)
    }

    override fun logAction(
        actionName: String,
        params: Map<String, String>,
    ) {

        // The action is added to the helper's history before the event is sent.
        analyticsHelper.actions.add(actionName)

        val analytics = getAnalytics()
        // Event names are cut to 40 characters, parameter values to 36
        val eventName = "M$actionName".let { if (it.length > 40) it.substring(0..39) else it }
        analytics.logEvent(
            eventName,
            Bundle().apply {
                // A value over 36 characters keeps its first 36; keys are passed through as given.
                params.forEach { (key, value) ->
                    putString(key, if (value.length > 36) value.substring(0..35) else value)
                }
            },
        )
    }

    fun getAnalytics(): FirebaseAnalytics {
        return Firebase.analytics
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun isEnabled(): Boolean {
        // The enabled state mirrors whether Crashlytics saw a crash on the previous run.
        return getCrashlytics().didCrashOnPreviousExecution()
    }

    override fun setListener(listener: SuspendAction) {
        callbacks.add(listener)
    }

    override suspend fun handleError(
        e: Throwable,
    ): Result<Any?> {
        // The callbacks registered through setListener are handed to the helper along with the
        // error.
        return analyticsHelper.report(e, callbacks)
    }

    override fun logErrorData(e: Throwable, additionalData: Map<String, String>) {
        // Custom keys are set before recordException so that the recorded exception carries them.
        getCrashlytics().setCustomKeys(
            CustomKeysAndValues.Builder().also {
                additionalData.forEach { (key, value) ->
                    it.putString(key, value)
                }
            }.build(),
        )

        getCrashlytics().recordException(e)
    }

    override fun setUserId(userId: String?) {
        val paramsKeys = cacheStore

        // The id is added even when null, since manualParams holds nullable entries.
        paramsKeys.manualParams.add(userId)
        paramsKeys.syncUserProperties()
    }

    override fun getProperties(): Map<String, String> {
        return currentConfig
    }

    override fun getVersion(): String {
        // Throws if no id has been stored; init writes one on a first start.
        return requireNotNull(
            requireNotNull(AppLifecycleManager.instance).context.preferenceStore.snapshot().get(firebaseIdKey),
        )
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    fun logScreenView(screenName: String?) {
        if (screenName != null) {
            Log.d("halo_firebase_lib", arrayOf("Logging screen view $screenName").joinToString(", "))
            analyticsHelper.screens.let {
                // Only consecutive repeats are collapsed: A, A, B records A, B, while A, B, A
                // keeps all three.
                if (it.lastOrNull() != screenName) {
                    it.add(screenName)
                }
            }
        }

        val analytics = getAnalytics()
        // The screen value is cut to 36 characters, whereas event names in logAction are cut to
        // 40.
        val screenValue = "M$screenName"
        analytics.logEvent(
            "screen_view",
            Bundle().apply {
                putString("screen_name", if (screenValue.length > 36) screenValue.substring(0..35) else screenValue)
            },
        )
    }

    override fun attach(listener: MapConsumer) {
        observers.add(listener)
    }

    override fun detach(fragment: MapConsumer) {
        observers.remove(fragment)
    }

    override fun createIntent(
        subject: String,
        body: String?,
    ): Intent {
        // The subject is a string resource, then a space, then the caller's subject.
        val emailSubject = AnalyticsHelper.appContext().getString(2131886565) + " " + subject
        val builder = StringBuilder()
        if (body != null) {
            builder.append(body)
        }
        // After the body come a blank line and labelled lines for app name, version name and code,
        // device maker and model, Android release, and the subject again.
        builder.append("\n\n").append(AnalyticsHelper.appContext().getString(2131886332)).append(": ")
        builder.append(requireNotNull(AppLifecycleManager.instance).appName)
            .append("\n").append(AnalyticsHelper.appContext().getString(2131886333)).append(": ")
        val app = requireNotNull(AppLifecycleManager.instance)
        val emailText = builder.append("${app.versionName} (${app.versionCode})")
            .append("\n").append(AnalyticsHelper.appContext().getString(2131886334))
            .append(": ").append("${Build.MANUFACTURER} ${Build.MODEL}").append("\n")
            .append(AnalyticsHelper.appContext().getString(2131886335)).append(": ")
            .append("Android ${Build.VERSION.RELEASE}")
            .append("\n").append(AnalyticsHelper.appContext().getString(2131886612)).append(": ")
            .append(subject).append("\n").toString()

        // SENDTO with a mailto: URI limits handlers to email apps. Recipient, subject and text go
        // in as extras, and a chooser wraps the intent.
        val intent = Intent()
        intent.action = "android.intent.action.SENDTO"
        intent.data = Uri.parse("mailto:")
        intent.putExtra("android.intent.extra.EMAIL", arrayOf("info@app-support.example"))
        intent.putExtra("android.intent.extra.SUBJECT", emailSubject)
        intent.putExtra("android.intent.extra.TEXT", emailText)
        return Intent.createChooser(intent, AnalyticsHelper.appContext().getString(2131886288))
    }

    override fun getUserId(): String? {
        // Reads through the shared Tracker instance and casts the value; a missing key gives null.
        return Tracker.instance.getProperties()["remoteConfigId"] as String?
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun setUserProperty(key: String, value: Any?) {
        val valueString = value.toString()

        with(cacheStore) {
            // A write happens only when the value differs from the stored one; setting 5 twice
            // stores "5" once. The key is added to storedKeys, and that set persisted, only the
            // first time the key is seen.
            if (valueString != prefs.snapshot().get(paramKey(key))) {
                val keys = storedKeys
                if (keys.add(key)) {
                    prefs.edit { it[storedParamsKey] = keys }
                }

                prefs.edit { it[paramKey(key)] = valueString }

                // Only keys known at construction trigger a sync.
                if (key in allKeys) {
                    syncUserProperties()
                }
            }
        }

        // The in-memory copy is updated on every call, whether the value changed or not.
        analyticsHelper.userProperties.update { it[key] = valueString }
    }

    /** The provider's figures, read once it is registered, are set as user properties. */
    override fun register(provider: StatsProvider) {
        requireNotNull(AppLifecycleManager.instance).lifecycleOwner.lifecycleScope.launch {
            runCatching { provider.get() }
                .onSuccess { stats -> stats.forEach { (key, value) -> setUserProperty(key, value) } }
                .onFailure { Log.d("halo_firebase_lib", "Stats not read: $it") }
        }
    }

    override fun trackScreen(screenName: String, fragment: Fragment) {
        // The fragment is the LifecycleOwner key that onStart and onDestroy look up.
        screenByObserver[fragment] = screenName
        // A fragment that is already started logs its view right away, as addObserver replays onStart.
        fragment.lifecycle.addObserver(this)
    }
}
