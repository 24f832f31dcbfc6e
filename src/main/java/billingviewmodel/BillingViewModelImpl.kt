/*
 * Keeps the chosen plan in a state flow and the premium flag in a LiveData. A listener registered
 * at construction and removed in onCleared keeps that flag current. Prices, plan choice and offer
 * failure are exposed as LiveData for the binding. The button handlers call billing, send errors
 * to firstFlow and send the restore success text to secondFlow.
 */
package billingviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.billing.BillingException
import app.lifecycle.AppLifecycleManager
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.quanoria.android.apps.sleep.calculator.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import uimodel.PriceState
import userdata.PremiumListener

class BillingViewModelImpl : BillingViewModel() {
    /**
     * The annual plan starts chosen; onPurchaseClick reads this value to pick the plan.
     */
    private val annual = MutableStateFlow(true)
    private val premiumData = MutableLiveData(billing.isPremium())
    private val premiumListener = object : PremiumListener {
        override fun onPremiumChanged() {
            // postValue can be called from any thread, whichever thread the listener runs on.
            premiumData.postValue(billing.isPremium())
        }
    }

    override val prices: LiveData<PriceState> = priceState.asLiveData()
    override val annualSelected: LiveData<Boolean> = annual.asLiveData()
    /**
     * True only when offers holds a failed Result; null, meaning not loaded yet, counts as
     * available.
     */
    override val unavailable: LiveData<Boolean> = offers.map { it?.isFailure == true }.asLiveData()
    override val premium: LiveData<Boolean> = premiumData

    init {
        billing.registerListener(premiumListener)
    }

    /** Asks Play again for the plans (shown when they could not be loaded). */
    override fun onResolveClick() {
        billing.connect()
    }

    /** Re-reads the purchases: the result (premium, none, or Play's error) is shown. */
    override fun onRestoreClick() {
        billing.restorePurchases { result ->
            when {
                // A failed response is checked first, so it is reported even when isPremium would
                // be true.
                result.responseCode != BillingResponseCode.OK ->
                    emit(firstFlow, appContext.getString(R.string.billing_unavailable) to BillingException(result))
                billing.isPremium() -> emit(secondFlow, appContext.getString(R.string.billing_restore_done))
                else -> {
                    val text = appContext.getString(R.string.billing_restore_none)
                    // Finding no purchase goes to the error flow, with the same text as the
                    // exception message.
                    emit(firstFlow, text to NoSuchElementException(text))
                }
            }
        }
    }

    override fun onAnnualPlanClick() {
        annual.value = true
    }

    override fun onMonthlyPlanClick() {
        annual.value = false
    }

    /** Opens Play's purchase screen for the chosen plan; the purchase itself arrives at the billing manager. */
    override fun onPurchaseClick() {
        val plans = offers.value?.getOrNull()
        val activity = AppLifecycleManager.instance?.currentActivity
        if (plans == null || activity == null) {
            // With offers loaded but no current activity, exceptionOrNull is null, so the fallback
            // IllegalStateException is reported.
            val error = offers.value?.exceptionOrNull() ?: IllegalStateException("No subscription plans")
            emit(firstFlow, appContext.getString(R.string.billing_unavailable) to error)
            return
        }
        // Annual maps to primary and monthly to reference, matching the prices the binding shows
        // on each button.
        val plan = if (annual.value) plans.primary else plans.reference
        val result = billing.launchPurchase(activity, plan.item)
        // Only a failed launch is reported here; OK only means Play's screen opened.
        if (result.responseCode != BillingResponseCode.OK) {
            emit(firstFlow, appContext.getString(R.string.billing_purchase_failed) to BillingException(result))
        }
    }

    override fun onCleared() {
        billing.listeners.remove(premiumListener)
    }
}
