package app.injection;

public final class ServiceComponentImpl implements E5.a_2, E5.e_2, G5.a_2 {
    /**
     * Initialized per instance, so each ServiceComponentImpl gets its own wrapped EmptyFactory.
     */
    public final I5.a_2 emptyFactory = H5.a_2.b(new EmptyFactory());
    public final ServiceComponentImpl serviceComponentImpl = this;
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
