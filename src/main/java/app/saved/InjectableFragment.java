/*
 * Base fragment that connects the saved-alarms screen to Hilt. On attach it creates a
 * component-backed context wrapper, then injects the SavedFragment's adapter, navigator, routing
 * and ad viewer once. generatedComponent lazily builds one FragmentComponentManager with
 * double-checked locking. getContext, the layout inflater and the view-model factory all go
 * through that fragment-scoped wrapper or factory. Injection casts this to SavedFragment, so only
 * that subclass can use this base.
 */
package app.saved;

import app.injection.ActivityComponentImpl;
import modules.AppModule;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment;

import nav.Navigators;
import app.picker.FragmentDialogs;
import app.screen.BaseViewModel;
import app.screen.ViewModelFragment;

public abstract class InjectableFragment<T extends BaseViewModel> extends ViewModelFragment<T> implements GeneratedComponentManager {
    public boolean componentChecked;
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.componentContext;
        // A repeat attach is accepted only for the same activity; reattaching to a different
        // activity fails here.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created before injection, and both steps do nothing on repeat attaches
        // because of their null and injected checks.
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context hostActivity) {
        super.onAttach(hostActivity);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater receive a context wrapped around this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field publishes the manager built under the lock,
        // and the second check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the getContext fix is disabled for this context; getContext consults
            // the flag when the host context is null.
            this.componentChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        // The flag keeps injection to one run even though both onAttach overloads call this
        // method.
        if (!this.injected) {
            this.injected = true;
            SavedFragmentInjector injector = (SavedFragmentInjector) generatedComponent();
            SavedFragment savedFragment = (SavedFragment) this;
            ActivityComponentImpl component = (ActivityComponentImpl) injector;
            // The adapter and routing come from the component's providers, while the navigator and
            // ad viewer are created directly.
            savedFragment.alarmRecycleViewAdapter = (AlarmListAdapter) component.serviceProvider.get();
            savedFragment.pageNavigator = Navigators.create();
            savedFragment.routing = (FragmentDialogs) component.modelProvider.get();
            savedFragment.advertViewer = AppModule.advertViewer();
        }
    }

    @Override
    public final Context getContext() {
        // When the host context is null, null is returned unless componentChecked is set.
        // Otherwise the wrapper is returned, and it is created on first use.
        if (super.getContext() == null && !this.componentChecked) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models for this fragment are created through Hilt's
        // fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
