/*
 * Hilt base for fragments that wraps the fragment's context and injects dependencies once on
 * attach. Both onAttach overloads run ensureContext and then injectOnce. The component is created
 * lazily and shared across calls, and the wrapped context serves both getContext and the layout
 * inflater.
 */
package app.front;

import display.EdgeToEdgeUtil;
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

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment;

import app.injection.ActivityComponentImpl;

import alarm.AlarmScheduler;

import app.picker.FragmentDialogs;

import app.screen.BaseViewModel;
import app.screen.ViewModelFragment;


public abstract class HiltFragmentBase<T extends BaseViewModel>
        extends ViewModelFragment<T>
        implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;

    public boolean contextInjected;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;

        // A second attach is accepted only when the same activity stands behind the stored
        // wrapper. A retained fragment moved to another activity fails this check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");

        ensureContext();

        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);

        ensureContext();

        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into the wrapper gives inflated views the fragment's component
        // context instead of the plain one.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {

        // Double-checked locking: componentManager is volatile and is checked again under
        // componentLock, so concurrent callers create only one manager.
        if (componentManager == null) {

            Object lock = componentLock;

            synchronized (lock) {

                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public final void ensureContext() {

        if (contextWrapper == null) {

            Context context = super.getContext();

            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);

            Context context2 = super.getContext();

            // This flag decides whether getContext may keep returning the wrapper after the base
            // context becomes null.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(context2);
        }
    }

    public final void injectOnce() {

        if (!injected) {

            // The flag is set before injection begins, so a re-entrant attach does not inject
            // twice.
            injected = true;

            FrontFragmentInjector generated = (FrontFragmentInjector) generatedComponent();

            // The casts assume the subclass is FrontFragment and the component is an
            // ActivityComponentImpl. Any other fragment throws ClassCastException here.
            FrontFragment fragment = (FrontFragment) this;

            ActivityComponentImpl component = (ActivityComponentImpl) generated;

            fragment.sleepCycleRecycleViewAdapter = (FrontCycleAdapter) component.repositoryProvider.get();

            fragment.edgeToEdgeUtil = new EdgeToEdgeUtil();

            AlarmScheduler alarmScheduler = (AlarmScheduler) component.
                    singletonComponent.alarmManagerProvider.get();

            fragment.routing = (FragmentDialogs) component.modelProvider.get();

            fragment.advertViewer = AppModule.advertViewer();
        }
    }

    @Override
    public final Context getContext() {

        // Once the fragment is detached, null is returned unless the flag recorded in
        // ensureContext lets the wrapper outlive the base context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }

        ensureContext();

        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
