/*
 * Wraps a drawable resource id in a Serializable value with value equality.
 */
package billingitems

import androidx.annotation.DrawableRes
import java.io.Serializable

data class Icon(@DrawableRes @JvmField val drawableRes: Int) : Serializable
