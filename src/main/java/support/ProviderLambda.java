package support;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

import app.ads.state.AdType;
import app.ads.state.ShowError;
import app.ads.state.ShowSuccess;
import app.ads.manager.AdsManager;
import consent.SharedHandler;

/**
 * Where a loaded ad of a kind is to be shown: nothing (null) while no presentation of that ad type was claimed,
 * so a load only preloads; the claiming activity; or an error when that activity is gone.
 * Kinds: 9 interstitial, 10 rewarded, 11 rewarded interstitial, 12 app open.
 */
public final class ProviderLambda implements Function0<Object> {
    public final int kind;

    public ProviderLambda(int kind) {
        this.kind = kind;
    }

    private AdType type() {
        switch (kind) {
            case 9:
                return AdType.InterstitialAd;
            case 10:
                return AdType.RewardedAd;
            case 11:
                return AdType.RewardedInterstitialAd;
            default:
                return AdType.OpenAd;
        }
    }

    @Override
    public Object invoke() {
        SharedHandler active = SharedHandler.getActive();
        if (active == null || active.getType() != type()) {
            return null;
        }
        Activity activity = active.getActivity();
        if (!(activity instanceof AppCompatActivity) || activity.isFinishing() || activity.isDestroyed()) {
            return new ShowError(AdsManager.adError("No activity"));
        }
        return new ShowSuccess((AppCompatActivity) activity);
    }
}
