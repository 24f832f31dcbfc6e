package app.injection;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ServiceComponentImpl implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Initialized per instance, so each ServiceComponentImpl gets its own wrapped EmptyFactory.
     */
    public final Provider emptyFactory = DoubleCheck.provider(new EmptyFactory());
    public final ServiceComponentImpl serviceComponentImpl = this;
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
