package app.screen;

import X5.g_2;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.W_2;

import app.flow.Effect;
import app.lifecycle.AppLifecycleManager;
import app.sharing.SharingConfig;

import app.dispatch.x_2;

import k6.C_2;
import k6.v_2;
import k6.w_2;

/**
 * Shared state for screens: four event flows wrapped as effects, a resumed flag, lock and unlock
 * request flags, and the sharing settings.
 */
public abstract class BaseViewModel extends ViewModel {
    public final v_2 fourthFlow;
    public final v_2 secondFlow;
    public final v_2 firstFlow;
    public final Effect errorEffect;
    public final Effect successEffect;
    public final Effect messageEffect;
    public final Effect intentEffect;
    public final SharingConfig sharingConfig;
    public final C_2 resumed;
    public final k6.r_2 unlockRequests;
    public final k6.r_2 lockRequests;

    public BaseViewModel() {
        Boolean initial = Boolean.FALSE;
        // Both request flags start false.
        final C_2 unlockState = w_2.b(initial);
        final C_2 lockState = w_2.b(initial);
        // All four event flows are built with the same arguments. thirdFlow is reachable only
        // through messageEffect.
        this.firstFlow = w_2.a(0, 7, null);
        this.secondFlow = w_2.a(0, 7, null);
        v_2 thirdFlow = w_2.a(0, 7, null);
        this.fourthFlow = w_2.a(0, 7, null);
        this.resumed = w_2.b(initial);
        this.unlockRequests = new k6.r_2(unlockState);
        this.lockRequests = new k6.r_2(lockState);
        this.errorEffect = new Effect(11, firstFlow);
        this.successEffect = new Effect(11, secondFlow);
        this.messageEffect = new Effect(11, thirdFlow);
        this.intentEffect = new Effect(11, fourthFlow);
        r0.a_2 scope = W_2.h(this);
        int durationField = g6.a_2.w;
        // 200 milliseconds, stored in its long duration form as the stop timeout.
        long stopTimeout = g1.a_2.o0(200L, g6.c_2.MILLISECONDS);
        SharingConfig sharingConfig1 = new SharingConfig();
        sharingConfig1.scope = scope;
        sharingConfig1.stopTimeout = stopTimeout;
        // This is the same state object that lockRequests wraps.
        sharingConfig1.activeState = lockState;
        this.sharingConfig = sharingConfig1;
    }

    public void init() {
    }

    public final void launch(W5.p_2 block) {
        x_2.n(W_2.h(this), null, null, new LoadingStateJob(this, block, null), 3);
    }

    public final void emit(v_2 eventFlow, Object obj) {
        g_2.f("<this>", eventFlow);
        // The caller does not wait for delivery. The value is sent from a separate job.
        x_2.n(W_2.h(this), null, null, new EmitValueJob(eventFlow, obj, null), 3);
    }

    public final Context getAppContext() {
        AppLifecycleManager instance = AppLifecycleManager.instance;
        if (instance != null) {
            return instance.context;
        }
        // Fails until AppLifecycleManager.instance has been set, so call only after that point.
        throw new IllegalArgumentException("Required value was null.");
    }
}
