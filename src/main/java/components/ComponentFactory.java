package components;

import android.content.Context;

import app.injection.SingletonComponentImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Supplies the root component to the application's component manager. Kind 4 is the application's root
 * component, built on the application context that target holds.
 */
public final class ComponentFactory implements ComponentSupplier {
    public final int kind;
    public final Object target;

    public ComponentFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        return new SingletonComponentImpl(new ApplicationContextModule((Context) target));
    }
}
