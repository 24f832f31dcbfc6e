package billing

import userdata.PremiumListener

/** The billing lib as screens and injection see it: the premium state and its listeners. */
interface BillingHelper {
    fun isPremium(): Boolean

    fun registerListener(listener: PremiumListener)

    fun purchaseState(): PurchaseState
}
