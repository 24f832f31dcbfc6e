/*
 * Continuation for the suspending DependencyRegistry.collectSubscribers. Its fields keep that
 * function's maps, iterator, key and lock, and label keeps its resume point across suspensions;
 * resuming re-enters the function with this object.
 */
package session;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sync.Lock;

public final class SessionContinuation extends ContinuationImpl {
    public Map targetMap;
    public Object input;

    public Object result;
    public int label;
    public Map sourceMap;
    public Iterator iterator;
    public DependencyKey dependencyKey;
    public Lock lock;
    public final DependencyRegistry owner;

    public SessionContinuation(DependencyRegistry session, ContinuationImpl continuation) {
        super(continuation);
        this.owner = session;
    }

    @Override  // ContinuationImpl
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // marks the call as resumed from this continuation
        this.label |= 0x80000000;
        // As usual for invokeSuspend, the result is either the final value or the coroutine
        // suspension marker.
        return this.owner.collectSubscribers(this);
    }
}
