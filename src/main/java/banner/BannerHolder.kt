package banner

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ads.AdsController
import adview.state.AdStateHolder
import adview.state.Loaded
import app.ads.manager.AdsManager
import app.ads.controller.RewardedInterstitialHost
import consent.ConsentHelper

/**
 * A banner in a container of the activity: loaded once started and again when consent is settled, dropped
 * with the activity. `inline` banners sit in a list (not used by this app's container).
 */
class BannerHolder(
    private val activity: AppCompatActivity,
    val inline: Boolean,
    val container: ViewGroup,
    private val onChanged: () -> Unit,
) : ConsentHelper.Listener {
    private val holder = AdStateHolder(container, activity.lifecycleScope) { onChanged() }

    var isDestroyed = false
        private set

    val state get() = holder.state

    /** Told when the ads are reset once the SDK has started (a load that came while it was starting found no ads). */
    private val onReset = RewardedInterstitialHost.Listener { if (!isDestroyed && holder.state !is Loaded) holder.reset() }

    fun start() {
        AdsManager.controller?.bannerManager?.stateTracker?.holders?.add(holder)
        (AdsManager.controller as? AdsController)?.adsPool?.listeners?.add(onReset)
        ConsentHelper.instance.listeners.add(this)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                ConsentHelper.instance.listeners.remove(this@BannerHolder)
                AdsManager.controller?.bannerManager?.stateTracker?.holders?.remove(holder)
                (AdsManager.controller as? AdsController)?.adsPool?.listeners?.remove(onReset)
                holder.destroy()
                isDestroyed = true
                onChanged()
            }
        })
        holder.load()
    }

    /** A banner that isn't shown loads again, and a shown one goes when consent no longer allows ads. */
    override fun onConsentChanged() {
        if (!isDestroyed && (holder.state !is Loaded || !ConsentHelper.instance.canRequestAds())) holder.reset()
    }
}
