/*
 * Coroutine body that receives each list emitted by the features flow and hands it to the owning
 * fragment's adapter. create makes a fresh instance per emission holding the list in items, and
 * invokeSuspend applies it without ever suspending.
 */
package app.features;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public final class FeaturesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final FeaturesFragment fragment;

    public FeaturesCollector(FeaturesFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FeaturesCollector) create((List)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        FeaturesCollector fragmentFeaturesCollector = new FeaturesCollector(this.fragment, completion);
        fragmentFeaturesCollector.items = object;
        return fragmentFeaturesCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the adapter is touched, so a failure leaves the
        // shown list in place.
        ResultKt.throwOnFailure(object);
        List list = (List)this.items;
        this.fragment.adapter.setItems(list);
        return Unit.INSTANCE;
    }
}
