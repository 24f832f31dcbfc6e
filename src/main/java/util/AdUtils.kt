package util

import app.ads.controller.AdHost
import app.ads.manager.AdsManager
import consent.ConsentHelper

/** Rewarded-ad helpers of the ads lib. */
object AdUtils {
    /**
     * Prepares a rewarded ad of the host: when ads may be requested, `onRequest` runs (it waits for the ad) and
     * the result says whether a load has to start (no ad loaded yet).
     */
    @JvmStatic
    fun requestRewarded(host: AdHost, onRequest: () -> Unit): Boolean {
        val settings = AdsManager.adSettingsCache ?: return false
        if (!settings.hasAds() || !ConsentHelper.instance.canRequestAds()) return false
        onRequest()
        return !host.loader.isValid()
    }
}
