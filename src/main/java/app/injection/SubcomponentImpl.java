package app.injection;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import entry.ComponentEntry;

/**
 * Holds the singleton and service components it was built from; subcomponentImpl simply points
 * back to this instance.
 */
public final class SubcomponentImpl implements ComponentEntry, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    public final ServiceComponentImpl serviceComponent;
    public final SingletonComponentImpl singletonComponent;
    public final SubcomponentImpl subcomponentImpl = this;

    public SubcomponentImpl(SingletonComponentImpl singletonComponent, ServiceComponentImpl serviceComponent) {
        this.singletonComponent = singletonComponent;
        this.serviceComponent = serviceComponent;
    }
}
