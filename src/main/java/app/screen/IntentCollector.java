/*
 * Coroutine body that ViewModelFragment passes to collectFlow for intentEffect. create makes a
 * fresh copy from this template and stores the Intent in L$0. The copy starts that Intent through
 * AppUtils.startFragmentActivitySafely on the fragment.
 */
package app.screen;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import android.content.Intent;

import app.utils.AppUtils;

public final class IntentCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelFragment fragment;
    /**
     * Holds the current Intent; create sets it before invokeSuspend reads it.
     */
    public Object L$0;

    public IntentCollector(ViewModelFragment viewModelFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = viewModelFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intent intent = (Intent) obj;
        IntentCollector intentCollector = (IntentCollector) create(intent, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        // Runs the body inline; it does not suspend, so the result is Unit.
        intentCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IntentCollector intentCollector = new IntentCollector(this.fragment, continuation);
        intentCollector.L$0 = obj;
        return intentCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppUtils.startFragmentActivitySafely(this.fragment, (Intent) this.L$0);
        return Unit.INSTANCE;
    }
}
