/*
 * Coroutine body that ViewModelFragment passes to collectFlow for the view model's unlockRequests
 * state. create unboxes the value into Z$0 on a fresh copy. A true value triggers the activity's
 * back-press dispatcher, and a false value does nothing.
 */
package app.screen;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

public final class OrientationLockCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelFragment fragment;
    public boolean Z$0;

    public OrientationLockCollector(ViewModelFragment viewModelFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = viewModelFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        // Unboxing here throws on a null value before any copy is created.
        bool.booleanValue();
        OrientationLockCollector orientationLockCollector = (OrientationLockCollector) create(bool, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        orientationLockCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OrientationLockCollector orientationLockCollector = new OrientationLockCollector(this.fragment, continuation);
        orientationLockCollector.Z$0 = ((Boolean) obj).booleanValue();
        return orientationLockCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Example: a false value, which the state starts with, does nothing, and a change to true
        // dispatches one back press. A StateFlow does not re-deliver an equal value, so setting
        // true twice in a row presses back once.
        if (this.Z$0) {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                if (dispatcher != null) {
                    dispatcher.onBackPressed();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
