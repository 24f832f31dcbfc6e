/*
 * Singleton holding the ads SDK state: initialization flags, the settings installed from outside,
 * interstitial timing and load-outcome reporting. initializeAds must finish (with consent granted)
 * before buildAdRequest returns a request provider, and that call also needs adSettingsCache to be
 * set. shouldShowInterstitial compares the time since lastInterstitialTime with the configured
 * interval. The reporting methods write a FailedAdLoad into AdLoadStates.store, keyed by format,
 * type or placement.
 */
package app.ads.manager

import app.ads.state.AdFormat
import app.ads.state.AdMobRequestProvider
import app.ads.state.AdRequestProvider

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.lifecycleScope
import adconfig.AdConfig
import ads.AdvertViewerConfig
import consent.ConsentHelper
import app.ads.state.ValueHolder
import app.lifecycle.AppLifecycleManager
import app.state.AdLoadStates
import app.state.FailedAdLoad
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import ads.AdsFeature
import ads.AdsSettings
import app.ads.state.AdPlacement
import app.ads.state.AdType
import preferences.PreferencesFactory

object AdsManager {
    var options: AdvertViewerConfig? = null
    /**
     * Builds a new AdConfig from adSettingsCache on every read and is null until that is set. The
     * JvmName keeps this getter from clashing with the static getConfig().
     */
    @get:JvmName("configOrNull") val config: AdConfig? get() = adSettingsCache?.let { AdConfig(it) }
    var isFullScreenAdShowing: Boolean = false
    /**
     * Set once the SDK call is under way. A second caller during that time returns at once, and
     * initialize() then reports false.
     */
    val initializationStarted = AtomicBoolean(false)
    /**
     * Set only after the SDK callback has run and the adapter states are logged.
     */
    val initialized = AtomicBoolean(false)
    /**
     * Epoch zero makes the elapsed time huge, so the first interstitial check passes the interval
     * test.
     */
    var lastInterstitialTime: Instant = Instant.fromEpochMilliseconds(0L)
    @JvmField
    val showInterstitialOnNextClickKey = booleanPreferencesKey("showInterstitialOnNextClick")

    @JvmStatic
    fun adError(message: String): AdError {
        return AdError(69, message, "MError", null)
    }

    /** Returns null until the ads SDK has finished initializing. */
    fun buildAdRequest(builder: ValueHolder.() -> Unit): AdRequestProvider? {
        if (!initialized.get()) {
            return null
        }
        // Throws IllegalArgumentException if the settings are not yet installed, even though the
        // SDK is ready.
        requireConfig()
        val adRequestBuilder = ValueHolder()
        adRequestBuilder.builder()
        return AdMobRequestProvider(adRequestBuilder.requestBuilder.build())
    }

    fun context(): Context {
        return requireNotNull(AppLifecycleManager.instance).context
    }

    fun requireConfig(): AdConfig {
        return requireNotNull(config)
    }

    fun currentActivity(): AppCompatActivity {
        return requireNotNull(AppLifecycleManager.instance).currentActivity()
    }

    fun preferences(): DataStore<Preferences> {
        return AdsStore.get(context(), "ADS_PREFERENCES847")
    }

    @JvmStatic
    fun loadAdError(message: String): LoadAdError {
        return LoadAdError(69, message, "MError", null, null)
    }

    /** True once the configured interval has passed since the last interstitial and no full screen ad is showing. */
    @JvmStatic
    fun shouldShowInterstitial(): Boolean {
        val adsConfig = requireConfig()
        // The configured minimum is scaled by the multiplier. For example, a 30s minimum with
        // multiplier 2 gives 60s.
        val interval = adsConfig.interstitial.minInterval * adsConfig.intervalMultiplier()
        // With a 60s interval, a show 40s ago gives false (60 >= 40). A show 70s ago gives true,
        // unless a full screen ad is showing.
        return !(interval >= Clock.System.now() - lastInterstitialTime || isFullScreenAdShowing)
    }

    suspend fun initialize(): Boolean {
        initializeAds()
        return initialized.get()
    }

    suspend fun initializeAds() {
        if (initializationStarted.get()) {
            return
        }
        // Returns without setting the started flag, so a later call can still initialize once
        // consent allows ads.
        if (!ConsentHelper.instance.canRequestAds()) {
            return
        }
        initializationStarted.set(true)
        val context = context()
        val scope = requireNotNull(AppLifecycleManager.instance).lifecycleOwner.lifecycleScope
        // Suspends until MobileAds calls back. The initialize call is launched in the lifecycle
        // owner's scope.
        val status = suspendCancellableCoroutine<InitializationStatus> { continuation ->
            scope.launch {
                MobileAds.initialize(context) { initializationStatus ->
                    continuation.resume(initializationStatus)
                }
            }
        }
        val adapterStatusMap = status.adapterStatusMap
        // Logs each adapter as name:state, sorted by adapter name.
        Log.d(
            "halo_ads_lib",
            arrayOf(
                "AdapterStatus=" + adapterStatusMap.toList()
                    .sortedBy { it.first }
                    .joinToString(",") { (name, adapterStatus) -> "$name:${adapterStatus.initializationState}" }
            ).joinToString(", ")
        )
        initialized.set(true)
    }

    fun reportLoadError(adFormat: AdFormat, loadAdError: LoadAdError?) {
        val store = AdLoadStates.store
        // The store's value map is changed in place, so notifyChanged follows each write.
        store.value[adFormat] = FailedAdLoad(loadAdError)
        store.notifyChanged()
    }

    fun markInterstitialShown() {
        // Restarts the interval used by shouldShowInterstitial; resetClickTimer also goes through
        // here.
        lastInterstitialTime = Clock.System.now()
    }

    // The lib's entry points under the names its Java and Kotlin callers use.

    @JvmField
    val instance: AdsManager = this

    /** The ads controller App installed (null until then). */
    @JvmField
    var adSettings: AdsFeature? = null

    /** The ads settings App installed (null until then). */
    @JvmField
    var adSettingsCache: AdsSettings? = null

    /**
     * Same object as adSettings, under the name Kotlin callers use.
     */
    val controller: AdsFeature?
        get() = adSettings

    @JvmStatic
    fun getSettings(): AdsSettings = requireNotNull(adSettingsCache) { "Ads not configured" }

    @JvmStatic
    fun getConfig(): AdConfig = requireConfig()

    @JvmStatic
    fun getContext(): Context = context()

    /**
     * Builds a fresh AdsStore over a preferences instance on every call.
     */
    @JvmStatic
    fun getStore(): AdsStore = AdsStore(PreferencesFactory.create(context(), AdsStore.NAME))

    /** The started activity in front, if any. */
    @JvmStatic
    fun getCurrentActivity(): AppCompatActivity? = AppLifecycleManager.instance?.currentActivity

    @JvmStatic
    fun getActivity(): AppCompatActivity? = getCurrentActivity()

    /** Records the outcome of a load of the ad type (null: success). */
    @JvmStatic
    fun setAdConfig(type: AdType, error: LoadAdError?) {
        // A null error is still stored, wrapped as FailedAdLoad(null).
        AdLoadStates.store.value[type] = FailedAdLoad(error)
        AdLoadStates.store.notifyChanged()
    }

    @JvmStatic
    fun logLoadError(placement: AdPlacement, error: LoadAdError?) {
        // Logs first, then records under the placement key just as reportLoadError does for a
        // format.
        Log.d("halo_ads_lib", "LoadError placement=$placement error=$error")
        AdLoadStates.store.value[placement] = FailedAdLoad(error)
        AdLoadStates.store.notifyChanged()
    }

    @JvmStatic
    fun resetClickTimer() {
        markInterstitialShown()
    }

    @JvmStatic
    fun buildAdLoader(builder: (ValueHolder) -> Unit): AdRequestProvider? = buildAdRequest { builder(this) }

    /**
     * Runs initialization if it has not started and reports whether it has finished.
     */
    suspend fun awaitInitialized(): Boolean = initialize()
}
