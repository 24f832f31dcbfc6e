package app.screen;

import X5.g_2;

import P4.u0_2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.W_2;

import app.dispatch.x_2;

import k6.C_2;

/**
 * Sends the view model's effects to the UI while the view lifecycle allows, and reports the
 * resumed state back to the view model.
 */
public abstract class ViewModelFragment<T extends BaseViewModel> extends NavigationFragment {
    public abstract BaseViewModel getViewModel();

    public void onEnter() {
    }

    public void onInitialize(Bundle bundle) {
    }

    @Override
    public final void J() {
        // A failure in onEnter is caught, so the orientation reset in super.J() still runs.
        try {
            onEnter();
        } catch (Throwable th) {
            u0_2.j(th);
        }
        super.J();
    }

    @Override
    public final void Q() {
        this.Y = true;
        // Mirrors the fragment's resume into the view model: true here, false in R.
        C_2 resumed = getViewModel().resumed;
        Boolean bool = Boolean.TRUE;
        resumed.h(null, bool);
    }

    @Override
    public final void R() {
        this.Y = true;
        C_2 resumed = getViewModel().resumed;
        Boolean bool = Boolean.FALSE;
        resumed.h(null, bool);
    }

    @Override
    public void S(View view, Bundle bundle) {
        g_2.f("view", view);
        super.S(view, bundle);
        collectFlow(getViewModel().errorEffect, new ErrorMessageCollector(this, null));
        collectFlow(getViewModel().successEffect, new SuccessMessageCollector(this, null));
        collectFlow(getViewModel().messageEffect, new MessageCollector(this, null));
        collectFlow(getViewModel().intentEffect, new IntentCollector(this, null));
        collectFlow(getViewModel().unlockRequests, new OrientationLockCollector(this, null));
        // Runs after all five collectors have been launched.
        onInitialize(bundle);
        // init runs only while the subscription count is zero or less, so a view model that
        // already has subscribers is not initialised twice.
        if (getViewModel().sharingConfig.subscriptionCount <= 0) {
            getViewModel().init();
        }
    }

    public final void collectFlow(k6.s_2 flow, W5.p_2 action) {
        g_2.f("<this>", flow);
        // Collection is scoped to the view lifecycle owner, so it ends along with the view.
        x_2.n(W_2.f(w()), null, null, new RepeatOnLifecycleJob(this, flow, action, null), 3);
    }
}
