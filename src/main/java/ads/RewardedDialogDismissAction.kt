/*
 * Closes an activity's rewarded-ad dialogs once the lifecycle owner is started. It dismisses the
 * rewarded dialog, removes three success dialogs by tag, then dismisses the countdown dialog.
 */
package ads

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.withStarted
import app.ads.dialogs.AdCountdownDialog
import app.ads.dialogs.RewardedAdDialog
import app.ui.removeFragment
import kotlinx.coroutines.CoroutineScope

class RewardedDialogDismissAction(
    private val lifecycleOwner: AppCompatActivity,
    private val activity: AppCompatActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The third argument is ignored.
     */
    constructor(lifecycleOwner: AppCompatActivity, activity: AppCompatActivity, @Suppress("UNUSED_PARAMETER") unused: Any?) :
        this(lifecycleOwner, activity)

    override suspend fun invoke(scope: CoroutineScope) {
        // withStarted suspends until the owner is at least started, then runs the block.
        lifecycleOwner.withStarted {
            // A missing fragment gives null and the dismiss is skipped, but a fragment with this
            // tag of another type makes the cast throw.
            val rewardedDialog =
                activity.supportFragmentManager.findFragmentByTag("RewardedAdDialog") as RewardedAdDialog?
            rewardedDialog?.dismiss()

            activity.removeFragment("FeatureRewardedSuccessDialog")
            activity.removeFragment("RewardedInterstitialAdSuccessDialog")
            activity.removeFragment("RemoveAdsRewardedSuccessDialog")

            val countdownDialog =
                activity.supportFragmentManager.findFragmentByTag("AdCountdownDialog") as AdCountdownDialog?
            countdownDialog?.dismiss()
        }
    }
}
