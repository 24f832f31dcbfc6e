/*
 * Describes the rewarded ad format together with the listener to call when the user earns a
 * reward. Its ad type is resolved by AdFormatTypes.adTypeOf.
 */
package app.ads.state;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import app.utils.AdFormatTypes;

public final class RewardedFormat implements AdFormat {
    public final OnUserEarnedRewardListener rewardCallback;

    public RewardedFormat(OnUserEarnedRewardListener rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    @Override
    public final AdType getType() {
        return AdFormatTypes.adTypeOf(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RewardedFormat)) {
            return false;
        }
        RewardedFormat rewardedFormat = (RewardedFormat) obj;
        // Two formats are equal only when their listeners are equal; for a listener class that
        // does not override equals, that means the very same listener object.
        if (!this.rewardCallback.equals(rewardedFormat.rewardCallback)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.rewardCallback.hashCode();
    }

    @Override
    public final String toString() {
        return "Rewarded(rewardCallback=" + this.rewardCallback + ")";
    }
}
