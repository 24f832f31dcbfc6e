package billingitems

import java.io.Serializable
import offers.Feature

/** A premium feature as the app lists it (passed to the features list in the screen's arguments). */
data class BillingItem(
    override val title: String,
    override val description: String,
    override val icon: Icon,
) : Feature, Serializable
