package offers

import billingitems.Icon

/** One row of the premium screen's feature list. */
interface Feature {
    val title: String
    val description: String
    val icon: Icon
}
