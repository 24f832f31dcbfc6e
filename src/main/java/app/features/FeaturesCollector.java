package app.features;

import app.lang.UnitValue;

import app.support.CoroutineUtils;

import app.coroutine.SuspendLambda;

import app.function.SuspendFunction2;

import app.continuation.Continuation;

import app.suspension.CoroutineState;

import java.util.List;

/**
 * Collector for the feature flow. Each list it receives replaces the items in the fragment's
 * adapter.
 */
public final class FeaturesCollector extends SuspendLambda implements SuspendFunction2 {
    public Object items;
    public final FeaturesFragment fragment;

    public FeaturesCollector(FeaturesFragment fragment, Continuation suspendFunction2) {
        super(2, suspendFunction2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A fresh copy is made for each call, so the emitted list is held in that copy's items
        // rather than in the shared template instance.
        return ((FeaturesCollector) create((Continuation)object2, (List)object)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation encodedname, Object object) {
        FeaturesCollector fragmentFeaturesCollector = new FeaturesCollector(this.fragment, encodedname);
        fragmentFeaturesCollector.items = object;
        return fragmentFeaturesCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A resumed failure is rethrown before the adapter is touched.
        CoroutineUtils.throwOnFailure(object);
        List list = (List)this.items;
        this.fragment.adapter.setItems(list);
        return UnitValue.INSTANCE;
    }
}
