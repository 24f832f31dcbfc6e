/*
 * Forwards ad load callbacks to an AdStateHolder. A failed load passes the LoadAdError to
 * setState, and a successful load passes null.
 */
package adview.state;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;


public final class AdLoadListener extends AdListener {
    public final AdStateHolder holder;

    public AdLoadListener(AdStateHolder holder) {
        this.holder = holder;
    }

    @Override // ads.AdCallback
    public void onAdFailedToLoad(LoadAdError error) {
        this.holder.setState(error);
    }

    @Override // ads.AdCallback
    public void onAdLoaded() {
        this.holder.setState(null);
    }
}
