package consent;

import kotlin.jvm.functions.Function0;

import adconfig.AdCallback;

/** A "remove ads" request: whether to show the success dialog, and the task run when the flow is over. */
public final class ConsentRequest {
    public final boolean notifySuccess;
    public final Function0 task;
    public final AdCallback callback;

    public ConsentRequest(boolean notifySuccess, Function0 task) {
        this.notifySuccess = notifySuccess;
        this.task = task;
        this.callback = task::invoke;
    }
}
