package app.alarm.coroutines

import com.quanoria.android.apps.sleep.calculator.ui.service.AutoStart

/**
 * This only schedules the next alarm. Nothing is played here.
 */
class AutoStartCoroutine(private val start: AutoStart) {
    suspend fun run() {
        start.alarmSetter.scheduleAndLog()
    }
}
