package app.front

import app.device.Tracker
import app.utils.AppUtils
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment
import kotlinx.datetime.Instant as InstantDate
import dateops.relativeTo

private suspend fun FrontFragment.handleFrontClick(
    viewId: Int
) {
    // Runs for every click, including ids that match no branch below.
    this.advertViewer.showInterstitialAdIfNeeded()

    // Any other view id is ignored after the ad step.
    when (viewId) {
        R.id.fragment_front_set_btn -> {
            Tracker.tracker
                .logAction("FrontSetTimeClick", emptyMap())
            // The picker receives the selected time relative to the current instant.
            this.routing.showDialog(
                "FrontTimePickerDialog",
                this.viewModel.uiState.value
                    .time.toInstant()
                    .relativeTo(InstantDate(java.time.Instant.now()))
            )
        }

        // Logging happens before the message is shown.
        R.id.fragment_front_information_btn -> {
            Tracker.tracker
                .logAction("FrontInfoClick", emptyMap())
            AppUtils.showInfoMessage(AppUtils.getFragmentString(R.string.sleep_description, this), this)
        }
    }
}
