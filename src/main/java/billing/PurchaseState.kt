package billing

import app.feature.FeatureListener
import app.toggle.FeatureToggle
import config.ConfigSource
import java.util.concurrent.CopyOnWriteArraySet
import provider.SleepSettingsProvider
import time.TimeProvider
import userdata.PremiumListener

/**
 * The premium (ad-free subscription) state: false until the billing manager sees a purchased, acknowledged
 * subscription of one of the app's products. Callers read the one flag under the names of their interfaces
 * (isPremium, isAdFree, isEnabled, now, current); listeners are told after each change.
 */
class PurchaseState : FeatureToggle, TimeProvider, SleepSettingsProvider, ConfigSource, adverts.PurchaseState {
    @Volatile
    private var premium = false

    @JvmField val listeners: MutableSet<PremiumListener> = CopyOnWriteArraySet()
    private val featureListeners = CopyOnWriteArraySet<FeatureListener>()

    fun isPremium(): Boolean = premium

    override fun isAdFree(): Boolean = premium

    override fun isEnabled(): Boolean = premium

    override fun now(): Boolean = premium

    override fun current(): Boolean = premium

    override fun addListener(listener: FeatureListener) {
        featureListeners.add(listener)
    }

    fun observe(listener: PremiumListener) {
        listeners.add(listener)
    }

    private val purchaseListeners = CopyOnWriteArraySet<adverts.PurchaseState.Listener>()

    /** The ads lib's listener (AdvertViewerHelper): told when the ad-free purchase changes. */
    override fun observe(listener: adverts.PurchaseState.Listener) {
        purchaseListeners.add(listener)
    }

    internal fun update(value: Boolean) {
        if (premium == value) return
        premium = value
        featureListeners.forEach { it.onFeatureChanged() }
        listeners.forEach { it.onPremiumChanged() }
        purchaseListeners.forEach { it.onPurchaseStateChanged() }
    }
}
