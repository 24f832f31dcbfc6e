/*
 * Member-less coroutine-context key; its two static instances are separate key objects.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext.Key;

public final class ContextKey implements Key {

    public static final ContextKey defaultKey = new ContextKey();
    public static final ContextKey unconfinedKey = new ContextKey();
}
