package banner

import state.StateTracker

/** The banners the app shows (one per container), registered with the controller's state tracker. */
class BannerManager(@JvmField val stateTracker: StateTracker) {
    val banners: MutableList<BannerHolder> = mutableListOf()

    /** A banner changed: banners whose screen is gone are dropped. */
    fun onBannerChanged() {
        banners.removeAll { it.isDestroyed }
    }
}
