package app.saved;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;

import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment;

import components.ComponentHolder;
import di.FragmentComponent;
import framework.Interop;
import guards.Guard;
import host.HostActivity;
import injection.HiltComponentManager;
import injection.HiltContextWrapper;
import nav.Navigators;
import app.picker.FragmentDialogs;
import app.screen.BaseViewModel;
import app.screen.ViewModelFragment;
import util.CoroutineUtils;

/**
 * Injects fields into the fragment the first time it attaches. The component manager is created
 * lazily, and the fragment's context is wrapped so inflation goes through the wrapper.
 */
public abstract class InjectableFragment<T extends BaseViewModel> extends ViewModelFragment<T> implements ComponentHolder {
    public boolean componentChecked;
    public HiltContextWrapper componentContext;
    public volatile HiltComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        Y = true;
        HiltContextWrapper hiltContextWrapper = this.componentContext;
        // Re-attaching to a different activity fails, because the wrapper stays bound to the first
        // context.
        Guard.check(hiltContextWrapper == null || HiltComponentManager.unwrap(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Both attach paths call this. The injected flag limits injection to one run.
        injectFragment();
    }

    @Override
    public final void F(HostActivity hostActivity) {
        super.F(hostActivity);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        // Cloning the inflater with the wrapper makes views inflated by this fragment see the
        // wrapped context.
        return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The field is volatile so other threads never see a partly built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new HiltComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new HiltContextWrapper(super.q(), this);
            // The flag is computed once, from the first context seen.
            this.componentChecked = CoroutineUtils.contextFixDisabled(super.q());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            // Assumes this instance is a SavedFragment. Any other subclass throws
            // ClassCastException here.
            SavedFragmentInjector injector = (SavedFragmentInjector) generatedComponent();
            SavedFragment savedFragment = (SavedFragment) this;
            FragmentComponent component = (FragmentComponent) injector;
            savedFragment.alarmRecycleViewAdapter = (AlarmListAdapter) component.adapterProvider.get();
            savedFragment.pageNavigator = Navigators.create();
            savedFragment.routing = (FragmentDialogs) component.routingProvider.get();
        }
    }

    @Override
    public final Context q() {
        // Returns null only when there is no base context and the flag is false. Otherwise the
        // cached wrapper is returned, even after the base context is gone.
        if (super.q() == null && !this.componentChecked) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final e0_2 r() {
        return Interop.fragmentFactory(this, super.r());
    }
}
