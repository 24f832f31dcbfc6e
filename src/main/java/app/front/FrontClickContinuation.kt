/*
 * Handles taps on the front screen's set and information buttons. Invoke runs handleFrontClick,
 * which first offers an interstitial ad. For the set button, it logs the action and opens the time
 * picker at the reference sleep event's date taken relative to the current time. For the
 * information button, it logs the action and shows the sleep description. Any other view id does
 * nothing beyond the ad.
 */
package app.front
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import app.device.TrackerProvider
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import kotlinx.datetime.Clock
import state.ListState
import app.utils.AppUtils
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment
import dateops.relativeTo

private suspend fun FrontFragment.handleFrontClick(
    viewId: Int
) {
    this.advertViewer.showInterstitialAdIfNeeded()

    when (viewId) {
        R.id.fragment_front_set_btn -> {
            TrackerProvider.tracker
                .logAction("FrontSetTimeClick", emptyMap())
            // Requires referenceTime.value to be a ListState; any other value makes the cast throw
            // before the picker opens.
            this.routing.showTimePicker(
                "FrontTimePickerDialog",
                (this.viewModel.referenceTime.value as ListState)
                    .sleepEvent.date
                    .relativeTo(Clock.System.now())
            )
        }

        R.id.fragment_front_information_btn -> {
            TrackerProvider.tracker
                .logAction("FrontInfoClick", emptyMap())
            AppUtils.showInfoMessage(AppUtils.getFragmentString(R.string.sleep_description, this), this)
        }
    }
}

/** The click handling as a coroutine block (FrontFragment launches it). */
class FrontClickContinuation(private val fragment: FrontFragment, private val viewId: Int, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.handleFrontClick(viewId)
}
