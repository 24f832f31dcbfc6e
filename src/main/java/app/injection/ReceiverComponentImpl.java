package app.injection;

import coroutines.CoroutineInjector;

/**
 * Keeps only the singleton component and defines no providers of its own.
 */
public final class ReceiverComponentImpl implements CoroutineInjector, G5.a_2 {
    public final SingletonComponentImpl singletonComponent;

    public ReceiverComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
