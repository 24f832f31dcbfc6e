package app.ads.manager

import app.ads.AdLoadTask
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits for the given duration, then runs the task. */
class DelayedAction(
    private val delayDuration: Duration,
    private val callback: AdLoadTask,
) : suspend (CoroutineScope) -> Unit {
    /** Java's form: the delay in milliseconds. */
    constructor(delayMillis: Long, callback: AdLoadTask, @Suppress("UNUSED_PARAMETER") unused: Any?) :
        this(delayMillis.milliseconds, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the scope during the wait stops here, so the task never runs.
        delay(delayDuration)
        callback.execute()
    }
}
