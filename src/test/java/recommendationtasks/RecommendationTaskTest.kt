/*
 * Runs RecommendationTask as an app-start listener of AppLifecycleManager under Robolectric. A
 * local HttpServer serves the apps list, and the field now acts as a shared test clock. Each test
 * wires a BillingClientWrapper whose feedback limiter, and in the first test the apps cache, read
 * now. It then registers listeners with priorities, builds an activity to trigger the start tasks,
 * moves now forward by days and builds another activity. The first test checks the recommended
 * apps opening in a FullscreenActivity. The second checks that a FeedbackSheetDialog is added
 * instead.
 */
package recommendationtasks

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.descriptor.StatusEvent
import app.feedback.FeedbackRepository
import app.feedback.FeedbackSheetDialog
import app.lifecycle.AppLifecycleManager
import app.lifecycle.AppStartAction
import app.lifecycle.AppStartResult
import app.lifecycle.CallPriority
import app.lifecycle.NotCriticalNothingShown
import app.more.AppInfo
import app.more.MoreAppsModule
import app.navigation.FullscreenExtras
import app.recommend.RecommendationFragment
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recommendations.BillingClientWrapper
import screentracking.ScreenTracker
import storage.PreferenceStoreFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendationTaskTest {
    /**
     * Port 0 lets the system pick a free port, so the URLs are built from server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val ran = mutableListOf<String>()
    /**
     * A fake time in milliseconds returned by the clocks set in each test; moving it forward
     * replaces waiting.
     */
    private var now = 1_000_000_000_000L

    @Before
    fun startProcess() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Clearing the singleton first makes LifecycleInitializer set up a fresh manager with no
        // listeners left over from an earlier test.
        AppLifecycleManager.instance = null
        LifecycleInitializer().create(app)
        // Empties the recommendation store so throttling state written by an earlier test can't
        // change this one.
        runBlocking { PreferenceStoreFactory.create(app, "recommendation-lib-android").edit { it.clear() } }
        val body = """[{"domain": "com.example.notes", "imageUrl": "img.example/notes.png", "name": "Notes",
            "description": "Write it down", "rating": "4.5", "firebaseUrl": null}]""".toByteArray()
        // Every request to /apps.json gets status 200 and the fixed one-app body, with the byte
        // count as the length.
        server.createContext("/apps.json") { it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { out -> out.write(body) } }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun theStartTasksRunByPriorityAndTheRecommendedAppsOpenWhenTheirTimeHasCome() {
        val wrapper = BillingClientWrapper().apply {
            feedbackRepository = FeedbackRepository().also { it.limiter.clock = { now } }
            moreApps = MoreAppsModule().also {
                it.mutex.url = "http://127.0.0.1:${server.address.port}/apps.json"
                it.cache.clock = { now }
            }
            screenTracker = ScreenTracker()
        }
        val manager = AppLifecycleManager.instance!!
        // Priorities 0.05 and 0.2 around the recording listener's 0.1 place it between the two
        // tasks.
        manager.addOnAppStartListener(RecommendationTask(wrapper, 0), CallPriority(0.05))
        manager.addOnAppStartListener(RecommendationTask(wrapper, 1), CallPriority(0.2))
        manager.addOnAppStartListener(object : AppStartAction {
            override suspend fun runAppStart(activity: AppCompatActivity): AppStartResult {
                ran += "between"
                return NotCriticalNothingShown
            }
        }, CallPriority(0.1))

        // the first start only starts the throttlers' clocks
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        idle()
        assertEquals(listOf("between"), ran)
        assertNull(shadowOf(first).nextStartedActivity)

        // 16 days later, the feedback already sent: the recommended apps open
        wrapper.feedbackRepository.events.post(StatusEvent(StatusEvent.FEEDBACK_SENT))
        // Runs the posted event on the main looper, so it is handled before the clock moves
        // forward.
        idle()
        now += 16.days.inWholeMilliseconds
        val later = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        idle()
        // Exactly one more entry appears, so the listener at 0.1 ran once per start.
        assertEquals(listOf("between", "between"), ran)
        val intent = shadowOf(later).nextStartedActivity
        assertEquals(FullscreenActivity::class.java.name, intent.component?.className)
        assertEquals(RecommendationFragment::class.java.name, intent.getStringExtra(FullscreenExtras.FRAGMENT_CLASS))
        // The arguments carry the served list as AppInfo parcelables under appsInfo, and the
        // single domain matches the server body.
        val apps = intent.getBundleExtra(FullscreenExtras.FRAGMENT_ARGS)!!.getParcelableArrayList<AppInfo>("appsInfo")
        assertEquals(listOf("com.example.notes"), apps!!.map { it.domain })
    }

    @Test
    fun withoutPlayStoreTheFeedbackInvitationIsTheSheet() {
        val wrapper = BillingClientWrapper().apply {
            feedbackRepository = FeedbackRepository().also { it.limiter.clock = { now } }
            moreApps = MoreAppsModule().also { it.mutex.url = "http://127.0.0.1:${server.address.port}/apps.json" }
            screenTracker = ScreenTracker()
        }
        // Only the task at 0.2 is registered here, so whatever is shown comes from it alone.
        AppLifecycleManager.instance!!.addOnAppStartListener(RecommendationTask(wrapper, 1), CallPriority(0.2))
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        idle()
        // Eight days in milliseconds, applied before the second start.
        now += 8.days.inWholeMilliseconds
        val later = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        idle()
        // The sheet is looked up by its tag in the later activity's own fragment manager.
        assertEquals(true, later.supportFragmentManager.findFragmentByTag("FeedbackSheet") is FeedbackSheetDialog)
    }

    /** The start tasks read the list and the review on other threads: idle the main looper until they are done. */
    private fun idle() = repeat(30) {
        // Thirty rounds of idling with 50 ms sleeps give background work about 1.5 seconds to post
        // back to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}
