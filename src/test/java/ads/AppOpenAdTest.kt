package ads

import android.os.Looper
import android.view.View
import com.google.android.gms.ads.internal.Placeholder
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.Screen
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppOpenAdTest {
    private fun adShown(activity: MainActivity): View? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        return activity.window.decorView.findViewWithTag(Placeholder.CLOSE_TAG)
    }

    @Test
    fun theSecondStartShowsTheAppOpenAd() {
        // the first start only loads the ad; the app is left and started again
        val first = Screen.start()
        assertNull(adShown(first))
        first.finish()
        Screen.idle()

        val second = Screen.start()
        adShown(second)!!.performClick()
        Screen.idle()
        assertNull(second.window.decorView.findViewWithTag(Placeholder.CLOSE_TAG))
        assertTrue(Screen.texts(second.window.decorView).contains("Sleep now"))
    }
}
