package app.ads.controller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


/** The rewarded interstitial of the ads controller; its listeners are told when the ads are reset at start. */
public final class RewardedInterstitialHost extends AdHost {
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public RewardedInterstitialHost() {
        super(true);
    }

    public interface Listener {
        void onReset();
    }
}
