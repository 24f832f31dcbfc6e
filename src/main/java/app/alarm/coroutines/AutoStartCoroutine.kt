package app.alarm.coroutines

import com.quanoria.android.apps.sleep.calculator.ui.service.AutoStart
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * This only schedules the next alarm. Nothing is played here.
 */
class AutoStartCoroutine(private val start: AutoStart) : suspend (CoroutineScope) -> Unit {
    /** As AutoStart launches it: the block of a coroutine (the continuation is the launcher's). */
    constructor(start: AutoStart, completion: Continuation<*>?) : this(start)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        start.alarmSetter.scheduleAndLog()
    }
}
