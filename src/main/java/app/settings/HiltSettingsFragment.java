/*
 * Hilt base class for the settings screen. It builds the dependency component lazily, wraps the
 * fragment's context and layout inflater so that inflated views see that component, and fills the
 * fields of the concrete SettingsFragment. Both onAttach overloads create the wrapped context
 * first and then inject, and the injected flag limits injection to one run even when attach
 * happens again. The component manager is shared between threads through a volatile field and a
 * lock.
 */
package app.settings;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.lifecycle.AppLifecycleManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.device.Tracker;
import app.device.TrackerProvider;

import androidx.preference.PreferenceFragmentCompat;

import app.injection.ActivityComponentImpl;
import app.injection.SingletonComponentImpl;

import app.picker.FragmentDialogs;

import format.DataFormatter;

import com.quanoria.android.apps.sleep.calculator.ui.settings.SettingsFragment;

public abstract class HiltSettingsFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    /**
     * This is written once under componentManagerLock, and it is volatile so other threads see the
     * finished manager without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper componentContext;
    /**
     * Records whether the get-context fix is disabled; when true, getContext keeps returning the
     * wrapper even while the parent context is null.
     */
    public boolean contextInjected;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = componentContext;
        // A second attach is allowed only for the same activity, because componentContext is not
        // rebuilt once set and would still wrap the earlier context.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context state) {
        super.onAttach(state);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper gives views inflated by this fragment the
        // component-aware context instead of the plain one.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // This runs only once; later calls reuse the same wrapper.
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a parent context, null is returned unless the fix is disabled.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (injected) {
            return;
        }
        injected = true;
        // The casts require the concrete subclass to be SettingsFragment and the component to be
        // the activity component; anything else throws ClassCastException.
        SettingsFragment settingsFragment = (SettingsFragment) this;
        SettingsFragmentInjector generatedComponent = (SettingsFragmentInjector) generatedComponent();
        ActivityComponentImpl activityComponent = (ActivityComponentImpl) generatedComponent;
        SingletonComponentImpl singletonComponent = activityComponent.singletonComponent;
        final Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
        dagger.internal.Preconditions.checkNotNullFromProvides(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(context);
        DataFormatter dataFormatter = new DataFormatter(context, 3);
        AppLifecycleManager lifecycleManager = modules.AppModule.lifecycleManager();
        settingsFragment.settingsHelper = new helpers.SettingsHelper(context, dataFormatter, lifecycleManager);
        settingsFragment.dataStore = (userdata.DataStore) singletonComponent.preferencesProvider.get();
        settingsFragment.lifecycleManager = modules.AppModule.lifecycleManager();
        Tracker.Companion.getClass();
        settingsFragment.firebaseManager = TrackerProvider.tracker;
        settingsFragment.advertViewer = modules.AppModule.advertViewer();
        settingsFragment.billing = modules.AppModule.billing();
        // Unlike the other fields, routing comes from the activity component's provider rather
        // than from the singleton component or AppModule.
        FragmentDialogs menuCreator = (FragmentDialogs) activityComponent.modelProvider.get();
        settingsFragment.routing = menuCreator;
    }
}
