package alarm

import alarm.model.SleepType
import alarm.model.SoundType
import androidx.core.os.bundleOf
import app.dialogs.ListDialogFragment
import app.dialogs.MultiChoiceDialogFragment
import app.dialogs.SoundSelectionDialogFragment
import app.picker.FragmentDialogs
import app.picker.showFragment
import com.quanoria.android.apps.sleep.calculator.R
import format.DataFormatter
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.datetime.LocalTime

/**
 * Opens the alarm screen's dialogs, each under the tag its result is heard by, and the premium screen.
 * The choice dialogs go by position: days and sleep types by their place in the enum's entries, the sound
 * by its place in SoundType's entries.
 */
class DetailNavigator(private val fragment: DetailFragment<*>) {
    private val routing: FragmentDialogs
        get() = fragment.routing

    fun openTimePickerDialog(tag: String, time: LocalTime) {
        routing.showTimePicker(tag, time)
    }

    fun openDayOfWeekDialog(selected: Set<*>) {
        val days = DayOfWeek.entries
        val names = days.map { it.getDisplayName(TextStyle.FULL, Locale.getDefault()) }
        routing.showFragment<MultiChoiceDialogFragment>(
            "DayOfWeekDialog",
            bundleOf(
                "title" to fragment.getString(R.string.alarm_repeat_label),
                "items" to ArrayList(names),
                "selectedItems" to HashSet(selected.map { days.indexOf(it) }),
            ),
        )
    }

    fun openSleepTypeDialog() {
        val formatter = DataFormatter(fragment.requireContext())
        routing.showFragment<ListDialogFragment>(
            "SleepTypeDialog",
            bundleOf(
                "title" to fragment.getString(R.string.alarm_mode_label),
                "items" to ArrayList(SleepType.entries.map { formatter.formatSleepType(it) }),
            ),
        )
    }

    fun openSoundChooserDialog(initialSound: SoundType) {
        routing.showFragment<SoundSelectionDialogFragment>(
            "SoundChooserDialog",
            bundleOf("currentSelection" to initialSound.ordinal),
        )
    }

    /** The premium (billing) screen, told which feature sent the user there. */
    fun openPremium(sourceName: String) {
        routing.navigateToSource(sourceName)
    }
}
