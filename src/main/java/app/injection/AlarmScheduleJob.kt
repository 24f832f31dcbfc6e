package app.injection

import androidx.lifecycle.withStarted
import com.quanoria.android.apps.sleep.calculator.App

class AlarmScheduleJob(
    private val app: App,
) {
    suspend fun run() {
        val lifecycle = app.lifecycleManager.lifecycleOwner.lifecycle
        // Suspends until the lifecycle is at least STARTED
        lifecycle.withStarted { }

        // Runs once after the first STARTED; later restarts do not reschedule.
        app.alarmSetter.get().scheduleAndLog()
    }
}
