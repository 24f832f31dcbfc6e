package app.device

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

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

    /** Tracked when created, as the screens track themselves. */
    class TrackedFragment : Fragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            TrackerProvider.tracker.trackScreen("Created", this)
        }
    }

    @Test
    fun aTrackedScreenLogsOneViewEachTimeItStarts() {
        val tracker = AppViewModel()
        TrackerProvider.tracker = tracker
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun views(name: String) = ShadowLog.getLogsForTag("halo_firebase_lib").count { it.msg == "Logging screen view $name" }

        activity.supportFragmentManager.beginTransaction().add(TrackedFragment(), "created").commitNow()
        assertEquals(1, views("Created"))

        // a screen tracked once it is already resumed logs its view once too
        val resumed = Fragment()
        activity.supportFragmentManager.beginTransaction().add(resumed, "resumed").commitNow()
        tracker.trackScreen("Resumed", resumed)
        assertEquals(1, views("Resumed"))
    }
}
