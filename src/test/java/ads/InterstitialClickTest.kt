package ads

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.ads.internal.Placeholder
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.Screen
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class InterstitialClickTest {
    private fun click(activity: MainActivity, id: Int): View? {
        activity.findViewById<Button>(id).performClick()
        // the ad's loading message stays a moment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return activity.window.decorView.findViewWithTag(Placeholder.CLOSE_TAG)
    }

    @Test
    fun theInterstitialShowsOnTheThirdClickBeforeItsAction() {
        val activity = Screen.start()
        val title = { activity.findViewById<TextView>(R.id.front_title).text.toString() }

        assertNull(click(activity, R.id.fragment_default_sleep_at_btn))
        assertNull(click(activity, R.id.fragment_default_wake_at_btn))
        assertTrue(title().startsWith("Waking up in"))
        val close = click(activity, R.id.fragment_default_sleep_now_btn)

        // the ad is shown first; the click's action runs once it is closed
        assertNotNull(close)
        assertTrue(title().startsWith("Waking up in"))
        close!!.performClick()
        Screen.idle()
        assertTrue(title().startsWith("Going to bed in"))
    }
}
