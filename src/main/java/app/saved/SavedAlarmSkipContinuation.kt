package app.saved

import com.quanoria.android.apps.ads.lib.android.main.AdvertViewerExtensions
import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment

private suspend fun SavedFragment.savedAlarmSkip(alarmState: ItemState) {
    // The ad check finishes before the alarm click reaches the view model.
    AdvertViewerExtensions.showInterstitialAdIfNeeded(advertViewer)
    viewModel.onAlarmClick(alarmState.alarm)
}
