/*
 * Rebuilds the saved screen's list as a coroutine block. It reads all alarms from the database,
 * orders them and turns each into an ItemState row, then publishes the result through uiState in
 * one assignment.
 */
package app.saved
import viewdata.ItemState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedViewModelImpl
import format.DataFormatter

private suspend fun SavedViewModelImpl.savedViewModelList() {
    // The comparator compares second to first, so alarms are sorted by time descending, with the
    // latest first.
    uiState.value = databaseManager.getAllAlarms()
        .sortedWith { first, second -> second.time.compareTo(first.time) }
        .map { alarm ->
            val alarmMessage = buildString {
                append(preferences.formatter.formatSleepType(alarm.sleepType))
                append(", ")
                // Without repeat days, this part and its separator are left out, so the text is
                // just the sleep type, a comma, and the sound.
                if (alarm.repeatDays.isNotEmpty()) {
                    append(preferences.formatter.formatRepeatDays(alarm.repeatDays))
                    append(", ")
                }
                append(DataFormatter.formatSound(alarm.sound))
            }
            ItemState(
                svg = DataFormatter.formatTime(alarm.time),
                text = alarmMessage,
                isEnabled = alarm.active,
                alarm = alarm,
            )
        }
}

/** Loading the list as a coroutine block (SavedViewModelImpl launches it). */
class SavedViewModelListContinuation(private val viewModel: SavedViewModelImpl, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.savedViewModelList()
}
