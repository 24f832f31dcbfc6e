/*
 * Fragment base bound to a BaseViewModel. When the view is created, it launches collectors for the
 * view model's error, success, message and intent effects and for its unlockRequests state, each
 * paired with a matching collector class. It mirrors onResume and onPause into the view model's
 * resumed flag and offers hooks for initialization and view teardown. It calls the view model's
 * init only while sharingConfig.subscriptionCount is zero or less.
 */
package app.screen;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class ViewModelFragment<T extends BaseViewModel> extends NavigationFragment {
    public abstract BaseViewModel getViewModel();

    public void onEnter() {
    }

    public void onInitialize(Bundle bundle) {
    }

    @Override
    public final void onDestroyView() {
        // A failure in onEnter is caught, so the orientation reset in super.onDestroyView() still runs.
        try {
            onEnter();
        } catch (Throwable th) {
            // The failure is wrapped and then discarded; nothing rethrows it.
            ResultKt.createFailure(th);
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MutableStateFlow resumed = getViewModel().resumed;
        Boolean bool = Boolean.TRUE;
        resumed.setValue(bool);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MutableStateFlow resumed = getViewModel().resumed;
        Boolean bool = Boolean.FALSE;
        resumed.setValue(bool);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        collectFlow(getViewModel().errorEffect, new ErrorMessageCollector(this, null));
        collectFlow(getViewModel().successEffect, new SuccessMessageCollector(this, null));
        collectFlow(getViewModel().messageEffect, new MessageCollector(this, null));
        collectFlow(getViewModel().intentEffect, new IntentCollector(this, null));
        collectFlow(getViewModel().unlockRequests, new OrientationLockCollector(this, null));
        // Runs after the collectors are launched and before init.
        onInitialize(bundle);
        if (getViewModel().sharingConfig.subscriptionCount <= 0) {
            getViewModel().init();
        }
    }

    public final void collectFlow(Flow flow, Function2 action) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        // Launched in the view lifecycle's scope, so collection is cancelled when the view is
        // destroyed and launched again on the next onViewCreated.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RepeatOnLifecycleJob(this, flow, action));
    }
}
