package premium

import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.descriptor.ActionHandler
import app.screen.BaseViewModel
import billingmodel.ProductInfo
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import offers.OfferItem
import offers.OfferPair
import offers.PriceInfo
import pricing.PriceTexts
import uimodel.PriceState

/**
 * The premium screen's plans: of the app's subscription products, the base plans with the shortest (reference)
 * and the longest (primary) billing period, and their price texts.
 */
open class PremiumViewModel : BaseViewModel() {
    @JvmField val billing: BillingManager = requireNotNull(BillingManager.instance)
    @JvmField val priceTexts = PriceTexts(appContext)

    /** Null while Play is asked, a failure when it can't be or has no two plans. */
    val offers: StateFlow<Result<OfferPair>?> = combine(billing.products, billing.purchases) { products, purchases ->
        products?.mapCatching { offerPair(it, purchases) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val priceState: StateFlow<PriceState> = offers.map { ActionHandler(7, this).invoke(it) as PriceState }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ActionHandler(7, this).invoke(null) as PriceState)

    private fun offerPair(products: List<ProductInfo>, purchases: List<Purchase>): OfferPair {
        @Suppress("UNCHECKED_CAST")
        val prices = products.filter { ActionHandler(3, billing).invoke(it) as Boolean }
            .flatMap { ActionHandler(4, purchases).invoke(it) as List<OfferItem> }
            .filter { it.offer.offerDetails.offerId == null }
            .mapNotNull { PriceInfo.of(it) }
            .sortedBy { it.periodValue * it.periodUnit.days }
        check(prices.size >= 2) { "No subscription plans" }
        return OfferPair(prices.first(), prices.last())
    }
}
