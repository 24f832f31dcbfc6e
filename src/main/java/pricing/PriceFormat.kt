package pricing

import java.text.NumberFormat
import java.util.Currency

object PriceFormat {
    /** The amount with the currency's usual decimals and no symbol, e.g. "4.99". */
    @JvmStatic
    fun formatAmount(price: Double, currency: Currency): String {
        val format = NumberFormat.getNumberInstance()
        val digits = currency.defaultFractionDigits.coerceAtLeast(0)
        format.minimumFractionDigits = digits
        format.maximumFractionDigits = digits
        return format.format(price)
    }
}
