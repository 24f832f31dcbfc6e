package pool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.controller.AdHost;

/** The rewarded interstitial of the ads controller; its listeners are told when the ads are reset at start. */
public final class AdPool extends AdHost {
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public AdPool() {
        super(true);
    }

    public interface Listener {
        void onReset();
    }
}
