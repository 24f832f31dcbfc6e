/*
 * Base coroutine interceptor that sits in a context under InterceptorKey. get and minusKey resolve
 * both that key and ElementKey polymorphic keys, using the key's safeCast to decide whether this
 * dispatcher is the requested element. Subclasses supply dispatch.
 */
package app.dispatch;

import app.context.AbstractContextElement;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import app.context.EmptyContext;
import app.context.InterceptorKey;
import kotlin.coroutines.CoroutineContext.Key;
import app.functions.EditLambda;
import app.jvm.Intrinsics;

public abstract class MainDispatcher extends AbstractContextElement implements ContinuationInterceptor {

    /**
     * Polymorphic key over InterceptorKey; its safeCast decides which dispatchers match it.
     */
    public static final ElementKey immediate = new ElementKey(InterceptorKey.INSTANCE, ElementCast.instance);

    public MainDispatcher() {
        super(InterceptorKey.INSTANCE);
    }

    @Override
    public final Element get(Key requestedKey) {
        Intrinsics.checkNotNullParameter("key", requestedKey);
        if (requestedKey instanceof ElementKey) {
            ElementKey elementKey = (ElementKey) requestedKey;
            Key ownKey = contextKey;
            // Matches when the requested key is this element's own key or is built on it; safeCast
            // then yields this dispatcher or null.
            if (ownKey == elementKey || elementKey.topKey == ownKey) {
                Element element = (Element) ((EditLambda) elementKey.safeCast).invoke(this);
                if (element instanceof Element) {
                    return element;
                }
                return null;
            }
        } else if (InterceptorKey.INSTANCE == requestedKey) {
            return this;
        }
        return null;
    }

    /**
     * Only UnconfinedDispatcher reports that no dispatch is required.
     */
    public boolean isDispatchRequired() {
        return !(this instanceof UnconfinedDispatcher);
    }

    @Override
    public final CoroutineContext minusKey(Key requestedKey) {
        Intrinsics.checkNotNullParameter("key", requestedKey);
        boolean isElementKey = requestedKey instanceof ElementKey;
        CoroutineContext empty = EmptyContext.INSTANCE;
        if (isElementKey) {
            ElementKey elementKey = (ElementKey) requestedKey;
            Key ownKey = contextKey;
            if (ownKey == elementKey || elementKey.topKey == ownKey) {
                // Removing a matching key leaves an empty context when safeCast accepts this
                // dispatcher, and leaves this dispatcher unchanged when it does not.
                return ((Element) ((EditLambda) elementKey.safeCast).invoke(this)) != null ? empty : this;
            }
            return this;
        } else if (InterceptorKey.INSTANCE == requestedKey) {
            // Removing the interceptor key itself removes this element.
            return empty;
        } else {
            return this;
        }
    }

    public abstract void dispatch(CoroutineContext context, Runnable runnable);

    /**
     * By default this just dispatches; subclasses may override it.
     */
    public void dispatchOrRun(CoroutineContext context, Runnable runnable) {
        dispatch(context, runnable);
    }

    @Override
    public String toString() {
        // A subclass named Foo prints as "Foo@" followed by its hex address.
        return getClass().getSimpleName() + "@" + CoroutineLaunchers.hexAddress(this);
    }
}
