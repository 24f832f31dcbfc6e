package app.ads.timeout

import app.ads.manager.AdsManager
import app.duration.Durations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits the configured load timeout, then runs the task (the timeout's error). Cancelling it stops that. */
class TimeoutAction(private val task: () -> Any?, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(Durations.inWholeMilliseconds(AdsManager.getSettings().config.loadTimeout))
        task()
    }
}
