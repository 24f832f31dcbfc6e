/*
 * Checks that BillingPeriodParser folds ISO-8601 periods into a single count and unit, and returns
 * null for mixed months and days, a zero count, an empty period or a missing P.
 */
package period

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BillingPeriodParserTest {
    @Test
    fun isoPeriods() {
        assertEquals(BillingPeriod(1, PeriodUnit.MONTH), BillingPeriodParser.parse("P1M"))
        assertEquals(BillingPeriod(1, PeriodUnit.YEAR), BillingPeriodParser.parse("P1Y"))
        // One year plus six months is 12 + 6 = 18 months.
        assertEquals(BillingPeriod(18, PeriodUnit.MONTH), BillingPeriodParser.parse("P1Y6M"))
        // One week plus three days is 7 + 3 = 10 days.
        assertEquals(BillingPeriod(10, PeriodUnit.DAY), BillingPeriodParser.parse("P1W3D"))
        assertEquals(12.0, BillingPeriodParser.parse("P1Y")!!.months, 0.0)
        // A year sorts as 365, and a null period gives a null key.
        assertEquals(365, BillingPeriod.toSortKey(BillingPeriodParser.parse("P1Y")))
        assertNull(BillingPeriodParser.parse("P1M2D"))
        assertNull(BillingPeriodParser.parse("P0M"))
        assertNull(BillingPeriodParser.parse("P"))
        assertNull(BillingPeriodParser.parse("1M"))
        assertNull(BillingPeriod.toSortKey(null))
    }
}
