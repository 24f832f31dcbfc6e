/*
 * Coroutine body that ViewModelFragment passes to collectFlow for errorEffect; its value is a Pair
 * of a message and a Throwable. The instance built with a null continuation serves as a template,
 * and create makes a fresh copy that holds the value in L$0. The copy then opens an error dialog
 * on the fragment with both parts.
 */
package app.screen;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Pair;
import kotlin.ResultKt;

import app.utils.AppUtils;

public final class ErrorMessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelFragment fragment;
    public Object L$0;

    public ErrorMessageCollector(ViewModelFragment viewModelFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = viewModelFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Pair errorInfo = (Pair) obj;
        // The body never suspends, so invokeSuspend completes inline and Unit is returned
        // directly.
        ErrorMessageCollector errorMessageCollector = (ErrorMessageCollector) create(errorInfo, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        errorMessageCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorMessageCollector errorMessageCollector = new ErrorMessageCollector(this.fragment, continuation);
        errorMessageCollector.L$0 = obj;
        return errorMessageCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value carries a failure, before any dialog is shown.
        ResultKt.throwOnFailure(obj);
        Pair errorInfo = (Pair) this.L$0;
        // The casts fail if the first element is not a String or the second is not a Throwable.
        AppUtils.showFragmentErrorDialog(this.fragment, (String) errorInfo.getFirst(), (Throwable) errorInfo.getSecond());
        return Unit.INSTANCE;
    }
}
