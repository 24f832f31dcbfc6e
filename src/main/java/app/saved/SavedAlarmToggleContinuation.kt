package app.saved

import com.quanoria.android.apps.ads.lib.android.main.AdvertViewerExtensions
import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment

private suspend fun SavedFragment.savedAlarmToggle(alarmState: ItemState, alarmEnabled: Boolean) {
    // The ad check completes before the new enabled state is passed on.
    AdvertViewerExtensions.showInterstitialAdIfNeeded(advertViewer)
    viewModel.onAlarmToggled(alarmState.alarm, alarmEnabled)
}
