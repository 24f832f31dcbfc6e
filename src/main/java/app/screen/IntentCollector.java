package app.screen;

import J5.w_2;

import P4.u0_2;

import android.content.Intent;

import app.utils.AppUtils;

/**
 * Runs once for each Intent from intentEffect and starts it from the fragment.
 */
public final class IntentCollector extends P5.i implements W5.p_2 {
    public final ViewModelFragment fragment;
    public Object L$0;

    public IntentCollector(ViewModelFragment viewModelFragment, N5.d_2 continuation) {
        super(2, continuation);
        this.fragment = viewModelFragment;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Intent intent = (Intent) obj;
        // A new instance holds the intent in L$0, which p casts back to Intent.
        IntentCollector intentCollector = (IntentCollector) k((N5.d_2) obj2, intent);
        w_2 unitValue = w_2.a;
        intentCollector.p(unitValue);
        return unitValue;
    }

    @Override
    public final N5.d_2 k(N5.d_2 continuation, Object obj) {
        IntentCollector intentCollector = new IntentCollector(this.fragment, continuation);
        intentCollector.L$0 = obj;
        return intentCollector;
    }

    @Override
    public final Object p(Object obj) {
        O5.a_2 coroutineSingletons = O5.a_2.COROUTINE_SUSPENDED;
        u0_2.P(obj);
        AppUtils.startFragmentActivitySafely(this.fragment, (Intent) this.L$0);
        return w_2.a;
    }
}
