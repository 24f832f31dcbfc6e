/*
 * Handles a tap on one of the three mode buttons. The button's view id is mapped to a mode name,
 * the matching tracker action is logged, and that mode is selected in the view model, all after an
 * interstitial ad is offered.
 */
package app.front
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import app.device.TrackerProvider
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment

private suspend fun FrontFragment.handleSleepClick(viewId: Int) {
    this.advertViewer.showInterstitialAdIfNeeded()

    // Any id other than the three buttons throws IllegalStateException here, after the ad but
    // before anything is logged or selected.
    val mode = when (viewId) {
        R.id.fragment_default_sleep_at_btn -> "SleepAtTime"
        R.id.fragment_default_sleep_now_btn -> "SleepNow"
        R.id.fragment_default_wake_at_btn -> "WakeUpAtTime"
        else -> throw IllegalStateException("Unknown view id")
    }
    when (mode) {
        "SleepNow" -> {
            TrackerProvider.tracker
                .logAction("SleepNowClick", emptyMap())
        }

        "SleepAtTime" -> {
            TrackerProvider.tracker
                .logAction("SleepTimeClick", emptyMap())
        }

        "WakeUpAtTime" -> {
            TrackerProvider.tracker
                .logAction("WakeUpTimeClick", emptyMap())
        }
    }
    // The same name that chose the log entry is passed on, so the sleep-now button selects
    // "SleepNow".
    this.viewModel.selectMode(mode)
}

/** The mode button handling as a coroutine block (FrontToggleListener launches it). */
class SleepClickContinuation(private val fragment: FrontFragment, private val viewId: Int, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.handleSleepClick(viewId)
}
