package app.extras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.ads.controller.RewardedAdHost
import rewarded.PendingUnlock
import view.walk.PrefFlag
import app.descriptor.ActionHandler
import app.utils.AppUtils
import app.ads.controller.RewardResultAction
import kotlin.reflect.KClass
import rewardflow.FeatureRewardFlow

/**
 * Holds up to three values whose meaning depends on [kind].
 */
class Wrapper : FeatureRewardFlow {
    /**
     * The type of wrapper
     */
    val kind: Int

    /**
     * The first component item (depends on [kind])
     */
    var value: Any? = null

    /**
     * The second component item (depends on [kind])
     */
    @JvmField
    var extra: Any? = null

    /**
     * The third component item (depends on [kind])
     */
    var detail: Any? = null

    constructor(controller: RewardedAdHost) {
        kind = 1
        value = controller
        extra = PrefFlag("FeatureUnlock")
    }

    /**
     * Kind 0 is the layout getViewModel needs: store, factory and base creation extras.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        kind = 0
        value = store
        extra = factory
        detail = extras
    }

    // The feature-unlock flow of the ads controller (kind 1): the rewarded ad in value, the unlock periods in
    // extra, the pending unlock in detail.

    val rewardedHost: RewardedAdHost
        get() = value as RewardedAdHost

    override val rewardedAd: RewardedAdHost
        get() = rewardedHost

    val featureLocks: PrefFlag
        get() = extra as PrefFlag

    override val store: PrefFlag
        get() = featureLocks

    var pendingUnlock: PendingUnlock?
        get() = detail as PendingUnlock?
        set(unlock) {
            detail = unlock
        }

    override val request: PendingUnlock?
        get() = pendingUnlock

    /** The pending unlock ends as it stands (no ad to show it with). */
    fun handlePendingUnlock() {
        dispose()
    }

    override fun finish() {
        dispose()
    }

    /** The rewarded ad is loaded: it is shown for the pending unlock, whose reward step saves the unlock. */
    fun onRewardedReady() {
        val ad = rewardedHost
        if (AppUtils.tryShowAd(ad, RewardResultAction(ActionHandler(24, this), 4, ad))) {
            ad.provider.release()
        }
    }

    /**
     * Releases the pending session, if any.
     */
    fun dispose() {
        // detail must be null or a PendingUnlock, or the cast throws. Clearing it makes a second
        // call release nothing.
        val session = detail as PendingUnlock?
        if (session != null) {
            session.handle.release()
        }
        detail = null
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        val store = value as ViewModelStore
        val viewModel = store[key]
        val factory = extra as ViewModelProvider.Factory
        // A stored model of the requested class is reused, after onRequery if the factory supports
        // it. A model of another class under this key is overwritten by store.put.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel as T
        }
        // A copy is taken so the per-call key never changes the base extras held in detail.
        val extras = MutableCreationExtras(detail as CreationExtras)
        extras[ViewModelProvider.VIEW_MODEL_KEY] = key
        // Each AbstractMethodError falls back to an older create overload. The last one gets no
        // extras at all.
        val created: T = try {
            factory.create(modelClass, extras)
        } catch (e1: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e2: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        store.put(key, created)
        return created
    }
}
