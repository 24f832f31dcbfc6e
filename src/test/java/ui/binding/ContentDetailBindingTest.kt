/*
 * Checks the data binding of the alarm detail layout. ContentDetailBindingImpl over an inflated
 * fragment_alarm shows the texts of a DetailState taken from the view model's StateFlow, and a
 * loading visibility taken from its sharingConfig. The Model below exposes a MutableStateFlow that
 * the test can replace, and every setter does nothing. The test sets the model and a dirty flag
 * and binds. It then changes the state and the active flag and binds again after idling. Finally
 * it checks that the binding's named rows and buttons are the layout's views.
 */
package ui.binding

import alarm.model.Alarm
import alarm.model.SleepType
import alarm.model.SoundType
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.alarm.ui.DetailViewModel
import com.quanoria.android.apps.sleep.calculator.R
import java.time.DayOfWeek
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.DetailState

/** The alarm screen's layout shows each text of the detail state in its row and follows state changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentDetailBindingTest {
    /**
     * Only getUiState feeds the binding here. The other overrides are empty, so no event or setter
     * call can change what is shown.
     */
    private class Model(initial: DetailState) : DetailViewModel() {
        val state = MutableStateFlow(initial)
        override fun onStart() {}
        override fun onBack() {}
        override fun getUiState(): StateFlow<DetailState> = state
        override fun getEvents(): SharedFlow<Any> = MutableSharedFlow()
        override fun setRepeatDays(repeatDays: MutableSet<Any?>?) {}
        override fun setSleepType(sleepType: SleepType?) {}
        override fun setSound(sound: SoundType?) {}
        override fun setTime(time: LocalTime?) {}
    }

    private val alarm = Alarm("a1", LocalTime(7, 30), setOf(DayOfWeek.MONDAY), SoundType.Sound2, true, SleepType.WakeUp, false)

    /**
     * Each row holds a caption and a value; single throws unless exactly one TextView lacks an id,
     * so a layout change fails here.
     */
    private fun rowText(root: View, rowId: Int): String {
        val row = root.findViewById<ViewGroup>(rowId)
        // the row's value: its text view without an id (the other one is the caption)
        return (0 until row.childCount).map { row.getChildAt(it) }
            .filterIsInstance<TextView>().single { it.id == View.NO_ID }.text.toString()
    }

    @Test
    fun rowsShowTheStateAndFollowIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Inflated with no parent and left unattached, so the binding works on a detached view
        // tree.
        val root = activity.layoutInflater.inflate(R.layout.fragment_alarm, null, false)
        val binding = ContentDetailBindingImpl(root)
        val model = Model(DetailState("07:30", "Mon", "Sound 2", "Wake up", "Create alarm", alarm))
        binding.mVm = model
        // Because mVm is assigned directly and skips any setter, a dirty bit is ORed in by hand so
        // that executePendingBindings rebinds that part.
        binding.mDirtyFlags = binding.mDirtyFlags or 4L
        // With a lifecycle owner, the binding collects the state flow, so later changes reach it.
        binding.lifecycleOwner = activity
        binding.executePendingBindings()

        assertEquals("07:30", rowText(root, R.id.tl_alarm_time))
        assertEquals("Mon", rowText(root, R.id.tl_alarm_repeat))
        assertEquals("Sound 2", rowText(root, R.id.tl_alarm_sound))
        assertEquals("Wake up", rowText(root, R.id.tl_alarm_mode))
        assertEquals("Create alarm", root.findViewById<TextView>(R.id.iv_torch).text.toString())
        // Before activeState is set to true, the loading view is gone.
        assertEquals(View.GONE, root.findViewById<View>(R.id.loading).visibility)

        // a dialog's answer changes the state: its row follows
        model.state.value = model.state.value.copy(nameA = "08:15", nameD = "Bedtime")
        // The loading view follows this flag on the model's sharingConfig.
        model.sharingConfig.activeState.value = true
        shadowOf(Looper.getMainLooper()).idle()
        // Idling lets the flow collection run on the main looper, and executePendingBindings then
        // applies the change at once.
        binding.executePendingBindings()
        assertEquals("08:15", rowText(root, R.id.tl_alarm_time))
        assertEquals("Bedtime", rowText(root, R.id.tl_alarm_mode))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.loading).visibility)

        // the screen's click targets are the layout's rows and buttons
        assertEquals(R.id.tl_alarm_time, binding.timeRow.id)
        assertEquals(R.id.tl_alarm_repeat, binding.repeatDaysRow.id)
        assertEquals(R.id.tl_alarm_sound, binding.soundRow.id)
        assertEquals(R.id.tl_alarm_mode, binding.sleepTypeRow.id)
        assertEquals(R.id.iv_torch, binding.saveButton.id)
        assertEquals(R.id.iv_flash, binding.deleteButton.id)
        assertEquals(root, binding.root)
    }
}
