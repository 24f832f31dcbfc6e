package dialogs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import com.quanoria.android.apps.sleep.calculator.R;

import kotlin.Pair;

import app.duration.Durations;
import dialog.MessageDialog;

/** The success dialogs of the rewarded ads; the dialog's result (its tag) ends the rewarded step. */
public final class DialogLauncher {
    private DialogLauncher() {
    }

    /** Shows the success dialog of the reward under the tag, saying how many hours the reward lasts. */
    public static void showSuccessDialog(AppCompatActivity activity, String tag, long duration) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        int message;
        switch (tag) {
            case "FeatureRewardedSuccessDialog":
                message = R.string.ad_reward_feature;
                break;
            case "RewardedInterstitialAdSuccessDialog":
                message = R.string.ad_reward_reduced;
                break;
            default:
                message = R.string.ad_reward_no_ads;
                break;
        }
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(BundleKt.bundleOf(
                new Pair<>("title", activity.getString(R.string.ad_reward_success_title)),
                new Pair<>("message", activity.getString(message, (int) Durations.inWholeHours(duration)))));
        dialog.show(fragmentManager, activity, tag);
    }
}
