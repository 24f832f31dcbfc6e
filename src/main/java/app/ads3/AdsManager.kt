package app.ads3

import app.ads.state.AdFormat
import app.ads.state.AdMobRequestProvider as AdmobRequest
import app.ads.state.AdRequestProvider as AdsRequest

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.lifecycleScope
import app.config.AdsConfig
import app.config.AdsOptions
import app.consent.ConsentManager
import app.prefs.PreferenceStores
import app.request.AdRequestBuilder
import app.runtime.AdsRuntime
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

object AdsManager {
    var options: AdsOptions? = null
    var config: AdsConfig? = null
    var isFullScreenAdShowing: Boolean = false
    val initializationStarted = AtomicBoolean(false)
    val initialized = AtomicBoolean(false)
    /**
     * Starts at the epoch, so the first check sees a very long elapsed time.
     */
    var lastInterstitialTime: Instant = Instant.fromEpochMilliseconds(0L)
    val showInterstitialOnNextClickKey = booleanPreferencesKey("showInterstitialOnNextClick")

    fun adError(message: String): AdError {
        return AdError(69, message, "MError", null)
    }

    /** Returns null until the ads SDK has finished initializing. */
    fun buildAdRequest(builder: AdRequestBuilder.() -> Unit): AdsRequest? {
        if (!initialized.get()) {
            return null
        }
        // Throws if config was never assigned, even after initialization.
        requireConfig()
        val adRequestBuilder = AdRequestBuilder()
        adRequestBuilder.builder()
        return AdmobRequest(adRequestBuilder.requestBuilder.build())
    }

    fun context(): Context {
        return requireNotNull(AdsRuntime.instance).context
    }

    fun requireConfig(): AdsConfig {
        return requireNotNull(config)
    }

    fun currentActivity(): AppCompatActivity {
        return requireNotNull(AdsRuntime.instance).currentActivity()
    }

    fun preferences(): DataStore<Preferences> {
        return PreferenceStores.get(context(), "ADS_PREFERENCES847")
    }

    fun loadAdError(message: String): LoadAdError {
        return LoadAdError(69, message, "MError", null, null)
    }

    /** True once the configured interval has passed since the last interstitial and no full screen ad is showing. */
    fun shouldShowInterstitial(): Boolean {
        val adsConfig = requireConfig()
        val interval = adsConfig.interstitial.minInterval * adsConfig.intervalMultiplier()
        // Shows only when strictly more than the interval has passed: with minInterval 30s and
        // multiplier 2, not until over 60s after the last one.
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
        // Without consent the flag stays unset, so a later call can try again.
        if (!ConsentManager.instance.canRequestAds()) {
            return
        }
        // Set before suspending so calls arriving during initialization return at once;
        // initialize() then reports false until it finishes.
        initializationStarted.set(true)
        val context = context()
        val scope = requireNotNull(AdsRuntime.instance).lifecycleOwner.lifecycleScope
        // Suspends until the SDK's completion callback supplies the adapter statuses.
        val status = suspendCancellableCoroutine<InitializationStatus> { continuation ->
            scope.launch {
                MobileAds.initialize(context) { initializationStatus ->
                    continuation.resume(initializationStatus)
                }
            }
        }
        val adapterStatusMap = status.adapterStatusMap
        // Adapters are sorted by name so the log line has a stable order.
        Log.d(
            "halo_ads_lib",
            arrayOf(
                "AdapterStatus=" + adapterStatusMap.toList()
                    .sortedBy { it.first }
                    .joinToString(",") { (name, adapterStatus) -> "$name:${adapterStatus.initializationState}" }
            ).joinToString(", ")
        )
        // Set only after the callback, so buildAdRequest returns null until then.
        initialized.set(true)
    }

    fun reportLoadError(adFormat: AdFormat, loadAdError: LoadAdError?) {
        val store = AdLoadStates.store
        // Overwrites any earlier entry for this format; it is written before notifying so
        // observers see it.
        store.value[adFormat] = FailedAdLoad(loadAdError)
        store.notifyChanged()
    }

    fun markInterstitialShown() {
        lastInterstitialTime = Clock.System.now()
    }
}
