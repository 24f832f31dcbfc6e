package app.lifecycle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

/** A listener run when the app starts (see AppStartRunner). */
interface AppStartAction {
    suspend fun runAppStart(activity: AppCompatActivity): AppStartResult
}

/** AppStartRunner hands the started activity on as an owner. */
internal suspend fun AppStartAction.runAppStart(activity: LifecycleOwner): AppStartResult =
    runAppStart(activity as AppCompatActivity)

sealed interface AppStartResult

/** Something is shown: the task runs it and no later listener runs. */
class DisplayingData(@JvmField val task: Runnable) : AppStartResult

/** Something is shown whose outcome comes later: later listeners are not run. */
class DisplayingDataWithPendingResult(private val block: suspend () -> Unit) : AppStartResult {
    suspend fun pendingResult() = block()
}

/** Nothing shown: the next listener runs. */
object NotCriticalNothingShown : AppStartResult
