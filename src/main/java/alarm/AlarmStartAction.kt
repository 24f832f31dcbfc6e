package alarm

import alarm.model.Alarm
import app.alarms.db.AlarmDao
import com.quanoria.android.apps.sleep.calculator.ui.alarm.AlarmViewModelImpl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun AlarmViewModelImpl.storeAlarm() {
    val alarm = alarmState.value as Alarm
    val alarms = databaseManager as AlarmDao
    // A stored alarm is replaced with its days; a new one is inserted. The DAO's listeners then reschedule.
    if (alarm.inDatabase) {
        alarms.replaceAlarms(alarm)
    } else {
        alarms.saveAlarms(alarm)
    }
    events.emit(DetailEvent.Close)
}

/** Saving the alarm as a coroutine block (AlarmViewModelImpl.onStart launches it). */
class AlarmStartAction(private val viewModel: AlarmViewModelImpl, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.storeAlarm()
}
