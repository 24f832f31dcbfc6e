/*
 * After a 200 ms wait, maps the orientation mode to an activity orientation constant and sets it
 * as the host activity's requested orientation. Because the wait comes first, cancelling the job
 * within it leaves the orientation unchanged.
 */
package app.screen

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OrientationLockJob(private val fragment: OrientationLock, private val mode: OrientationMode) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(200.milliseconds)

        val activity = fragment.hostActivity

        // Large screens are never locked by the "on phone" modes
        val orientation = when (mode) {
            OrientationMode.AUTO -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            OrientationMode.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            OrientationMode.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // The masked screen layout is compared with the large size class: a large or
            // extra-large screen gets unspecified, while a small or normal one is held in
            // portrait.
            OrientationMode.PORTRAIT_ON_PHONE -> if ((activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            OrientationMode.LANDSCAPE_ON_PHONE -> if ((activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        activity.requestedOrientation = orientation
    }
}
