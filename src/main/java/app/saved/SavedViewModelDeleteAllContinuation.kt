/*
 * Wraps the view model's delete-all request as a coroutine block that calls the database manager's
 * suspending deleteAllAlarms, and it sets no UI state itself.
 */
package app.saved
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedViewModelImpl

private suspend fun SavedViewModelImpl.savedViewModelDeleteAll() {
    databaseManager.deleteAllAlarms()
}

/** Deleting all alarms as a coroutine block (SavedViewModelImpl launches it). */
class SavedViewModelDeleteAllContinuation(private val viewModel: SavedViewModelImpl, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.savedViewModelDeleteAll()
}
