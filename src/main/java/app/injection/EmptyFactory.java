package app.injection;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class EmptyFactory implements Provider {
    public EmptyFactory() {
    }

    /**
     * Builds a new RetainedLifecycleImpl on every call, so nothing is shared between calls.
     */
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
