package alarm

import androidx.navigation.fragment.findNavController
import com.quanoria.android.apps.sleep.calculator.ui.alarm.AlarmFragment
import kotlin.coroutines.Continuation

/** The alarm screen's handling of its view model's events (AlarmFragment collects them with it). */
class AlarmEventCollector(private val fragment: AlarmFragment, completion: Continuation<*>?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        when (event) {
            DetailEvent.Close -> fragment.findNavController().popBackStack()
        }
    }
}
