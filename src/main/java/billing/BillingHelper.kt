package billing

import userdata.PremiumListener

/** The billing lib as screens and injection see it: the premium state and its listeners. */
interface BillingHelper : store.Preferences {
    fun isPremium(): Boolean

    fun registerListener(listener: PremiumListener)

    override fun purchaseState(): PurchaseState
}
