package userdata

/** Told when the premium (ad-free subscription) state changes. */
interface PremiumListener {
    fun onPremiumChanged()
}
