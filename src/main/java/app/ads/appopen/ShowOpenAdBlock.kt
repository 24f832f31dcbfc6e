/*
 * Runs as a coroutine block. It waits for lifecycleOwner to reach STARTED, then shows the
 * controller's loaded ad on activity.
 */
package app.ads.appopen

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope

/** Shows the loaded app-open ad once the activity is started. */
class ShowOpenAdBlock(
    private val lifecycleOwner: AppCompatActivity,
    private val controller: AppOpenAdController,
    private val activity: AppCompatActivity,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withStarted suspends until STARTED. If the lifecycle is destroyed first, it throws, and
        // nothing is shown.
        lifecycleOwner.withStarted {
            controller.loader.show(activity)
        }
    }
}
