package app.descriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ads.state.ValueHolder;

/** How a full-screen ad's request is built (kind 11): the request builder as it is, nothing added. */
public final class RequestFactory implements Function1<ValueHolder, Unit> {
    public final int kind;

    public RequestFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(ValueHolder builder) {
        return Unit.INSTANCE;
    }
}
