/*
 * Runs one click on the alarm screen as a suspending block. The fragment's ad viewer may first
 * show an interstitial. Then the view id picks a branch that logs its event and acts through the
 * fragment's view model, navigator or billing. Dialogs open with values read from the view model's
 * current state, so they start from the alarm as it stands.
 */
package app.alarm.ui

import app.device.TrackerProvider as Logs
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.ui.alarm.AlarmFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/*
* Handle clicks depending on view id.
*/
class AlarmClickHandler(
    private val fragment: AlarmFragment,
    private val viewId: Int,
) : suspend (CoroutineScope) -> Unit {
    /** As AlarmFragment builds it, with the launch's unused continuation. */
    constructor(fragment: AlarmFragment, viewId: Int, completion: Continuation<*>?) : this(fragment, viewId)

    override suspend fun invoke(coroutineScope: CoroutineScope) {

        // Every click may first show an interstitial ad
        fragment.advertViewer.showInterstitialAdIfNeeded()

        // Any id not listed here ends the call after the ad step, with no event logged.
        when (viewId) {
            R.id.iv_torch -> {
                Logs.logEvent("AlarmSaveClick", emptyMap())
                val permissionHandler = fragment.notificationPermissionHandler
                // Wait until the notification permission request has an answer
                val granted = suspendCancellableCoroutine<Boolean> { continuation ->
                    permissionHandler.requestPermission { isGranted -> continuation.resume(isGranted) }
                }
                // Saving runs only when the permission is granted; a refusal ends the click with
                // nothing saved.
                if (granted) {
                    fragment.viewModel.saveAlarm()
                }
            }

            R.id.iv_flash -> {
                Logs.logEvent("AlarmDeleteClick", emptyMap())
                fragment.viewModel.deleteAlarm()
            }

            R.id.tl_alarm_repeat -> {
                Logs.logEvent("AlarmSelectRepeatClick", emptyMap())

                fragment.navigator.openDayOfWeekDialog(
                    fragment.viewModel.state.value.alarm.repeatDays
                )
            }

            R.id.tl_alarm_sound -> {
                Logs.logEvent("AlarmSelectSoundClick", emptyMap())
                // Picking a sound needs premium; other users go to the premium screen with the
                // "SelectSound" tag instead of the chooser.
                if (fragment.billing.isPremium()) {
                    fragment.navigator
                        .openSoundChooserDialog(
                            initialSound = fragment.viewModel.state.value.alarm.sound
                        )
                } else {
                    fragment.navigator.openPremium("SelectSound")
                }
            }

            R.id.tl_alarm_mode -> {
                Logs.logEvent("AlarmSelectModeClick", emptyMap())
                fragment.navigator.openSleepTypeDialog()
            }

            R.id.tl_alarm_time -> {
                Logs.logEvent("AlarmSelectTimeClick", emptyMap())
                // The picker opens at the alarm's current time, and the first argument is passed
                // as the literal tag string.
                fragment.navigator.openTimePickerDialog(
                    "AlarmTimePickerDialog",
                    fragment.viewModel.state.value.alarm.time
                )
            }
        }
    }
}
