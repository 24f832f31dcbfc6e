package app.screen;

import X5.g_2;

import J5.w_2;

import P4.u0_2;

import app.ui.MessageHelper;
import app.utils.AppUtils;

/**
 * Runs once for each description from successEffect and shows it as a message on the fragment.
 */
public final class SuccessMessageCollector extends P5.i implements W5.p_2 {
    public final ViewModelFragment fragment;
    public Object L$0;

    public SuccessMessageCollector(ViewModelFragment viewModelFragment, N5.d_2 continuation) {
        super(2, continuation);
        this.fragment = viewModelFragment;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        String str = (String) obj;
        // A fresh instance carrying the description is made and run straight away, and Unit is
        // returned.
        SuccessMessageCollector successMessageCollector = (SuccessMessageCollector) k((N5.d_2) obj2, str);
        w_2 unitValue = w_2.a;
        successMessageCollector.p(unitValue);
        return unitValue;
    }

    @Override
    public final N5.d_2 k(N5.d_2 continuation, Object obj) {
        SuccessMessageCollector successMessageCollector = new SuccessMessageCollector(this.fragment, continuation);
        successMessageCollector.L$0 = obj;
        return successMessageCollector;
    }

    @Override
    public final Object p(Object obj) {
        O5.a_2 coroutineSingletons = O5.a_2.COROUTINE_SUSPENDED;
        u0_2.P(obj);
        String str = (String) this.L$0;
        ViewModelFragment viewModelFragment = this.fragment;
        g_2.f("<this>", viewModelFragment);
        g_2.f("description", str);
        // The tag and the resource-based title are the same every time. Only the description
        // changes per emission.
        MessageHelper.showMessage(viewModelFragment, "SuccessMessage", AppUtils.getFragmentString(2131887210, viewModelFragment), str);
        return w_2.a;
    }
}
