package offers

import java.util.Currency
import period.BillingPeriodParser
import period.PeriodUnit

/** The recurring price of an offer (its last pricing phase) and its billing period. */
class PriceInfo(
    @JvmField val item: OfferItem,
    @JvmField val currency: Currency,
    @JvmField val price: Double,
    @JvmField val periodValue: Int,
    @JvmField val periodUnit: PeriodUnit,
    @JvmField val monthlyPrice: Double,
) {
    companion object {
        /** The offer's price, or null when its billing period can't be read. */
        @JvmStatic
        fun of(item: OfferItem): PriceInfo? {
            val phase = item.offer.offerDetails.pricingPhases.pricingPhaseList.last()
            val period = BillingPeriodParser.parse(phase.billingPeriod) ?: return null
            val price = phase.priceAmountMicros / 1_000_000.0
            return PriceInfo(
                item,
                Currency.getInstance(phase.priceCurrencyCode),
                price,
                period.value,
                period.unit,
                price / period.months,
            )
        }
    }
}
