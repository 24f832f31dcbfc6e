/*
 * Resets the ads lib's process-wide state so each test starts alike. It makes a new lifecycle
 * manager, registers the consent step, and clears consent, load-failure and load-state records. It
 * then installs settings in the given mode, empties the ads store and puts the last interstitial
 * time at the epoch.
 */
package ads

import android.app.Application
import adsconfig.AdsConfigBuilder
import androidx.test.core.app.ApplicationProvider
import app.ads.manager.AdsManager
import app.lifecycle.AppLifecycleManager
import app.lifecycle.CallPriority
import app.state.AdLoadStates
import com.google.android.gms.ads.internal.Placeholder
import com.google.android.ump.internal.ConsentPlaceholder
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import consent.ConsentHelper

/** A fresh process for the ads lib: lifecycle manager, consent step, settings in the given mode, empty store. */
fun startAds(mode: AdsMode, configure: AdsConfigBuilder.() -> Unit = {}): AdsSettings {
    // Cleared first so the initializer below sets a new manager; the !! after it fails the test if
    // it did not.
    AppLifecycleManager.instance = null
    LifecycleInitializer().create(ApplicationProvider.getApplicationContext<Application>())
    val manager = AppLifecycleManager.instance!!
    // The consent step as the ads controller registers it.
    manager.addOnAppStartListener(ConsentHelper.instance, CallPriority(0.99))
    manager.activityListeners.add(ConsentHelper.instance)
    ConsentPlaceholder.reset()
    Placeholder.failLoadsWith(null)
    AdLoadStates.store.value.clear()
    val builder = AdsConfigBuilder().apply {
        interstitialId = "INTERSTITIAL_AD_UNIT_ID"
        bannerId = "BANNER_AD_UNIT_ID"
        rewardedId = "REWARDED_AD_UNIT_ID"
    }
    // Runs after the ad unit ids are set, so a test can replace them or add settings such as
    // adFreeDuration.
    builder.configure()
    val settings = AdsSettings(mode, builder.build())
    AdsManager.adSettingsCache = settings
    AdsManager.getStore().update { it.clear() }
    // Epoch zero puts the last full-screen ad far in the past, so no spacing between full-screen
    // ads holds the next one back.
    AdsManager.lastInterstitialTime = kotlinx.datetime.Instant.fromEpochMilliseconds(0L)
    return settings
}
