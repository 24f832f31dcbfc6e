package app.saved

import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedViewModelImpl

private suspend fun SavedViewModelImpl.savedViewModelLoad() {
    // Removes every stored alarm at once, with no filtering applied.
    databaseManager.deleteAllAlarms()
}
