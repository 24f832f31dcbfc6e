package rewardrequests;

import adconfig.AdCallback;

/** A "remove ads" request as the reward step reads it: whether to show the success dialog, and who is told when the flow ends without one. */
public abstract class RemoveAdsRequest {
    public final boolean notifySuccess;
    public final AdCallback callback;

    protected RemoveAdsRequest(boolean notifySuccess, AdCallback callback) {
        this.notifySuccess = notifySuccess;
        this.callback = callback;
    }
}
