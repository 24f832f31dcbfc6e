package app.billing

import android.app.Activity
import android.content.Context
import appcontext.ContextHolder
import billing.BillingHelper
import billing.PurchaseState
import billingmodel.ProductInfo
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import offers.OfferItem
import preferences.PreferencesFactory
import purchaseprefs.PurchasePreferences
import userdata.PremiumListener

/**
 * The billing lib: the premium features to list, the subscription products and the Play Billing client. The
 * user is premium while Play reports a purchased, acknowledged subscription of one of these products; the
 * owned product id is kept in the lib's store so that the state is known at the next start before Play answers.
 */
class BillingManager(features: List<*>, productIds: Set<String>) : BillingHelper, PurchasesUpdatedListener {
    @JvmField val features: List<*> = features
    @JvmField val skus: Set<String> = productIds

    private val state = PurchaseState()
    @JvmField val listeners: MutableSet<PremiumListener> = state.listeners

    private val context: Context = ContextHolder().context
    private val store = PreferencesFactory.create(context, PurchasePreferences.STORE_NAME)
    private val client: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    private val productsState = MutableStateFlow<Result<List<ProductInfo>>?>(null)

    /** The products Play knows of these ids; null while loading, a failure when Play could not be asked. */
    val products: StateFlow<Result<List<ProductInfo>>?> = productsState.asStateFlow()

    private val purchasesState = MutableStateFlow<List<Purchase>>(emptyList())

    /** The user's subscription purchases as last reported by Play. */
    val purchases: StateFlow<List<Purchase>> = purchasesState.asStateFlow()

    init {
        state.update(store.current()[PurchasePreferences.storedValueKey] in skus)
        connect()
    }

    override fun isPremium(): Boolean = state.isPremium()

    override fun registerListener(listener: PremiumListener) {
        listeners.add(listener)
    }

    override fun purchaseState(): PurchaseState = state

    /** Connects to Play (if not connected) and reloads the products and the purchases. */
    fun connect() {
        whenReady({ result -> productsState.value = Result.failure(BillingException(result)) }) {
            queryProducts()
            queryPurchases {}
        }
    }

    /** Asks Play again for the user's purchases; onResult gets Play's answer. */
    fun restorePurchases(onResult: (BillingResult) -> Unit) {
        whenReady(onResult) { queryPurchases(onResult) }
    }

    /** Opens Play's purchase screen for the offer; the result arrives in onPurchasesUpdated. */
    fun launchPurchase(activity: Activity, item: OfferItem): BillingResult {
        val product = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(item.product.details)
            .setOfferToken(item.offer.offerDetails.offerToken)
            .build()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build()
        return client.launchBillingFlow(activity, params)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode != BillingResponseCode.OK || purchases == null) return
        purchasesState.value = purchasesState.value.filter { old -> purchases.none { it.purchaseToken == old.purchaseToken } } +
            purchases
        handlePurchases(purchases, complete = false)
    }

    private fun whenReady(onError: (BillingResult) -> Unit, action: () -> Unit) {
        if (client.isReady) {
            action()
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingResponseCode.OK) action() else onError(result)
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryProducts() {
        val products = skus.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(ProductType.SUBS).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        client.queryProductDetailsAsync(params) { result, details ->
            productsState.value = if (result.responseCode == BillingResponseCode.OK) {
                Result.success(details.map { ProductInfo(it) })
            } else {
                Result.failure(BillingException(result))
            }
        }
    }

    private fun queryPurchases(onResult: (BillingResult) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()
        client.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) {
                purchasesState.value = purchases
                handlePurchases(purchases, complete = true)
            }
            onResult(result)
        }
    }

    /**
     * A purchased subscription of a known product makes the user premium once it is acknowledged (this
     * acknowledges it first if needed); pending purchases and other products don't. When the list is all of
     * the user's purchases (complete), having none of them ends premium.
     */
    private fun handlePurchases(purchases: List<Purchase>, complete: Boolean) {
        val known = purchases.filter { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.any { it in skus }
        }
        val owned = known.firstOrNull { it.isAcknowledged }
        when {
            owned != null -> setOwned(owned.products.first { it in skus })
            complete && known.isEmpty() -> setOwned(null)
        }
        for (purchase in known.filter { !it.isAcknowledged }) acknowledge(purchase)
    }

    private fun acknowledge(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        client.acknowledgePurchase(params) { result ->
            if (result.responseCode == BillingResponseCode.OK) setOwned(purchase.products.first { it in skus })
        }
    }

    private fun setOwned(productId: String?) {
        store.update { prefs ->
            if (productId == null) prefs.remove(PurchasePreferences.storedValueKey)
            else prefs[PurchasePreferences.storedValueKey] = productId
        }
        state.update(productId != null)
    }

    companion object {
        @JvmField var instance: BillingManager? = null
    }
}

/** Play Billing's answer when it is not OK. */
class BillingException(@JvmField val result: BillingResult) :
    Exception("Code: ${result.responseCode} ; Message: ${result.debugMessage}")
