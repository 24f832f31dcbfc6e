package app.ads.dialogs;

import com.quanoria.android.apps.sleep.calculator.R;

import dialog.BaseDialogFragment;
import dialog.DialogConfig;

/** Asks whether to watch a rewarded ad to unlock a feature; its result goes out under "RewardedAdDialog". */
public final class RewardedAdDialog extends BaseDialogFragment {
    @Override
    public final DialogConfig buildConfig() {
        return new DialogConfig(
                getString(R.string.rewarded_ad_title),
                getString(R.string.rewarded_ad_message),
                getString(R.string.rewarded_ad_watch),
                getString(R.string.cancel),
                null,
                null,
                null,
                0x1F1
        );
    }
}
