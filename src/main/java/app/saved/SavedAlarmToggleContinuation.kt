/*
 * Runs a saved-alarm switch change as a coroutine block that offers an interstitial advert, then
 * forwards the row's alarm and its new enabled state to the view model.
 */
package app.saved
import viewdata.ItemState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment

private suspend fun SavedFragment.savedAlarmToggle(alarmState: ItemState, alarmEnabled: Boolean) {
    advertViewer.showInterstitialAdIfNeeded()
    // The flag is captured when the block is built, so this passes the switch state from launch
    // time.
    viewModel.onAlarmToggled(alarmState.alarm, alarmEnabled)
}

/** The switch handling as a coroutine block (AlarmClickHandler kind 1 launches it). */
class SavedAlarmToggleContinuation(
    private val fragment: SavedFragment,
    private val state: ItemState,
    private val enabled: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.savedAlarmToggle(state, enabled)
}
