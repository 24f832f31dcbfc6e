/*
 * Checks which purchases BillingManager counts as premium, under Robolectric where no Play
 * connection can be made. Purchases are built from JSON and handed straight to onPurchasesUpdated.
 * Listener call counts show that only a real change to the paid state is announced. Each test
 * starts from a fresh lifecycle manager and ends by clearing the stored purchase. Otherwise a
 * purchase saved by one test would make the next start premium.
 */
package app.billing

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.feature.FeatureListener
import app.lifecycle.AppLifecycleManager
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.PreferencesFactory
import purchaseprefs.PurchasePreferences
import userdata.PremiumListener

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingManagerTest {
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

    @Before
    fun startProcess() {
        // Clearing the instance lets LifecycleInitializer build a new manager for each test.
        AppLifecycleManager.instance = null
        LifecycleInitializer().create(ApplicationProvider.getApplicationContext())
    }

    @After
    fun forgetPurchase() {
        PreferencesFactory.create(ApplicationProvider.getApplicationContext(), PurchasePreferences.STORE_NAME)
            .update { it.clear() }
    }

    /**
     * The token is derived from the product id, so each purchase built here is distinct. The
     * signature is empty.
     */
    private fun purchase(productId: String, purchaseState: Int, acknowledged: Boolean) = Purchase(
        """{"orderId":"GPA.0001","packageName":"com.quanoria.android.apps.sleep.calculator","productId":"$productId",""" +
            """"purchaseTime":1767225600000,"purchaseState":$purchaseState,"purchaseToken":"token-$productId",""" +
            """"autoRenewing":true,"acknowledged":$acknowledged}""",
        "",
    )

    @Test
    fun onlyAnAcknowledgedSubscriptionOfAKnownProductIsPremium() {
        val manager = BillingManager(emptyList<Any>(), setOf("month_ads_free", "annual_ads_free"))
        // Running the main looper lets the failed connection and product load finish before the
        // first checks.
        shadowOf(Looper.getMainLooper()).idle()
        var premiumCalls = 0
        var featureCalls = 0
        manager.registerListener(object : PremiumListener {
            override fun onPremiumChanged() { premiumCalls++ }
        })
        manager.purchaseState().addListener(object : FeatureListener {
            override fun onFeatureChanged() { featureCalls++ }
        })

        // No Play Store here: the connection fails, products can't be loaded, the user is unpaid.
        assertTrue(manager.products.value!!.isFailure)
        assertFalse(manager.isPremium())

        // Neither purchase counts: the first has an unknown product id, and the second is in state
        // 4 and unacknowledged.
        manager.onPurchasesUpdated(ok, listOf(purchase("other_ads_free", 0, true), purchase("month_ads_free", 4, false)))
        // purchased but not yet acknowledged: acknowledging needs Play, so it stays unpaid
        manager.onPurchasesUpdated(ok, listOf(purchase("annual_ads_free", 0, false)))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.purchaseState().isAdFree())
        // Nothing became premium, so neither listener has been called.
        assertEquals(0, premiumCalls)

        // A known product in state 0 that is already acknowledged is the case that makes the user
        // premium. The checks below show both listeners were told once.
        manager.onPurchasesUpdated(ok, listOf(purchase("month_ads_free", 0, true)))
        assertTrue(manager.isPremium())
        assertTrue(manager.purchaseState().isEnabled())
        assertEquals(1, premiumCalls)
        assertEquals(1, featureCalls)

        // the next start knows the subscription before Play answers
        assertTrue(BillingManager(emptyList<Any>(), setOf("month_ads_free", "annual_ads_free")).isPremium())
    }
}
