package format

import alarm.model.SleepType
import alarm.model.SoundType
import android.content.Context
import com.quanoria.android.apps.sleep.calculator.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlin.time.Duration
import kotlinx.datetime.LocalTime

/** Texts of times, durations, repeat days, sounds and sleep types as the screens and the notification show them. */
open class DataFormatter(@JvmField val context: Context) {
    /** The form the settings screen's injection builds it with; the int (a default-argument mask) selects nothing. */
    constructor(context: Context, @Suppress("UNUSED_PARAMETER") defaults: Int) : this(context)

    fun formatSleepType(type: SleepType): String =
        context.getString(if (type == SleepType.Sleep) R.string.sleep_type_sleep else R.string.sleep_type_wake_up)

    fun format(type: SleepType): String = formatSleepType(type)

    /** Short day names in week order, e.g. "Mon, Wed, Fri"; every day gives the word for daily. */
    fun formatRepeatDays(days: Set<*>): String {
        if (days.size == DayOfWeek.entries.size) return context.getString(R.string.every_day)
        return days.map { it as DayOfWeek }.sorted()
            .joinToString(", ") { it.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }
    }

    companion object {
        /** "07:05" */
        @JvmStatic
        fun formatTime(time: LocalTime): String = "%02d:%02d".format(time.hour, time.minute)

        /** "Sound 3" */
        @JvmStatic
        fun formatSound(sound: SoundType): String = "Sound ${sound.ordinal + 1}"

        /** "07h05m", of the whole minutes of the duration */
        @JvmStatic
        @JvmName("format")
        fun format(duration: Duration): String =
            duration.absoluteValue.toComponents { hours, minutes, _, _ -> "%02dh%02dm".format(hours, minutes) }
    }
}
