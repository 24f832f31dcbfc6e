package lambdas;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ads.load.AdLoader;

/**
 * The reward listener AdLoader shows a rewarded interstitial (kind 17) or rewarded (kind 19) ad with:
 * passes the reward on to the listener the loader was built with (its callback2).
 */
public final class CallbackLambda implements OnUserEarnedRewardListener {
    public final int kind;
    public final AdLoader loader;

    public CallbackLambda(int kind, AdLoader loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ((OnUserEarnedRewardListener) loader.callback2).onUserEarnedReward(rewardItem);
    }
}
