package purchaseprefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** The billing lib's settings store and its key: the product id of the owned subscription. */
object PurchasePreferences {
    const val STORE_NAME = "billing-lib-android"

    @JvmField val storedValueKey: Preferences.Key<String> = stringPreferencesKey("ownedProductId")
}
