package alarm

import alarm.model.Alarm
import app.alarms.db.AlarmDao
import com.quanoria.android.apps.sleep.calculator.ui.alarm.AlarmViewModelImpl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun AlarmViewModelImpl.removeAlarm() {
    // AlarmDao.saveAlarm deletes the alarm (and its days with it); an alarm never stored deletes nothing.
    (databaseManager as AlarmDao).saveAlarm(alarmState.value as Alarm)
    events.emit(DetailEvent.Close)
}

/** Deleting the alarm as a coroutine block (AlarmViewModelImpl.onBack launches it). */
class AlarmBackAction(private val viewModel: AlarmViewModelImpl, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.removeAlarm()
}
