/*
 * Waits for the switch's duration, then sets its enabled state to the given flag; cancelling
 * during the wait leaves the state unchanged.
 */
package app.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import timer.DelayedSwitch

class DelayedCallJob(
    private val state: DelayedSwitch,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(state.duration.inWholeMilliseconds)
        state.enabledState.value = enabled
    }
}
