package app.front

import app.screen.InfoState
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment

private suspend fun FrontFragment.handleFrontState(state: InfoState) {
    // Selection waits until the ad call returns.
    this.advertViewer.showInterstitialAdIfNeeded()
    this.viewModel.selectItem(state.key)
}
