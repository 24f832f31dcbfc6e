/*
 * Coroutine body that ViewModelFragment passes to collectFlow for successEffect. It shows the
 * String through MessageHelper.showMessage under the tag "SuccessMessage". The title is the text
 * AppUtils.getFragmentString returns for a fixed id, and the emitted string becomes the
 * description.
 */
package app.screen;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import app.ui.MessageHelper;
import app.utils.AppUtils;

public final class SuccessMessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelFragment fragment;
    /**
     * Holds the current string; create sets it on the fresh copy made from the template.
     */
    public Object L$0;

    public SuccessMessageCollector(ViewModelFragment viewModelFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = viewModelFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        SuccessMessageCollector successMessageCollector = (SuccessMessageCollector) create(str, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        // The body does not suspend, so it finishes before invoke returns Unit.
        successMessageCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SuccessMessageCollector successMessageCollector = new SuccessMessageCollector(this.fragment, continuation);
        successMessageCollector.L$0 = obj;
        return successMessageCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.L$0;
        ViewModelFragment viewModelFragment = this.fragment;
        Intrinsics.checkNotNullParameter(viewModelFragment, "<this>");
        // A null string passes the earlier cast but throws here, before any message is shown.
        Intrinsics.checkNotNullParameter(str, "description");
        MessageHelper.showMessage(viewModelFragment, "SuccessMessage", AppUtils.getFragmentString(2131887210, viewModelFragment), str);
        return Unit.INSTANCE;
    }
}
