/*
 * Runs a click on a saved-alarm row as a coroutine block that offers an interstitial advert, then
 * passes the row's alarm to the view model.
 */
package app.saved
import viewdata.ItemState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment

private suspend fun SavedFragment.savedAlarmSkip(alarmState: ItemState) {
    // Awaited first, so the view model only hears of the click after this suspend call returns.
    advertViewer.showInterstitialAdIfNeeded()
    viewModel.onAlarmClick(alarmState.alarm)
}

/** The row click handling as a coroutine block (AlarmClickHandler kind 0 launches it). */
class SavedAlarmSkipContinuation(private val fragment: SavedFragment, private val state: ItemState, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.savedAlarmSkip(state)
}
