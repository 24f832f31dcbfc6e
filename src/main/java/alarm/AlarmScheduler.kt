/*
 * Schedules exact alarm broadcasts to ServiceStarter for every active alarm, each carrying its
 * alarm id as an extra. scheduleAndLog calls scheduleFromDatabase, which loads all alarms from the
 * DAO and passes them to scheduleAlarms. scheduleAlarms first cancels the broadcasts left by the
 * previous run, using the count stored under SleepSettings.primaryKey as the range of request
 * codes. It then schedules the new set and stores the new count for the next run.
 */
package alarm

import alarm.model.Alarm
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.PendingIntentCompat
import app.alarms.db.AlarmDao
import app.utils.AppUtils
import com.quanoria.android.apps.sleep.calculator.ui.service.ServiceStarter
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.sleep.settings.SleepSettings
import preferences.PreferencesProvider
import timeutil.nextOccurrence
import timeutil.todayAt

class AlarmScheduler(
    private val context: Context,
    private val alarmManager: AlarmManager,
    private val dataStore: PreferencesProvider,
    private val databaseManager: AlarmDao
) {

    /**
     * Any exception from loading or scheduling, including a failed permission check, is returned
     * as a failed Result rather than thrown.
     */
    suspend fun scheduleFromDatabase(): Result<Int> {
        return runCatching {
            val alarms = databaseManager.getAllAlarms()
            scheduleAlarms(alarms)
        }
    }

    fun scheduleAlarms(alarms: List<Alarm>): Int {
        var scheduledAlarmCount = 0

        // Both checks run before anything is cancelled, so a missing permission throws
        // IllegalArgumentException and leaves earlier alarms untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            require(
                alarmManager.canScheduleExactAlarms()
            ) {
                "Cant schedule exact alarms"
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            require(AppUtils.hasPermission("android.permission.POST_NOTIFICATIONS")) {
                "No notification permission"
            }
        }

        // This is the number of request codes used by the previous run; when the key is absent it
        // is 0, so nothing is cancelled.
        val maxAlarms = dataStore.current()[SleepSettings.primaryKey] as Int? ?: 0

        val start: Int = 0
        val end: Int = maxAlarms
        // Request codes 0 until maxAlarms match the ids the last run assigned, so a stored 3
        // cancels codes 0, 1 and 2. Each lookup is wrapped so that one failure does not stop the
        // rest.
        for (i in start until end) {
            runCatching {
                val sdk = PendingIntentCompat.getBroadcast(
                    context,
                    i,
                    Intent(
                        context,
                        ServiceStarter::class.java
                    ),
                    536870912, false
                )

                if (sdk != null) {
                    alarmManager.cancel(sdk)
                }
            }
        }


        val activeAlarms = alarms.filter { it.active }

        val map: List<Result<Unit>> = activeAlarms
            .map {
                // The request code is the number of successes so far, so codes run contiguously
                // from 0. If the second of three alarms fails, the third reuses code 1.
                val id = scheduledAlarmCount

                val instantDate = getInstantDate(it)

                val runCatching = runCatching {
                    val intent = Intent(
                        context,
                        ServiceStarter::class.java
                    )

                    intent.putExtras(
                        AppUtils.bundleOf("alarmId" to it.id)
                    )

                    val pendingIntent =
                        PendingIntentCompat.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT, false)

                    // A null PendingIntent fails only this alarm, which is then not counted.
                    requireNotNull(pendingIntent)

                    val time: Long =
                        instantDate.toEpochMilliseconds()


                    // From API 23 the alarm may also fire while the device is idle; older versions
                    // fall back to setExact.
                    if (Build.VERSION.SDK_INT >= 23) {
                        AlarmManagerCompat.setExactAndAllowWhileIdle(
                            alarmManager, 0,
                            time,
                            pendingIntent
                        )
                    } else {
                        alarmManager.setExact(
                            0,
                            time,
                            pendingIntent
                        )
                    }
                }

                if (runCatching.isSuccess) {
                    scheduledAlarmCount++
                }

                runCatching
            }

        // The count is stored before any failure is rethrown, so the next run still cancels every
        // code that succeeded here.
        dataStore.update {
            it[SleepSettings.primaryKey] = scheduledAlarmCount
        }

        // After every alarm has been attempted, this rethrows the first failure, so callers see it
        // even though the other alarms were set.
        map
            .forEach { it.getOrThrow() }

        return scheduledAlarmCount
    }

    /**
     * Logs either the exception or the success count at debug level, then returns the Result
     * unchanged.
     */
    suspend fun scheduleAndLog(): Result<Int> {
        return scheduleFromDatabase()
            .also { result ->
                result.exceptionOrNull()
                    ?.let { ex -> Log.d("halo_sleep_cycle", ex.toString(), ex) }

                if (result.isSuccess) {
                    Log.d(
                        "halo_sleep_cycle",
                        arrayOf("Successfully scheduled ${result.getOrThrow()} alarms")
                            .joinToString(", ")
                    )
                }
            }
    }
}
