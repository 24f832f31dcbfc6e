/*
 * Base view model that owns one-shot event streams for errors, success texts, info messages and
 * intents, plus a resumed flag and two read-only boolean states. Subclasses push events with emit
 * and run work with launch, both in the view-model scope. ViewModelFragment collects the four
 * Effect wrappers and unlockRequests, and it flips resumed on resume and pause. The constructor
 * also bundles this scope, a 200 ms stop timeout and the lock state into a SharingConfig.
 */
package app.screen;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.flow.Effect;
import app.lifecycle.AppLifecycleManager;
import app.sharing.SharingConfig;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.functions.Function2;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class BaseViewModel extends ViewModel {
    public final MutableSharedFlow fourthFlow;
    public final MutableSharedFlow secondFlow;
    public final MutableSharedFlow firstFlow;
    public final Effect errorEffect;
    public final Effect successEffect;
    public final Effect messageEffect;
    public final Effect intentEffect;
    public final SharingConfig sharingConfig;
    /**
     * True between the host fragment's onResume and onPause; starts false.
     */
    public final MutableStateFlow resumed;
    public final StateFlow unlockRequests;
    public final StateFlow lockRequests;

    public BaseViewModel() {
        Boolean initial = Boolean.FALSE;
        final MutableStateFlow unlockState = StateFlowKt.MutableStateFlow(initial);
        final MutableStateFlow lockState = StateFlowKt.MutableStateFlow(initial);
        // No replay and no extra buffer: an emit waits until current subscribers take the value,
        // and a value emitted while nobody collects is dropped.
        this.firstFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.secondFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Kept local, so these values reach collectors only through messageEffect.
        MutableSharedFlow thirdFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.fourthFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.resumed = StateFlowKt.MutableStateFlow(initial);
        // Read-only views over the local states; outside this constructor lockState can be written
        // only through sharingConfig.activeState.
        this.unlockRequests = FlowKt.asStateFlow(unlockState);
        this.lockRequests = FlowKt.asStateFlow(lockState);
        this.errorEffect = new Effect(11, firstFlow);
        this.successEffect = new Effect(11, secondFlow);
        this.messageEffect = new Effect(11, thirdFlow);
        this.intentEffect = new Effect(11, fourthFlow);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        long stopTimeout = DurationKt.toDuration(200L, DurationUnit.MILLISECONDS);
        SharingConfig sharingConfig1 = new SharingConfig();
        sharingConfig1.scope = scope;
        sharingConfig1.stopTimeout = stopTimeout;
        sharingConfig1.activeState = lockState;
        this.sharingConfig = sharingConfig1;
    }

    /**
     * Hook that ViewModelFragment calls after view setup, only while
     * sharingConfig.subscriptionCount is zero or less.
     */
    public void init() {
    }

    public final void launch(Function2 block) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadingStateJob(this, block));
    }

    /**
     * Launching lets callers that do not suspend emit; the launched coroutine, not the caller,
     * waits for subscribers to take the value.
     */
    public final void emit(MutableSharedFlow eventFlow, Object obj) {
        Intrinsics.checkNotNullParameter(eventFlow, "<this>");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitValueJob(eventFlow, obj));
    }

    /**
     * Throws IllegalArgumentException when AppLifecycleManager.instance has not been set.
     */
    public final Context getAppContext() {
        AppLifecycleManager instance = AppLifecycleManager.instance;
        if (instance != null) {
            return instance.context;
        }
        throw new IllegalArgumentException("Required value was null.");
    }
}
