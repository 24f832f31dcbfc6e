/*
 * Resumable state for a suspending billing launch: the fields keep the host activity, flow
 * context, delegate, scope, step label and last result across suspensions. Each resume stores the
 * incoming result, flags the label and calls invoker.launch again with this object as its
 * continuation.
 */
package app.billing;

import activity.HostActivity;
import coroutines.ContinuationImpl;
import core.Result;
import flow.FlowContext;
import flow.FlowDelegate;
import intrinsics.CoroutineState;
import payments.BillingClientWrapper;
import scopes.Scope;

public final class SuspendContinuation extends ContinuationImpl {
    public HostActivity owner;
    public FlowContext context;
    public FlowDelegate delegate;
    public Scope scope;
    public int label;
    public Object result;
    public final BillingClientWrapper invoker;

    public SuspendContinuation(BillingClientWrapper invoker, ContinuationImpl completion) {
        this.invoker = invoker;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // high bit marks this call as a resumption
        label |= Integer.MIN_VALUE;
        Object o = invoker.launch(null, null, null, null, this);
        // The suspension marker is returned unchanged so that the caller also suspends; any other
        // value is wrapped in a Result.
        if (o == CoroutineState.COROUTINE_SUSPENDED) {
            return o;
        }
        return new Result(o);
    }
}
