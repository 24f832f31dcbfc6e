package app.dispatch;

import app.context.CoroutineContext;

/**
 * Supplies a coroutine context to callers of getContext.
 */
public interface ContextProvider {

    CoroutineContext getContext();
}
