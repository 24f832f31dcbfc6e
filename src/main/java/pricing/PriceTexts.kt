package pricing

import android.content.Context
import com.quanoria.android.apps.sleep.calculator.R
import offers.PriceInfo
import period.PeriodUnit

/** The premium screen's price texts. */
class PriceTexts(
    /** The app context. */
    @JvmField val context: Context,
) {
    /** The price with its currency symbol, e.g. "4.99 $". */
    fun formatPrice(price: PriceInfo): String = PriceFormat.formatAmount(price.price, price.currency) + " " + price.currency.symbol

    /** A billing period as text, e.g. "1 month", "12 months". */
    fun formatPeriod(value: Int, unit: PeriodUnit): String {
        val plural = when (unit) {
            PeriodUnit.DAY -> R.plurals.billing_period_days
            PeriodUnit.WEEK -> R.plurals.billing_period_weeks
            PeriodUnit.MONTH -> R.plurals.billing_period_months
            PeriodUnit.YEAR -> R.plurals.billing_period_years
        }
        return context.resources.getQuantityString(plural, value, value)
    }
}
