/*
 * Checks BaseViewModel.launch and OrientationLock on a bare Application and AppCompatActivity. The
 * first test holds launch's block open on a CompletableDeferred, to watch lockRequests rise and
 * then fall. The orientation tests start a fresh activity for each mode and read the orientation
 * it requested after 200 ms of looper time.
 */
package app.screen

import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenBaseTest {
    /**
     * idleFor advances the main looper's clock by the given time and runs whatever falls due. With
     * 0 it runs only what is due now.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun launchRaisesTheLoadingFlagWhileItsBlockRuns() {
        val viewModel = object : BaseViewModel() {}
        val done = CompletableDeferred<Unit>()
        val block: suspend (CoroutineScope) -> Unit = { done.await() }
        @Suppress("UNCHECKED_CAST")
        viewModel.launch(block as Function2<Any?, Any?, Any?>)
        idle()
        // lockRequests is true while the block is suspended and false once it has returned.
        assertEquals(true, viewModel.lockRequests.value)
        done.complete(Unit)
        idle()
        assertEquals(false, viewModel.lockRequests.value)
    }

    private fun lockedOrientation(mode: OrientationMode): Int {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OrientationLock(activity).lockOrientation(mode)
        // Reading after 200 ms of looper time also counts an orientation request that was posted
        // with a delay of up to that long.
        idle(200)
        return activity.requestedOrientation
    }

    @Test
    fun smallScreenPortraitLocksAPhone() {
        // Under the default screen size, SmallScreenPortrait locks to portrait and Unlocked leaves
        // the orientation unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, lockedOrientation(OrientationMode.SmallScreenPortrait))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, lockedOrientation(OrientationMode.Unlocked))
    }

    @Test
    @Config(qualifiers = "large")
    fun smallScreenPortraitLeavesALargeScreenFree() {
        // With the large qualifier, PORTRAIT still locks, but SmallScreenPortrait leaves the
        // orientation unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, lockedOrientation(OrientationMode.PORTRAIT))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, lockedOrientation(OrientationMode.SmallScreenPortrait))
    }
}
