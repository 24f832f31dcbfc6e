package billing;

import billingmodel.OfferInfo;

import com.android.billingclient.api.ProductDetails;

/** A subscription offer as Play describes it: its token and pricing phases. */
public final class SubscriptionOffer implements OfferInfo {
    public final ProductDetails.SubscriptionOfferDetails offerDetails;

    public SubscriptionOffer(ProductDetails.SubscriptionOfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }

    @Override
    public ProductDetails.SubscriptionOfferDetails getOfferDetails() {
        return offerDetails;
    }
}
