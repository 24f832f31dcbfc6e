/*
 * Runs registered listeners' app-start actions against an activity, highest priority first. It
 * stops early when any owner has cancelled, when the activity is below CREATED, or when a listener
 * reports it is displaying data.
 */
package app.lifecycle

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.AppStartRunner(
  manager: AppLifecycleManager,
  activity: LifecycleOwner,
) {
  // Held weakly so the manager does not keep the activity from being garbage-collected.
  manager.activityRef = WeakReference(activity)
  // Copied under the lock so concurrent registration cannot disturb this loop. sortedWith is
  // stable, so priorities 5, 10, 5 run as 10 first, then the two 5s in list order.
  val listLifecycle =
    synchronized(manager.lock) { manager.priorityListeners.toList() }
      .sortedWith(
        compareByDescending(
          { it.second.priority }
        )
      )
  // Once one action has started waiting on a pending result, the remaining ones are only checked, not run.
  var hasRun = false
  for ((l, pow) in listLifecycle) {
    // Both guards are checked before every listener, including those that are only checked after
    // hasRun is set.
    if (manager.cancelledOwners.items.isNotEmpty()) {
      Log.d("halo_lifecycle_lib", "Not calling app start cause its cancelled by lifecycles - ${manager.cancelledOwners.items}")
      return
    }
    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED).not()) {
      Log.d("halo_lifecycle_lib", "Not calling app start cause activity is destroyed")
      return
    }
    if (!hasRun) {
      val result = l.runAppStart(activity)
      Log.d("halo_lifecycle_lib", "Running app start $l with result $result")
      when (result) {
        is DisplayingData -> {
          result.task.run()
          // Ends the whole runner, so lower-priority listeners are never reached.
          return@AppStartRunner
        }

        is DisplayingDataWithPendingResult -> {
          hasRun = true
          result.pendingResult()
        }

        // Nothing was shown, so the loop moves on to the next listener.
        NotCriticalNothingShown -> {

        }
      }
    }
  }
}
