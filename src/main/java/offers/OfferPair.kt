package offers

/** The two plans the premium screen offers: reference (the shorter, monthly) and primary (the longer, annual). */
class OfferPair(@JvmField val reference: PriceInfo, @JvmField val primary: PriceInfo)
