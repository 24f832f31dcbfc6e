/*
 * Pairs a coroutine Mutex with an optional Subscriber, with value-based equals, hashCode and
 * toString over both fields.
 */
package session;

import api.Subscriber;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.sync.Mutex;

public final class Dependency {
    public final Mutex mutex;
    public Subscriber subscriber;

    public Dependency(Mutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof Dependency)) {
            return false;
        }
        // Equal only when the mutexes are equal and the subscribers are equal or both null.
        return this.mutex.equals(((Dependency)object).mutex) ? Intrinsics.areEqual(this.subscriber, ((Dependency)object).subscriber) : false;
    }

    @Override
    public final int hashCode() {
        int hash = this.mutex.hashCode();
        Subscriber subscriber = this.subscriber;
        // Computes the mutex hash times 31, plus the subscriber hash or plus 0 when it is null; a
        // mutex hash of 2 with no subscriber gives 62. Because subscriber is mutable, changing it
        // changes the hash, so it must stay fixed while the object is a hash key.
        return subscriber == null ? hash * 0x1F : (hash * 0x1F + subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ')';
    }
}
