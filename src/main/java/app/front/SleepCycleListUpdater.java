package app.front;

import J5.w_2;

import P4.u0_2;

import W5.p_2;

import N5.d_2;

import O5.a_2;

import P5.i;

import X5.g_2;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment;

import java.util.List;

import recycler.RecyclerAdapterBase;

/**
 * Coroutine step that hands each emitted cycle list to the fragment's adapter.
 */
public final class SleepCycleListUpdater extends i implements p_2 {

    public SleepCycleListUpdater(FrontFragment fragment, d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    public final FrontFragment fragment;

    public Object value;

    @Override
    public final Object g(Object value, Object continuation) {

        SleepCycleListUpdater c = (SleepCycleListUpdater) k(
                (d_2) continuation, (List) value);
        w_2 unit = w_2.a;
        c.p(unit);

        return unit;
    }

    /**
     * Each emission gets a fresh copy holding its own value, so concurrent emissions never share
     * state. The value must be a List.
     */
    @Override
    public final d_2 k(
            d_2 continuation, Object value) {
        SleepCycleListUpdater sleepCycleListUpdater = new SleepCycleListUpdater(fragment, continuation);
        sleepCycleListUpdater.value = value;
        return sleepCycleListUpdater;
    }

    @Override
    public final Object p(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        u0_2.P(obj);

        List sleepCyclesList = (List) value;

        RecyclerAdapterBase adapter = this.fragment.sleepCycleRecycleViewAdapter;
        // The adapter is assigned in injectOnce. If it is still unset, the step throws instead of
        // silently skipping the update.
        if (adapter == null) {
            g_2.j("sleepCycleRecycleViewAdapter");
            throw null;
        }

        adapter.setItems(sleepCyclesList);

        return w_2.a;
    }
}
