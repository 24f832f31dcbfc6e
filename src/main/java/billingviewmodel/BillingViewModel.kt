/*
 * Declares the state that BillingBindingImpl reads on each bind: prices, plan choice,
 * unavailability and premium. It also declares the handlers that the premium screen's buttons
 * call.
 */
package billingviewmodel

import androidx.lifecycle.LiveData
import premium.PremiumViewModel
import uimodel.PriceState

/** The premium screen: its plans and the actions of its buttons. */
abstract class BillingViewModel : PremiumViewModel() {
    abstract val prices: LiveData<PriceState>
    abstract val annualSelected: LiveData<Boolean>
    abstract val unavailable: LiveData<Boolean>
    abstract val premium: LiveData<Boolean>

    abstract fun onResolveClick()

    abstract fun onRestoreClick()

    abstract fun onAnnualPlanClick()

    abstract fun onMonthlyPlanClick()

    abstract fun onPurchaseClick()
}
