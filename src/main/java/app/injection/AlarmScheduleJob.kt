package app.injection

import androidx.lifecycle.withStarted
import com.quanoria.android.apps.sleep.calculator.App
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AlarmScheduleJob(
    private val app: App,
) : suspend (CoroutineScope) -> Unit {
    /** As App launches it: the block of a coroutine (the continuation is the launcher's). */
    constructor(app: App, completion: Continuation<*>?) : this(app)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val lifecycle = app.lifecycleManager.lifecycleOwner.lifecycle
        // Suspends until the lifecycle is at least STARTED
        lifecycle.withStarted { }

        // Runs once after the first STARTED; later restarts do not reschedule.
        app.alarmSetter.get().scheduleAndLog()
    }
}
