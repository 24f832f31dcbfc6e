package offers

import billingmodel.OfferInfo
import billingmodel.ProductInfo
import com.android.billingclient.api.Purchase

/** An offer of a product, with the user's purchase of that product if there is one. */
class OfferItem(
    @JvmField val product: ProductInfo,
    @JvmField val offer: OfferInfo,
    @JvmField val purchase: Purchase?,
)
