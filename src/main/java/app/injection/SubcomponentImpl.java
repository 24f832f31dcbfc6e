package app.injection;

import entry.ComponentEntry;

/**
 * Holds the singleton and service components it was built from; subcomponentImpl simply points
 * back to this instance.
 */
public final class SubcomponentImpl implements ComponentEntry, E5.g_2, G5.a_2 {
    public final ServiceComponentImpl serviceComponent;
    public final SingletonComponentImpl singletonComponent;
    public final SubcomponentImpl subcomponentImpl = this;

    public SubcomponentImpl(SingletonComponentImpl singletonComponent, ServiceComponentImpl serviceComponent) {
        this.singletonComponent = singletonComponent;
        this.serviceComponent = serviceComponent;
    }
}
