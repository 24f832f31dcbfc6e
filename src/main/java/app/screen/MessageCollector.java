package app.screen;

import J5.w_2;

import P4.u0_2;

import app.utils.AppUtils;

/**
 * Runs once for each string from messageEffect and shows it as an info message.
 */
public final class MessageCollector extends P5.i implements W5.p_2 {
    public final ViewModelFragment fragment;
    public Object L$0;

    public MessageCollector(ViewModelFragment viewModelFragment, N5.d_2 continuation) {
        super(2, continuation);
        this.fragment = viewModelFragment;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        String str = (String) obj;
        // A new instance holds the string in L$0 before p reads it.
        MessageCollector messageCollector = (MessageCollector) k((N5.d_2) obj2, str);
        w_2 unitValue = w_2.a;
        messageCollector.p(unitValue);
        return unitValue;
    }

    @Override
    public final N5.d_2 k(N5.d_2 continuation, Object obj) {
        MessageCollector messageCollector = new MessageCollector(this.fragment, continuation);
        messageCollector.L$0 = obj;
        return messageCollector;
    }

    @Override
    public final Object p(Object obj) {
        O5.a_2 coroutineSingletons = O5.a_2.COROUTINE_SUSPENDED;
        u0_2.P(obj);
        AppUtils.showInfoMessage((String) this.L$0, this.fragment);
        return w_2.a;
    }
}
