/*
 * Checks NotificationPermissionHandler from a bare fragment. When POST_NOTIFICATIONS is granted,
 * requestPermission answers through its callback at once. Otherwise it asks for the permission and
 * answers with the user's result once that comes back. Answers are collected in a list, so a test
 * can see both that an answer arrived and that none has arrived yet.
 */
package alarm

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Saving an alarm first asks for the notification permission; only a yes lets the save go on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationPermissionHandlerTest {
    class Host : Fragment() {
        /**
         * Built with the fragment itself, in its constructor, before the fragment is added to an
         * activity.
         */
        val handler = NotificationPermissionHandler(this)
    }

    private val answers = mutableListOf<Boolean>()

    /**
     * Brings a plain AppCompatActivity to resumed and adds the host with commitNow, so the
     * fragment is attached when the test calls the handler.
     */
    private fun started(): Pair<AppCompatActivity, Host> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        return activity to host
    }

    @Test
    fun grantedPermissionAnswersYesWithoutAsking() {
        val (activity, host) = started()
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        host.handler.requestPermission { answers += it }
        assertEquals(listOf(true), answers)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun missingPermissionIsAskedForAndTheUsersAnswerComesBack() {
        val (activity, host) = started()
        shadowOf(activity.application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        host.handler.requestPermission { answers += it }
        assertEquals(emptyList<Boolean>(), answers)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // The denial is fed back through the activity, and the main looper is idled so the answer
        // reaches the callback.
        activity.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED),
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), answers)
    }
}
