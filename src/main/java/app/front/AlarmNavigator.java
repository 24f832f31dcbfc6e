package app.front;

import J5.w_2;

import J5.h_2;

import P4.u0_2;

import W5.p_2;

import N5.d_2;

import O5.a_2;

import P5.i;

import X5.g_2;

import alarm.model.Alarm;

import app.picker.FragmentDialogs;

import app.utils.AppUtils;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment;

/**
 * Coroutine step that opens a destination for each emitted Alarm.
 */
public final class AlarmNavigator extends i implements p_2 {

    public AlarmNavigator(FrontFragment fragment, d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    public final FrontFragment fragment;

    public Object value;

    @Override
    public final Object g(Object value, Object continuation) {

        // The emitted value must be an Alarm, or the cast fails.
        AlarmNavigator c = (AlarmNavigator) k((d_2) continuation, (Alarm) value);
        w_2 unit = w_2.a;
        c.p(unit);

        return unit;
    }

    @Override
    public final d_2 k(d_2 continuation, Object value) {
        AlarmNavigator alarmNavigator = new AlarmNavigator(fragment, continuation);
        alarmNavigator.value = value;
        return alarmNavigator;
    }

    @Override
    public final Object p(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        u0_2.P(obj);

        Alarm alarm = (Alarm) value;

        FragmentDialogs routing = this.fragment.routing;
        // routing is assigned in injectOnce. If it is still unset, the step throws instead of
        // skipping navigation.
        if (routing == null) {
            g_2.j("routing");
            throw null;
        }

        g_2.f("alarm", alarm);

        // The alarm is passed under the key "alarm", which the receiving screen has to read with
        // the same key.
        routing.navigate(
                2131231096,
                AppUtils.bundleOf(new h_2("alarm", alarm)));

        return w_2.a;
    }
}
