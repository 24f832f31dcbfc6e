/*
 * Delivers each emitted list of sleep cycle rows to the fragment's recycler adapter. invoke builds
 * a fresh instance through create, which holds the list in value, and then runs invokeSuspend
 * directly with Unit. The body never suspends, so the update happens synchronously and Unit is
 * returned.
 */
package app.front;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment;

import java.util.List;

import recycler.RecyclerAdapterBase;

public final class SleepCycleListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public SleepCycleListUpdater(FrontFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    public final FrontFragment fragment;

    public Object value;

    @Override
    public final Object invoke(Object value, Object continuation) {

        SleepCycleListUpdater c = (SleepCycleListUpdater) create((List) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SleepCycleListUpdater sleepCycleListUpdater = new SleepCycleListUpdater(fragment, continuation);
        sleepCycleListUpdater.value = value;
        return sleepCycleListUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        List sleepCyclesList = (List) value;

        // The adapter is set in HiltFragmentBase.injectOnce. A list that arrives before injection
        // throws UninitializedPropertyAccessException naming the field.
        RecyclerAdapterBase adapter = this.fragment.sleepCycleRecycleViewAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sleepCycleRecycleViewAdapter");
            throw null;
        }

        // The whole emitted list is passed in a single call, with no filtering or copying in this
        // class.
        adapter.setItems(sleepCyclesList);

        return Unit.INSTANCE;
    }
}
