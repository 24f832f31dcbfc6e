/*
 * Rings the alarm whose id the service helper holds as pending: it loads that alarm from the
 * database, shows a notification, plays its sound and updates the schedule. If there is no pending
 * id or no matching alarm, it only reschedules and stops the service. A one-time alarm is written
 * back as inactive, while a repeating one triggers a new schedule. Finally, when a MainActivity is
 * current and its lifecycle is at least STARTED, a description dialog is shown, reusing one
 * already tagged in the fragment manager.
 */
package app.alarm.coroutines

import android.os.Build
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.dialogs.DescriptionDialogFragment
import alarm.model.copy
import app.utils.AppUtils
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity
import com.quanoria.android.apps.sleep.calculator.ui.service.AlarmService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AlarmPlaybackCoroutine(private val service: AlarmService) : suspend (CoroutineScope) -> Unit {
    /** As AlarmService launches it: the block of a coroutine (the continuation is the launcher's). */
    constructor(service: AlarmService, completion: Continuation<*>?) : this(service)

    /**
     * The scope is not used; all the work happens in run().
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val id = service.alarmServiceHelper.pendingMessage
        // A null id skips the database lookup and leaves alarm null.
        val alarm = id?.let { service.databaseManager.getAlarmById(id) }
    
        // The schedule is still refreshed here so that later alarms stay set even though nothing
        // rings.
        if (alarm == null) {
            service.alarmSetter.scheduleAndLog()
            service.alarmServiceHelper.stopAlarmService()
            return
        }
    
        Log.d("halo_sleep_cycle", arrayOf<Any>("playing alarm", alarm).joinToString(", "))
    
        val notificationTitle = service.dataFormatter.format(alarm.sleepType)
        // The title is set on the shared builder before build() below, so the posted notification
        // carries the formatted sleep type.
        service.notificationCreator.notificationBuilder.value.setContentTitle(notificationTitle)
        // Notifications need a runtime permission from Android 13 on
        if (Build.VERSION.SDK_INT < 33 || AppUtils.hasPermission("android.permission.POST_NOTIFICATIONS")) {
            val notification = service.notificationCreator.notificationBuilder.value.build()
            service.notificationCreator.notifier.post(notification)
        }
    
        service.soundManager.playSound(alarm.sound)
    
        // One-time alarms are switched off after ringing, repeating ones are scheduled again
        if (alarm.repeatDays.isEmpty()) {
            // Only repeatDays decides this: an empty set counts as one-time.
            service.databaseManager.replaceAlarms(
                alarm.copy(active = false)
            )
        } else {
            service.alarmSetter.scheduleAndLog()
        }
    
        val lifecycleManager = service.lifecycleManager
        val activity = lifecycleManager.currentActivity as? MainActivity
    
        // The sound and notification have already been handled, so a missing activity only skips
        // the dialog.
        if (activity == null) return
    
        if (!lifecycleManager.lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    
        val alarmDescription = service.dataFormatter.format(alarm.sleepType)
        val args = bundleOf("description" to alarmDescription)
    
        val fm = activity.supportFragmentManager
    
        // An existing dialog keeps its own arguments; args is only attached to a newly created
        // one.
        val existing = fm.findFragmentByTag("CurrentAlarmDialog") as? DescriptionDialogFragment
        existing?.show(fm, activity, "CurrentAlarmDialog")
            ?: DescriptionDialogFragment().apply {
                arguments = args
            }.show(fm, activity, "CurrentAlarmDialog")
    }
}
