package app.saved

import alarm.model.Alarm
import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedViewModelImpl

private suspend fun SavedViewModelImpl.savedViewModelToggle(alarm: Alarm, alarmEnabled: Boolean) {
    // Stores a copy where only isActive changes; other alarm fields stay unchanged.
    databaseManager.replaceAlarms(
        alarm.copy(
            isActive = alarmEnabled,
        ),
    )
}
