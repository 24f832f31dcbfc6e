package app.injection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quanoria.android.apps.sleep.calculator.App

class LifecycleScheduleJob(
    private val lifecycle: Lifecycle,
    private val app: App,
) {
    suspend fun run() {
        // Reschedules each time the lifecycle reaches STARTED; run() suspends until the lifecycle
        // is destroyed.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AlarmServiceRestarter(app).scheduleAndLog()
        }
    }
}
