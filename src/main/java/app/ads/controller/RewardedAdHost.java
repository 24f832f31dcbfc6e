package consent;

import app.ads.controller.AdHost;

/** The rewarded ad of the ads controller ("remove ads" and feature unlocks). */
public final class FrequencyStore extends AdHost {
    public FrequencyStore() {
        super(false);
    }
}
