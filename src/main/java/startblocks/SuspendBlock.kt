package startblocks

import androidx.appcompat.app.AppCompatActivity
import app.ads.appopen.AppOpenAdController

/** The app-open ad step's shown result (kind 1): shows the open ad on the started activity. */
class SuspendBlock(
    private val controller: AppOpenAdController,
    private val activity: AppCompatActivity,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        controller.tryShow(activity, true)
    }
}
