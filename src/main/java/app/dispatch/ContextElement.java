package app.dispatch;

import app.context.AbstractContextElement;
import app.context.Key;

public final class ContextElement extends AbstractContextElement {

    public static final ContextKey key = new ContextKey();

    /**
     * Identified by the key passed in, not by the static key field.
     */
    public ContextElement(Key elementKey) {
        super(elementKey);
    }
}
