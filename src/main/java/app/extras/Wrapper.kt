package app.extras

import android.content.Intent
import android.net.Uri
import android.os.RemoteException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import consent.FrequencyStore as RewardedAdController
import rewarded.PendingUnlock as RewardedSession
import app.core.ValueNode
import view.walk.PrefFlag as NamedKey
import app.descriptor.ActionHandler
import app.utils.AppUtils
import billing.BillingAction
import app.sessions.AppInfo
import com.google.ads.mediation.e_2
import layout.WidgetMeasurer
import layout.measure.MeasureSpec
import layout.widgets.Widget
import layout.widgets.WidgetContainer
import mediation.client.MediationCallback
import mediation.errors.AdFailure
import mediation.listeners.BannerLoadListener
import mediation.listeners.InterstitialLoadListener
import mediation.listeners.NativeLoadListener
import mediation.log.AdLog
import mediation.util.ThreadChecks
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/**
 * Holds up to three values whose meaning depends on [kind].
 */
class Wrapper : BannerLoadListener, InterstitialLoadListener, NativeLoadListener {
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

    constructor() {
        kind = 4
    }

    constructor(adapter: e_2, listener: e_2) {
        kind = 6
        value = adapter
        extra = listener
    }

    /**
     * Kind 7 is the layout the three failure callbacks expect. They cast value to
     * MediationCallback.
     */
    constructor(callback: MediationCallback) {
        kind = 7
        value = callback
    }

    constructor(controller: RewardedAdController) {
        kind = 1
        value = controller
        extra = NamedKey("FeatureUnlock")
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

    /**
     * Kind 5 is read by settingsUrl, with detail as the host and value as the AppInfo.
     */
    constructor(appInfo: AppInfo, coroutineContext: CoroutineContext) {
        kind = 5
        value = appInfo
        extra = coroutineContext
        detail = "firebase-settings.crashlytics.com"
    }

    /**
     * Creates a wrapper for the data, action and type of the given `intent`.
     */
    constructor(intent: Intent) {
        // Any of the three may be null. toString prints only the non-null ones.
        kind = 2
        val data = intent.data
        val action = intent.action
        val type = intent.type
        value = data
        extra = action
        detail = type
    }

    /**
     * Kind 8 backs measure, collectMatchConstraintWidgets and solveWithSize. The list and
     * MeasureSpec are created once and reused on every call.
     */
    constructor(container: WidgetContainer) {
        kind = 8
        value = ArrayList<Widget>()
        extra = MeasureSpec()
        detail = container
    }

    constructor(name: String) {
        kind = 3
        // extra and detail start as the same head node. toString starts after it, so the head's
        // own value is never printed.
        val head = ValueNode(16, false)
        extra = head
        detail = head
        value = name
    }

    // The feature-unlock flow of the ads controller (kind 1): the rewarded ad in value, the unlock periods in
    // extra, the pending unlock in detail.

    val rewardedHost: RewardedAdController
        get() = value as RewardedAdController

    val rewardedAd: RewardedAdController
        get() = rewardedHost

    val featureLocks: NamedKey
        get() = extra as NamedKey

    val store: NamedKey
        get() = featureLocks

    var pendingUnlock: RewardedSession?
        get() = detail as RewardedSession?
        set(unlock) {
            detail = unlock
        }

    val request: RewardedSession?
        get() = pendingUnlock

    /** The pending unlock ends as it stands (no ad to show it with). */
    fun handlePendingUnlock() {
        dispose()
    }

    fun finish() {
        dispose()
    }

    /** The rewarded ad is loaded: it is shown for the pending unlock, whose reward step saves the unlock. */
    fun onRewardedReady() {
        val ad = rewardedHost
        if (AppUtils.tryShowAd(ad, BillingAction(ActionHandler(24, this), 4, ad))) {
            ad.provider.release()
        }
    }

    /**
     * Releases the pending session, if any.
     */
    fun dispose() {
        // detail must be null or a RewardedSession, or the cast throws. Clearing it makes a second
        // call release nothing.
        val session = detail as RewardedSession?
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

    fun measure(strategy: Int, measurer: WidgetMeasurer, widget: Widget): Boolean {
        val behaviours = widget.dimensionBehaviours
        val spec = extra as MeasureSpec
        // Every input is reassigned because the MeasureSpec is shared across widgets and calls.
        spec.horizontalBehaviour = behaviours[0]
        spec.verticalBehaviour = behaviours[1]
        spec.horizontalDimension = widget.currentWidth()
        spec.verticalDimension = widget.currentHeight()
        spec.measuredNeedsSolverPass = false
        spec.measureStrategy = strategy
        val horizontalMatch = spec.horizontalBehaviour == 3
        val verticalMatch = spec.verticalBehaviour == 3
        val horizontalUseRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val defaults = widget.matchConstraintDefaults
        // With a positive ratio and match default 4, a side with behaviour 3 goes to the measurer
        // as behaviour 1.
        if (horizontalUseRatio && defaults[0] == 4) {
            spec.horizontalBehaviour = 1
        }
        if (verticalUseRatio && defaults[1] == 4) {
            spec.verticalBehaviour = 1
        }
        measurer.measure(widget, spec)
        widget.setWidth(spec.measuredWidth)
        widget.setHeight(spec.measuredHeight)
        widget.hasBaseline = spec.measuredHasBaseline
        widget.setBaselineDistance(spec.measuredBaseline)
        // The strategy is reset so it does not carry over to the next caller.
        spec.measureStrategy = 0
        return spec.measuredNeedsSolverPass
    }

    fun onBannerFailedToLoad(error: AdFailure) {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.")
        AdLog.debug(
            "Adapter called onAdFailedToLoad with error. ErrorCode: " + error.code + ". ErrorMessage: " +
                error.message + ". ErrorDomain: " + error.domain
        )
        // A RemoteException from the callback is only logged, so it never propagates to the
        // adapter.
        try {
            (value as MediationCallback).onFailedToLoad(error.toParcel())
        } catch (e1: RemoteException) {
            AdLog.warn(e1)
        }
    }

    fun onInterstitialFailedToLoad(error: AdFailure) {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.")
        AdLog.debug(
            "Adapter called onAdFailedToLoad with error. ErrorCode: " + error.code + ". ErrorMessage: " +
                error.message + ". ErrorDomain: " + error.domain
        )
        // Same failure handling as the banner path.
        try {
            (value as MediationCallback).onFailedToLoad(error.toParcel())
        } catch (e1: RemoteException) {
            AdLog.warn(e1)
        }
    }

    fun onNativeFailedToLoad(error: AdFailure) {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.")
        AdLog.debug(
            "Adapter called onAdFailedToLoad with error. ErrorCode: " + error.code + ". ErrorMessage: " +
                error.message + ". ErrorDomain: " + error.domain
        )
        // Same failure handling as the banner path.
        try {
            (value as MediationCallback).onFailedToLoad(error.toParcel())
        } catch (e1: RemoteException) {
            AdLog.warn(e1)
        }
    }

    fun solveWithSize(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        // The minimums are zeroed while the size is set, then restored. Negative minimums come
        // back as 0.
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        // This is the container given to the constructor, which may differ from the argument.
        val target = detail as WidgetContainer
        target.pass = pass
        target.layout()
    }

    @Suppress("UNCHECKED_CAST")
    fun collectMatchConstraintWidgets(container: WidgetContainer) {
        val widgets = value as ArrayList<Widget>
        // The list is rebuilt on each call, keeping only children with behaviour 3 on either side.
        widgets.clear()
        val count = container.children.size
        for (index in 0 until count) {
            val widget = container.children[index] as Widget
            val behaviours = widget.dimensionBehaviours
            if (behaviours[0] == 3 || behaviours[1] == 3) {
                widgets.add(widget)
            }
        }
        container.dependencyGraph.needsUpdate = true
    }

    override fun toString(): String {
        when (kind) {
            2 -> {
                val sb = StringBuilder("NavDeepLinkRequest{")
                val uri = value as Uri?
                if (uri != null) {
                    sb.append(" uri=")
                    sb.append(uri.toString())
                }
                val action = extra as String?
                if (action != null) {
                    sb.append(" action=")
                    sb.append(action)
                }
                val mimeType = detail as String?
                if (mimeType != null) {
                    sb.append(" mimetype=")
                    sb.append(mimeType)
                }
                return sb.append(" }").toString()
            }

            3 -> {
                val sb = StringBuilder(32)
                sb.append(value as String?)
                sb.append('{')
                var node = (extra as ValueNode).next as ValueNode?
                var separator = ""
                while (node != null) {
                    val item = node.value
                    sb.append(separator)
                    // An int array {1, 2} prints as [1, 2], and nested arrays are expanded too.
                    if (item != null && item.javaClass.isArray) {
                        // Strips the brackets that deepToString adds around the wrapping array
                        val text = Arrays.deepToString(arrayOf<Any?>(item))
                        sb.append(text, 1, text.length - 1)
                    } else {
                        sb.append(item)
                    }
                    node = node.next as ValueNode?
                    separator = ", "
                }
                return sb.append('}').toString()
            }

            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        @Throws(MalformedURLException::class)
        fun settingsUrl(wrapper: Wrapper): URL {
            // The path is spi/v2/platforms/android/gmp/{appId}/settings, with build_version and
            // display_version as query parameters. A wrapper that is not kind 5 fails the cast
            // below.
            val builder = Uri.Builder().scheme("https").authority(wrapper.detail as String?).appendPath("spi")
                .appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp")
            val appInfo = wrapper.value as AppInfo
            val settingsBuilder = builder.appendPath(appInfo.appId).appendPath("settings")
            val androidInfo = appInfo.androidInfo
            val queryBuilder = settingsBuilder.appendQueryParameter("build_version", androidInfo.buildVersion)
                .appendQueryParameter("display_version", androidInfo.displayVersion)
            return URL(queryBuilder.build().toString())
        }
    }
}
