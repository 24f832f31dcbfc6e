package app.ads.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.withStarted
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Runs the held callback once the activity has reached at least the STARTED state. */
class LifecycleStartedAction(
    private val activity: AppCompatActivity,
    private val callbackHolder: Ref.ObjectRef<() -> Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until STARTED; cancelling the caller meanwhile means the callback never runs.
        activity.withStarted {
            // The holder is read only now, so the latest callback held is the one called.
            callbackHolder.element()
        }
    }
}
