package consent;

import kotlin.jvm.functions.Function0;

import rewardrequests.RemoveAdsRequest;

/** A "remove ads" request: whether to show the success dialog, and the task run when the flow is over. */
public final class ConsentRequest extends RemoveAdsRequest {
    public final Function0 task;

    public ConsentRequest(boolean notifySuccess, Function0 task) {
        super(notifySuccess, task::invoke);
        this.task = task;
    }
}
