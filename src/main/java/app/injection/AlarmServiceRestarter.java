package app.injection;

import J5.w_2;

import P4.u0_2;

import W5.p_2;

import alarm.AlarmServiceController;

import com.quanoria.android.apps.sleep.calculator.App;

import app.dispatch.v_2;

/**
 * Suspend body that stops the alarm service through the App's helper. The App is captured at
 * construction, and its helper field is read each time the body runs.
 */
public final class AlarmServiceRestarter extends P5.i implements p_2 {
    public final App $restarter;

    public AlarmServiceRestarter(App app, N5.d_2 continuation) {
        super(2, continuation);
        this.$restarter = app;
    }

    @Override
    public final Object g(Object scopeObject, Object continuationObject) {
        v_2 scope = (v_2) scopeObject;
        // Runs on a fresh copy bound to the given continuation, so one instance can be invoked
        // repeatedly. The scope argument is not used.
        AlarmServiceRestarter restarter = (AlarmServiceRestarter) k((N5.d_2) continuationObject, scope);
        w_2 unit = w_2.a;
        restarter.p(unit);
        return unit;
    }

    @Override
    public final N5.d_2 k(N5.d_2 continuation, Object scope) {
        return new AlarmServiceRestarter(this.$restarter, continuation);
    }

    @Override
    public final Object p(Object result) {
        O5.a_2 suspended = O5.a_2.COROUTINE_SUSPENDED;
        u0_2.P(result);
        H5.a_2 helper = this.$restarter.alarmServiceHelper;
        // A null helper never reaches stopAlarmService, because this branch always ends in a
        // throw.
        if (helper == null) {
            X5.g_2.j("alarmServiceHelper");
            throw null;
        }
        ((AlarmServiceController) helper.get()).stopAlarmService();
        return w_2.a;
    }
}
