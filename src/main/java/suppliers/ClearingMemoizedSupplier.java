/*
 * Lazily computes a value once from a delegate Supplier, caches it, and then drops the delegate.
 * The delegate has to be assigned before the first get.
 */
package suppliers;

import j$.util.Objects;

public final class ClearingMemoizedSupplier implements Supplier {
    public volatile Supplier delegate;
    public volatile boolean initialized;
    public Object value;  // read after initialized guarantees memory visibility

    @Override
    public final Object get() {
        // Double-checked locking: the volatile flag is tested without the lock for speed and again
        // under it, so only one thread calls the delegate. If the delegate throws, nothing is
        // cached and the next call retries.
        if(!this.initialized) {
            synchronized(this) {
                if(!this.initialized) {
                    Supplier delegate = this.delegate;
                    // A null delegate here throws NullPointerException.
                    Objects.requireNonNull(delegate);
                    Object result = delegate.get();
                    this.value = result;
                    this.initialized = true;
                    // the delegate is no longer needed once the value is cached
                    this.delegate = null;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object delegate = this.delegate;
        // After the value is computed the delegate is null, so the cached value is shown instead.
        if(delegate == null) {
            delegate = "<supplier that returned " + this.value + ">";
        }
        return "Suppliers.memoize(" + delegate + ")";
    }
}
