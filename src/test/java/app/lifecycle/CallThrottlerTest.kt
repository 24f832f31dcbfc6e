package app.lifecycle

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CallThrottlerTest {
    private val dir: File = Files.createTempDirectory("throttler").toFile()
    private val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
        File(dir, "recommendation-lib-android.preferences_pb")
    }
    private var now = 1_000_000_000_000L

    /** Feedback-like: every 7 days or every 3 occasions, never within a day of the last one. */
    private val throttler = CallThrottler(store, "feedback", 7.days, 3, 1.days, false).also { it.clock = { now } }

    private fun callAt(offsetHours: Long): Boolean = runBlocking {
        now = 1_000_000_000_000L + offsetHours.hours.inWholeMilliseconds
        throttler.tryCall()
    }

    @Test
    fun allowedAfterTheCallLimitOrThePeriodButNotWithinTheInterval() {
        // the first occasion starts the clock
        assertEquals(false, callAt(0))
        // three more occasions within the first day: the limit is reached, the interval is not
        assertEquals(listOf(false, false, false), listOf(callAt(1), callAt(2), callAt(3)))
        // the next day the counted occasions allow one call, and counting starts again
        assertEquals(true, callAt(25))
        assertEquals(false, callAt(26))
        assertEquals(false, callAt(49))
        // 7 days after the last allowed call, one occasion is enough
        assertEquals(true, callAt(25 + 7 * 24))
    }

    @Test
    fun aResetStartsOver() = runBlocking {
        assertEquals(false, callAt(0))
        assertEquals(true, callAt(8 * 24))
        throttler.reset()
        assertEquals(false, throttler.isStarted())
        assertEquals(false, callAt(16 * 24))
        assertEquals(true, throttler.isStarted())
    }

    @Test
    fun aThrottlerThatAllowsTheFirstCall() {
        val invitation = CallThrottler(store, "BillingInvitation", 2.days, 3, 1.days, true).also { it.clock = { now } }
        assertEquals(listOf(true, false), runBlocking { listOf(invitation.tryCall(), invitation.tryCall()) })
    }
}
