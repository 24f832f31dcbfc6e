/*
 * Saves a switched alarm as a coroutine block. The alarm is copied with its active flag set from
 * the switch, and that copy is passed to the database manager's replaceAlarms.
 */
package app.saved
import alarm.model.copy
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import alarm.model.Alarm
import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedViewModelImpl

private suspend fun SavedViewModelImpl.savedViewModelToggle(alarm: Alarm, alarmEnabled: Boolean) {
    // The flag comes from the switch value captured when the block was built, not from the alarm's
    // current state.
    databaseManager.replaceAlarms(
        alarm.copy(
            active = alarmEnabled,
        ),
    )
}

/** Switching an alarm as a coroutine block (SavedViewModelImpl launches it). */
class SavedViewModelToggleContinuation(
    private val viewModel: SavedViewModelImpl,
    private val alarm: Alarm,
    private val enabled: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.savedViewModelToggle(alarm, enabled)
}
