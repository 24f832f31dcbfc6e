package adview.state

import android.view.ViewGroup
import app.ads.state.AdType
import app.ads.manager.AdsManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The banner of one container: Loading, Loaded or FailedToLoad with its AdView in the container, or Removed
 * (no banner: ads are off, banners not allowed, no consent). reset() drops the banner and loads again as the
 * settings now say.
 */
class AdStateHolder(
    private val container: ViewGroup,
    private val scope: CoroutineScope,
    private val onChanged: () -> Unit,
) {
    var state: AdViewState = Removed.INSTANCE
        private set

    private var job: Job? = null

    fun load() {
        job?.cancel()
        job = scope.launch {
            // Ads start only once consent allows it; until then nothing is shown.
            if (!canShowBanner() || !AdsManager.initialize()) {
                return@launch
            }
            val request = AdsManager.buildAdRequest {} ?: return@launch
            val adView = AdView(container.context)
            adView.setAdSize(AdSize.BANNER)
            adView.setAdUnitId(unitId())
            adView.setAdListener(AdLoadListener(this@AdStateHolder))
            container.addView(adView)
            state = Loading(adView)
            onChanged()
            adView.loadAd(request.getRequest())
        }
    }

    /** The load's outcome: null on success, else the error. */
    fun setState(error: LoadAdError?) {
        val adView = state.adView ?: return
        state = if (error == null) Loaded(adView) else FailedToLoad(adView)
        AdsManager.setAdConfig(AdType.BannerAd, error)
        onChanged()
    }

    fun reset() {
        destroy()
        load()
    }

    fun destroy() {
        job?.cancel()
        job = null
        val adView = state.adView
        if (adView != null) {
            adView.destroy()
            container.removeView(adView)
        }
        val wasShown = state != Removed.INSTANCE
        state = Removed.INSTANCE
        if (wasShown) onChanged()
    }

    private fun canShowBanner(): Boolean {
        val settings = AdsManager.adSettingsCache ?: return false
        return settings.hasAds() && settings.allowedAdTypes.contains(AdType.BannerAd)
    }

    private fun unitId(): String {
        val settings = AdsManager.getSettings()
        // Debug builds use the SDK's test banner unit.
        return if (settings.isDebugMode) "ca-app-pub-3940256099942544/6300978111" else requireNotNull(settings.config.bannerId)
    }
}
