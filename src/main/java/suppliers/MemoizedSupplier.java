/*
 * Calls the delegate Supplier on the first get and returns the cached result afterwards, even when
 * that result is null. It uses double-checked locking on the volatile initialized flag.
 */
package suppliers;

import java.io.Serializable;

public final class MemoizedSupplier implements Supplier, Serializable {
    public final Supplier delegate;
    /**
     * Transient, so a deserialized copy starts uninitialized and calls the delegate again.
     */
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizedSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        if(!this.initialized) {
            synchronized(this) {
                if(!this.initialized) {
                    // If the delegate throws, initialized stays false and a later call retries.
                    Object result = this.delegate.get();
                    this.value = result;
                    this.initialized = true;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj = this.initialized ? "<supplier that returned " + this.value + ">" : this.delegate;
        return "Suppliers.memoize(" + obj + ")";
    }
}
