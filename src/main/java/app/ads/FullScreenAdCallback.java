package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.manager.AdsManager;
import app.ads.appopen.AppOpenAdController;
import app.ui.MessageHelper;
import consent.SharedHandler;

/**
 * The ads lib's full-screen content callback: marks the ad shown (and
 * used up), and when it is dismissed or fails to show ends the load controller's run (kind 1) or the app-open ad's
 * presentation (kind 2).
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final int kind;
    public final Object target;

    public FullScreenAdCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdsManager.INSTANCE.setFullScreenAdShowing(true);
        MessageHelper.hide("AdLoader");
        SharedHandler active = SharedHandler.getActive();
        if (active != null) {
            active.setShowing(true);
        }
        // A full-screen ad shows once: the next show loads a new one. A shown app-open ad starts its count of app
        // starts ("openKey") again.
        if (kind == 1) {
            ((AdLoadController) target).loader.ad = null;
        } else {
            ((AppOpenAdController) target).loader.ad = null;
            ((AppOpenAdController) target).openState.reset();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdsManager.INSTANCE.setFullScreenAdShowing(false);
        end(null);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdsManager.INSTANCE.setFullScreenAdShowing(false);
        end(adError);
    }

    private void end(AdError error) {
        if (kind == 1) {
            ((AdLoadController) target).reportError(error);
            return;
        }
        AppOpenAdController controller = (AppOpenAdController) target;
        if (error != null) {
            controller.notifyError(error, false);
        }
        controller.destroy();
    }
}
