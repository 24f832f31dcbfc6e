package adview.state;

import ads.AdCallback;
import ads.AdLoadError;

/**
 * Forwards load results to the holder: the error on failure, null on success.
 */
public final class AdLoadListener extends AdCallback {
    public final AdStateHolder holder;

    public AdLoadListener(AdStateHolder holder) {
        this.holder = holder;
    }

    @Override // ads.AdCallback
    public void onFailed(AdLoadError error) {
        this.holder.setState(error);
    }

    @Override // ads.AdCallback
    public void onLoaded() {
        this.holder.setState(null);
    }
}
