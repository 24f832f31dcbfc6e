package rewardflow

import app.ads.controller.RewardedAdHost
import rewarded.PendingUnlock
import view.walk.PrefFlag

/** The feature-unlock flow of the ads controller: its rewarded ad, the unlock waiting for it, the unlock periods. */
interface FeatureRewardFlow {
    val rewardedAd: RewardedAdHost
    val request: PendingUnlock?
    val store: PrefFlag

    /** The flow ends: the pending unlock, if any, is released. */
    fun finish()
}
