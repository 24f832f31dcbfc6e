/*
 * Suspending block that waits a fixed delay and then takes the current activity. Once that
 * activity is at least STARTED, it opens a full-screen no-fill screen, but only when the ad
 * manager reports no fill and AdManager is not unlocked. The scope argument is never read.
 */
package app.ads.fullscreen

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import app.ads.AdManager
import app.ads.init.SharedInstances
import app.lifecycle.AppLifecycleManager
import app.navigation.FullscreenExtras
import app.utils.AppUtils
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

public class FullscreenAdCoroutine(
    public val delayMillis: Long,
    public val adManager: AdManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        // A missing lifecycle manager instance throws, while a missing current activity just ends
        // the block without doing anything.
        val activity = requireNotNull(AppLifecycleManager.instance).obtainCurrentActivity()
            ?: return
        // Suspends until the activity reaches STARTED, so the check and startActivity run only
        // while it is visible.
        activity.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
            if (adManager.hasNoFill() && !AdManager.isUnlocked()) {
                SharedInstances.getInstance().logAction("NoFillUserBlocked", emptyMap())
                val intent = Intent(activity, FullscreenActivity::class.java)
                val extras = FullscreenExtras.forScreen(NoFillFragment::class, AppUtils.emptyBundle())
                intent.putExtras(extras)
                activity.startActivity(intent)
            }
        }
    }
}
