/*
 * Calls checkMemory about once a second while pendingStarts is non-empty and the lifecycle owner
 * stays at least STARTED.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.PollingLoop(
  poller: LowMemoryChecker
) {
  val interval: Duration =
    1.milliseconds

  delay(interval)
  while (poller.pendingStarts.isEmpty().not()) {
    // Exits even if starts are still pending, once the owner drops below STARTED.
    if (!poller.lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
      return
    }

    poller.checkMemory()
    delay(1.seconds)
  }
}
