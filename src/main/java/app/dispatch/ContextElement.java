/*
 * Coroutine context element holding whatever key it is constructed with; the static key is a
 * single shared ContextKey instance.
 */
package app.dispatch;

import app.context.AbstractContextElement;
import kotlin.coroutines.CoroutineContext.Key;

public final class ContextElement extends AbstractContextElement {

    public static final ContextKey key = new ContextKey();

    public ContextElement(Key elementKey) {
        super(elementKey);
    }
}
