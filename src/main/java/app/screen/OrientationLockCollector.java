package app.screen;

import J5.w_2;

import P4.u0_2;

public final class OrientationLockCollector extends P5.i implements W5.p_2 {
    public final ViewModelFragment fragment;
    public boolean Z$0;

    public OrientationLockCollector(ViewModelFragment viewModelFragment, N5.d_2 continuation) {
        super(2, continuation);
        this.fragment = viewModelFragment;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        // Unboxing throws on a null value before any work starts.
        bool.booleanValue();
        OrientationLockCollector orientationLockCollector = (OrientationLockCollector) k((N5.d_2) obj2, bool);
        w_2 unitValue = w_2.a;
        orientationLockCollector.p(unitValue);
        return unitValue;
    }

    @Override
    public final N5.d_2 k(N5.d_2 continuation, Object obj) {
        OrientationLockCollector orientationLockCollector = new OrientationLockCollector(this.fragment, continuation);
        orientationLockCollector.Z$0 = ((Boolean) obj).booleanValue();
        return orientationLockCollector;
    }

    @Override
    public final Object p(Object obj) {
        O5.a_2 coroutineSingletons = O5.a_2.COROUTINE_SUSPENDED;
        u0_2.P(obj);
        // A false value does nothing. A true value acts only when the fragment has an activity and
        // that activity returns a dispatcher.
        if (this.Z$0) {
            c.l_2 activity = this.fragment.o();
            if (activity != null) {
                c.C_2 dispatcher = activity.i();
                if (dispatcher != null) {
                    dispatcher.c();
                }
            }
        }
        return w_2.a;
    }
}
