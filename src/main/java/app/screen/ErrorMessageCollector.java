package app.screen;

import J5.w_2;

import P4.u0_2;

import app.utils.AppUtils;

/**
 * Coroutine body that runs once for each value from errorEffect and shows an error dialog on the
 * fragment.
 */
public final class ErrorMessageCollector extends P5.i implements W5.p_2 {
    public final ViewModelFragment fragment;
    public Object L$0;

    public ErrorMessageCollector(ViewModelFragment viewModelFragment, N5.d_2 continuation) {
        super(2, continuation);
        this.fragment = viewModelFragment;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        J5.h_2 errorInfo = (J5.h_2) obj;
        // A fresh instance carrying the value is made and run once. The result is always Unit.
        ErrorMessageCollector errorMessageCollector = (ErrorMessageCollector) k((N5.d_2) obj2, errorInfo);
        w_2 unitValue = w_2.a;
        errorMessageCollector.p(unitValue);
        return unitValue;
    }

    @Override
    public final N5.d_2 k(N5.d_2 continuation, Object obj) {
        ErrorMessageCollector errorMessageCollector = new ErrorMessageCollector(this.fragment, continuation);
        errorMessageCollector.L$0 = obj;
        return errorMessageCollector;
    }

    @Override
    public final Object p(Object obj) {
        O5.a_2 coroutineSingletons = O5.a_2.COROUTINE_SUSPENDED;
        u0_2.P(obj);
        J5.h_2 errorInfo = (J5.h_2) this.L$0;
        // The dialog gets both the text and the Throwable from the emitted value.
        AppUtils.showFragmentErrorDialog(this.fragment, (String) errorInfo.t, (Throwable) errorInfo.u);
        return w_2.a;
    }
}
