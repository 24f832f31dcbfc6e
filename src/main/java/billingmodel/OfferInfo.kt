package billingmodel

import com.android.billingclient.api.ProductDetails

/** One subscription offer (base plan or offer) of a product. */
interface OfferInfo {
    val offerDetails: ProductDetails.SubscriptionOfferDetails
}
