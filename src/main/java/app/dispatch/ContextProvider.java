/*
 * Supplies a CoroutineContext to whoever holds an implementation.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;

public interface ContextProvider {

    CoroutineContext getContext();
}
