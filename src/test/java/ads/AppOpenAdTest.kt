/*
 * Starts the main screen five times, with a local HTTP server and a movable clock under the test's
 * control, and checks that the app-open ad shows on the second and fourth starts only. In between,
 * the third start, moved sixteen days on, must open the recommended apps screen. A feedback-sent
 * event after the first start keeps the feedback invitation from taking a start.
 */
package ads

import android.os.Looper
import android.view.View
import app.ads.manager.AdsManager
import app.descriptor.StatusEvent
import app.recommend.RecommendationFragment
import app.navigation.FullscreenExtras
import com.google.android.gms.ads.internal.Placeholder
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.Screen
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recommendations.BillingClientWrapper

@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppOpenAdTest {
    /**
     * Lets eight seconds of main-looper time pass so the start steps and ad loading can finish,
     * then looks for the ad's close view; null means no ad is on screen.
     */
    private fun adShown(activity: MainActivity): View? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        return activity.window.decorView.findViewWithTag(Placeholder.CLOSE_TAG)
    }

    @Test
    fun theAppOpenAdShowsOnEverySecondStartAndTheOtherStartTasksRunBetween() {
        // the recommended apps, served here; the lib's clock lets their time come before the third start
        val body = """[{"domain": "com.example.notes", "imageUrl": "img.example/notes.png", "name": "Notes",
            "description": "Write it down", "rating": "4.5", "firebaseUrl": null}]""".toByteArray()
        // Port 0 lets the system pick a free port; the URL below reads the chosen one back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/apps.json") { it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { out -> out.write(body) } }
        server.start()
        // The recommended-apps cache reads this variable as its clock, so adding days to it moves
        // time for that cache only.
        var now = 1_000_000_000_000L
        val wrapper = BillingClientWrapper.instance!!
        wrapper.moreApps.mutex.url = "http://127.0.0.1:${server.address.port}/apps.json"
        wrapper.moreApps.cache.clock = { now }

        val ads = mutableListOf<Int>()
        for (start in 1..5) {
            if (start == 3) now += 16.days.inWholeMilliseconds
            // each start more than a minute after the last full-screen ad
            AdsManager.lastInterstitialTime = Instant.fromEpochMilliseconds(0L)
            val activity = Screen.start()
            val close = adShown(activity)
            // After the ad is closed, its close view must be gone and the front screen's "Sleep
            // now" text visible.
            if (close != null) {
                ads += start
                close.performClick()
                Screen.idle()
                assertNull(activity.window.decorView.findViewWithTag(Placeholder.CLOSE_TAG))
                assertTrue(Screen.texts(activity.window.decorView).contains("Sleep now"))
            }
            if (start == 3) {
                // Waits until the activity has asked to start another activity, whose extra must
                // name RecommendationFragment as the fragment to show.
                Screen.waitFor("the recommended apps") { shadowOf(activity).peekNextStartedActivity() != null }
                val intent = shadowOf(activity).nextStartedActivity
                assertEquals(RecommendationFragment::class.java.name, intent.getStringExtra(FullscreenExtras.FRAGMENT_CLASS))
            }
            // Finishing and idling ends this start, so the next pass of the loop starts a fresh
            // activity.
            activity.finish()
            Screen.idle()
            // the feedback already sent: the feedback invitation stays away
            if (start == 1) wrapper.feedbackRepository.events.post(StatusEvent(StatusEvent.FEEDBACK_SENT))
        }
        server.stop(0)
        // Starts 1, 3 and 5 showed no close view; starts 2 and 4 did.
        assertEquals(listOf(2, 4), ads)
    }
}
