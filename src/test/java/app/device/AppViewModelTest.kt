package app.device

import android.os.Looper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// Its own sandbox (a package list no other test uses): Analytics keeps process-wide state that an earlier
// test class in a shared sandbox may have set up already.
@Config(application = android.app.Application::class, instrumentedPackages = ["app.device"])
class AppViewModelTest {
    @Before
    fun startProcess() {
        FirebaseProcess.start()
    }

    @Test
    fun anActionReachesAnalyticsAsAnEventWithItsParameters() {
        val tracker = AppViewModel()
        TrackerProvider.tracker = tracker
        tracker.logAction("SavedOpenAlarm", mapOf("Alarm" to "a value longer than thirty-six characters"))
        shadowOf(Looper.getMainLooper()).idle()

        val event = FirebaseProcess.awaitLoggedEvent { "name=MSavedOpenAlarm," in it }
        assertNotNull(event)
        // the value is cut to 36 characters
        assertEquals("a value longer than thirty-six chara", Regex("Alarm=([^,}]*)").find(event!!)?.groupValues?.get(1))
    }
}
