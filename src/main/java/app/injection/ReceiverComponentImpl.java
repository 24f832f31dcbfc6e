/*
 * Service-level Hilt component built by the root's serviceComponentBuilder. It holds only the root
 * and adds no bindings of its own.
 */
package app.injection;

import dagger.hilt.internal.GeneratedComponent;

import coroutines.CoroutineInjector;

public final class ReceiverComponentImpl implements CoroutineInjector, GeneratedComponent {
    public final SingletonComponentImpl singletonComponent;

    public ReceiverComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
