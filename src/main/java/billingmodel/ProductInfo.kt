package billingmodel

import billing.SubscriptionOffer
import com.android.billingclient.api.ProductDetails

/** A product as Play describes it; offers is null for a product that is no subscription. */
class ProductInfo(@JvmField val details: ProductDetails) {
    @JvmField val productId: String = details.productId

    @JvmField val offers: List<OfferInfo>? = details.subscriptionOfferDetails?.map { SubscriptionOffer(it) }
}
