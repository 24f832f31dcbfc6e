/*
 * Drives RemoteMessageHandler through its remote-config values. Each test clears the stored
 * message state and the handler singleton, then sets Firebase Remote Config defaults. A fresh
 * handler then receives the Tracker's properties, and the test inspects the next activity started
 * from a plain AppCompatActivity. nextScreen reads which fragment class and MessageConfig that
 * intent carries for FullscreenActivity. It also keeps the intent in started, so a test can build
 * the shown screen from it. The three tests cover a required update, a one-time message and a
 * persistent one.
 */
package app.remotemessage

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.device.AppViewModel
import app.device.FirebaseProcess
import app.device.TrackerProvider
import app.importantmessage.ImportantMessageScreen
import app.messaging.MessageConfig
import app.navigation.FullscreenExtras
import app.storage.PreferenceStores
import app.update.UpdateAppScreen
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import com.quanoria.android.apps.sleep.calculator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteMessageHandlerTest {
    /**
     * Last intent read by nextScreen, set as a side effect so a test can start FullscreenActivity
     * from it.
     */
    private var started: android.content.Intent? = null

    @Before
    fun startProcess() {
        val app = FirebaseProcess.start()
        // Clears the preference store named "remote-messaging-lib-android", so message state kept
        // there by an earlier test cannot change what this one shows.
        PreferenceStores.get(app, "remote-messaging-lib-android").update { it.clear() }
        RemoteMessageHandler.instance = null
    }

    /** The app starts with these remote values (as defaults: no fetch reaches a server here). */
    private fun startWith(values: Map<String, String>): AppCompatActivity {
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        // Idles the main looper and sleeps 10 ms per round until the defaults task reports
        // complete, since that task may finish on another thread and post back.
        while (!defaults.isComplete) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The order is a fresh tracker, then a fresh handler, then a started and idled activity.
        // Only after all three does accept hand over the values, so any screen it opens is started
        // from that activity.
        TrackerProvider.tracker = AppViewModel()
        RemoteMessageHandler.instance = RemoteMessageHandler()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the Tracker hands its remote values over (as after a fetch)
        RemoteMessageHandler.instance!!.accept(TrackerProvider.tracker.properties)
        return activity
    }

    private fun AppCompatActivity.nextScreen(): Pair<String?, MessageConfig?>? {
        // Returns null when no activity was started, which is how a test sees that a message was
        // not shown again.
        val intent = shadowOf(this).nextStartedActivity ?: return null
        started = intent
        // Every screen is expected to go through FullscreenActivity, with the fragment class and
        // its arguments carried in the extras.
        assertEquals(FullscreenActivity::class.java.name, intent.component?.className)
        val args = intent.getBundleExtra(FullscreenExtras.FRAGMENT_ARGS)
        // Pairs the fragment class name with the MessageConfig stored under "messageConfig". For
        // the update screen that second value is expected to be null.
        return intent.getStringExtra(FullscreenExtras.FRAGMENT_CLASS) to args?.getSerializable("messageConfig") as MessageConfig?
    }

    @Test
    fun aRequiredVersionAboveOursOpensTheUpdateScreen() {
        // With a required version code of "2", the first screen started is the update screen
        // without a MessageConfig, even though message m0 is configured alongside.
        val activity = startWith(mapOf("RM_RequiredAppVersionCode" to "2", "RM_SpecialMessageConfigKey" to message("m0", false)))
        assertEquals(UpdateAppScreen::class.java.name to null, activity.nextScreen())
        // the screen as FullscreenActivity shows it
        val screen = Robolectric.buildActivity(FullscreenActivity::class.java, started).setup().get()
        assertEquals("Update available", screen.findViewById<android.widget.TextView>(R.id.message_title).text.toString())
    }

    @Test
    fun aMessageShowsOncePerIdUnlessPersistent() {
        // With a required version of "1", message m1 is started instead. Its MessageConfig must
        // equal one built from the same fields as the JSON.
        val activity = startWith(mapOf("RM_RequiredAppVersionCode" to "1", "RM_SpecialMessageConfigKey" to message("m1", false)))
        val config = MessageConfig("m1", "News", "Something new", "Open", "https://links.example/news", false)
        assertEquals(ImportantMessageScreen::class.java.name to config, activity.nextScreen())
        val screen = Robolectric.buildActivity(FullscreenActivity::class.java, started).setup().get()
        assertEquals("Something new", screen.findViewById<android.widget.TextView>(R.id.message_description).text.toString())
        // Asking again for the same non-persistent id starts nothing.
        RemoteMessageHandler.instance!!.showRemoteMessage()
        assertNull(activity.nextScreen())
    }

    @Test
    fun aPersistentMessageShowsAgain() {
        // No required version is set here. The persistent message is started on accept and again
        // on the second showRemoteMessage call.
        val activity = startWith(mapOf("RM_SpecialMessageConfigKey" to message("m2", true)))
        assertEquals(ImportantMessageScreen::class.java.name, activity.nextScreen()?.first)
        RemoteMessageHandler.instance!!.showRemoteMessage()
        assertEquals(ImportantMessageScreen::class.java.name, activity.nextScreen()?.first)
    }

    /**
     * Builds the JSON value for RM_SpecialMessageConfigKey. Only the id and the persistent flag
     * vary; the other fields match the MessageConfig expected above.
     */
    private fun message(id: String, persistent: Boolean) =
        """{"id": "$id", "title": "News", "description": "Something new", "buttonText": "Open", "persistent": $persistent, "buttonLink": "https://links.example/news"}"""
}
