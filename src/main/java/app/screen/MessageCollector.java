/*
 * Coroutine body that ViewModelFragment passes to collectFlow for messageEffect. create makes a
 * fresh copy from this template and stores the String in L$0. The copy shows that text through
 * AppUtils.showInfoMessage on the fragment.
 */
package app.screen;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import app.utils.AppUtils;

public final class MessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelFragment fragment;
    public Object L$0;

    public MessageCollector(ViewModelFragment viewModelFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = viewModelFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A value that is not a String fails this cast before any copy is made.
        String str = (String) obj;
        MessageCollector messageCollector = (MessageCollector) create(str, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        messageCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MessageCollector messageCollector = new MessageCollector(this.fragment, continuation);
        messageCollector.L$0 = obj;
        return messageCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, and no message is shown.
        ResultKt.throwOnFailure(obj);
        // The message comes first and the fragment second, unlike the other AppUtils calls in
        // these collectors.
        AppUtils.showInfoMessage((String) this.L$0, this.fragment);
        return Unit.INSTANCE;
    }
}
