/*
 * Binder interface for an ad manager: attaching the various listeners and callbacks, setting
 * context, sizes, flags and video options, loading requests, pause, resume and destroy, and
 * reading back the unit id, size, input listener, video controller and wrapped context.
 */
package ads.client;

import ads.binder.VideoListener;
import ads.binder.VideoOptions;
import ads.wrapper.ObjectWrapper;
import ads.wrapper.WrapperHandle;

import android.os.IInterface;

public interface AdManagerInterface extends IInterface {
    void setAdListener(AdEventListener listener);

    void setPaidEventListener(PaidEventCallback callback);

    void destroy();

    void setContext(ObjectWrapper context);

    void setVideoOptions(VideoOptions videoOptions);

    void setAdSize(AdSizeSpec adSize);

    /**
     * loadAd hands back a boolean directly, whereas loadAdWithListener returns nothing and
     * delivers its outcome through an AdLoadCallbackStub, whose transaction codes 1 and 2 signal
     * loaded and failed.
     */
    boolean loadAd(AdRequestParcel adRequest);

    void setPublisherCallback(PublisherCallback callback);

    void pause();

    AdSizeSpec getAdSize();

    void setFlagsParcel(FlagsParcel flags);

    void setAdSizes(AdSizesSpec adSizes);

    InputHandle getInputListener();

    void setRewardListener(AdListenerStub listener);

    VideoControllerHandle getVideoController();

    void loadAdWithListener(AdRequestParcel adRequest, AdLoadCallbackStub callback);

    void resume();

    void setManualImpressions(boolean impressions);

    WrapperHandle getWrappedContext();

    void setImmersiveMode(boolean mode);

    String getAdUnitId();

    void setVideoListener(VideoListener listener);
}
