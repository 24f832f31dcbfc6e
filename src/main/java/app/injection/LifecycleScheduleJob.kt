package app.injection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.quanoria.android.apps.sleep.calculator.App
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LifecycleScheduleJob(
    private val lifecycle: Lifecycle,
    private val app: App,
) : suspend (CoroutineScope) -> Unit {
    /** As App launches it: for the owner's lifecycle, the block of a coroutine (the continuation is the launcher's). */
    constructor(owner: LifecycleOwner, app: App, completion: Continuation<*>?) : this(owner.lifecycle, app)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Reschedules each time the lifecycle reaches STARTED; run() suspends until the lifecycle
        // is destroyed.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AlarmServiceRestarter(app, null).invokeSuspend(Unit)
        }
    }
}
