package uimodel

import offers.OfferPair

/** The plans' texts on the premium screen ("-" while no offers are known). */
data class PriceState(
    val referencePrice: String,
    val primaryPrice: String,
    val primaryMonthlyPrice: String,
    val discount: String,
    val referencePeriod: String,
    val primaryPeriod: String,
    val offers: OfferPair?,
)
