package com.quanoria.android.apps.ads.lib.android.main

import androidx.appcompat.app.AppCompatActivity
import app.ads.dialogs.RewardedAdDialog
import app.ads.manager.AdsManager

/** Asks whether to watch a rewarded ad to unlock a feature (RewardedAdDialog; its answer goes to the ads controller). */
fun AdsManager.showRewardedPrompt(activity: AppCompatActivity) {
    val fragmentManager = activity.supportFragmentManager
    if (fragmentManager.findFragmentByTag("RewardedAdDialog") == null) {
        RewardedAdDialog().show(fragmentManager, activity, "RewardedAdDialog")
    }
}
