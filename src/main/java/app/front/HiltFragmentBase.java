package app.front;

import P4.u0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment;

import app.injection.ActivityComponentImpl;

import alarm.AlarmScheduler;

import app.picker.FragmentDialogs;

import app.screen.BaseViewModel;
import app.screen.ViewModelFragment;

import viewmodel.ViewModelFactoryProvider;

/**
 * Fragment base that wraps the context, builds its component lazily and injects the FrontFragment
 * fields once.
 */
public abstract class HiltFragmentBase<T extends BaseViewModel>
        extends ViewModelFragment<T>
        implements G5.b_2 {

    public E5.j_2 contextWrapper;

    public boolean contextInjected;

    public volatile E5.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;



    @Override
    public final void E(Activity activity) {

        this.Y = true;

        E5.j_2 contextWrapper = this.contextWrapper;

        // A first attach always passes. A later attach with an activity other than the wrapped one
        // fails this check.
        u3.a_2.o(
                contextWrapper == null || E5.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");

        ensureContext();

        // Both attach paths call this. The injected flag turns the second call into a no-op.
        injectOnce();
    }

    @Override
    public final void F(h.k_2 context) {

        super.F(context);

        ensureContext();

        injectOnce();
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater localInflater = super.L(bundle);
        return localInflater.cloneInContext(new E5.j_2(localInflater, this));
    }

    @Override
    public final Object e() {

        // componentManager is volatile, so the null check under the lock sees another thread's
        // write and only one instance is ever built.
        if (componentManager == null) {

            Object lock = componentLock;

            synchronized (lock) {

                if (componentManager == null) {
                    componentManager = new E5.f_2(this);
                }
            }
        }

        return componentManager.e();
    }

    public final void ensureContext() {

        // The wrapper is built once. Later calls keep the context from the first one.
        if (contextWrapper == null) {

            Context context = super.q();

            contextWrapper = new E5.j_2(context, this);

            Context context2 = super.q();

            contextInjected = u0_2.y(context2);
        }
    }

    public final void injectOnce() {

        if (!injected) {

            // The flag is set before any field is assigned, so a reentrant or failed run is never
            // repeated.
            injected = true;

            FrontFragmentInjector generated = (FrontFragmentInjector) e();

            // Only FrontFragment may extend this base. Any other subclass fails this cast during
            // attach.
            FrontFragment fragment = (FrontFragment) this;

            ActivityComponentImpl component = (ActivityComponentImpl) generated;

            fragment.sleepCycleRecycleViewAdapter = (FrontCycleAdapter) component.modelProvider.get();

            fragment.viewModelFactory = ViewModelFactoryProvider.create();

            AlarmScheduler alarmScheduler = (AlarmScheduler) component.
                    singletonComponent.alarmSchedulerProvider.get();

            fragment.routing = (FragmentDialogs) component.repositoryProvider.get();
        }
    }

    @Override
    public final Context q() {

        // Before attach this returns null unless contextInjected is set. Otherwise it always
        // returns the wrapper.
        if (super.q() == null && !contextInjected) {
            return null;
        }

        ensureContext();

        return contextWrapper;
    }

    @Override
    public final e0_2 r() {
        return w3.g_2.v(this, super.r());
    }
}
