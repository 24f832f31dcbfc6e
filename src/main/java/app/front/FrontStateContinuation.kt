/*
 * Turns a tap on an InfoState row into a bedtime choice: invoke runs handleFrontState, which
 * offers an interstitial ad first and then passes the row's key to the view model's setBedtime.
 */
package app.front
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import state.InfoState
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment

private suspend fun FrontFragment.handleFrontState(state: InfoState) {
    this.advertViewer.showInterstitialAdIfNeeded()
    this.viewModel.setBedtime(state.key)
}

/** The row click handling as a coroutine block (RecommendActionHandler kind 14 launches it). */
class FrontStateContinuation(private val fragment: FrontFragment, private val state: InfoState, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.handleFrontState(state)
}
