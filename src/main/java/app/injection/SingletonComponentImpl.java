/*
 * Root Hilt component built from the application context module. Its constructor wires one
 * SingletonProvider per id, most of them wrapped in DoubleCheck so that each builds once and is
 * shared. Ids 0 and 1 are left unwrapped, so each get() on them builds a new object. Several
 * fields are second names for the same provider objects. It also makes per-call data formatters
 * and the builders for activity-retained and service components, each of which keeps a reference
 * back to this root.
 */
package app.injection;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import android.app.Service;
import java.util.Set;
import java.util.Collections;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import format.AppDataFormatter;

import android.content.Context;

import format.DataFormatter;

import coroutines.BroadcastInjector;
import coroutines.ServiceLevelInjector;

/**
 * Root component. Field-to-id map: alarmManagerProvider 0 (AlarmScheduler), alarmHelperProvider 3
 * (AlarmServiceController), sleepRepositoryProvider 5 (ZentaLinCollector), analyticsProvider 6
 * (LifecycleScheduler), viewmodelLifecycle 7 (SoundManager).
 */
public final class SingletonComponentImpl implements AppInjector, BroadcastInjector, ServiceLevelInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    public final Provider alarmHelperProvider;
    public final SingletonProvider alarmManagerProvider;
    public final ApplicationContextModule contextModule;
    public final Provider databaseProvider;
    /**
     * Backed by id 6, which builds an AdvertViewerHelper.
     */
    public final Provider analyticsProvider;
    public final Provider audioManagerProvider;
    public final Provider notificationProvider;
    public final SingletonProvider preferencesProvider;
    /** The volume dialog's name of preferencesProvider. */
    public final Provider audioSettingsProvider;
    public final Provider timerHelperProvider;
    /**
     * Id 5 builds a ZentaLinCollector from the tracker, the database wrapper and preferences.
     */
    public final Provider sleepRepositoryProvider;
    public final SingletonComponentImpl singletonComponentImpl = this;
    /**
     * Id 7 builds the SoundManager, and id 8 (audioManagerProvider) builds the VolumeController it
     * needs.
     */
    public final Provider viewmodelLifecycle;

    public SingletonComponentImpl(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
        // Left without DoubleCheck, so every get() calls PreferencesFactory.create again. Ids 0, 5
        // and 7 and each view model call it when they are built.
        this.preferencesProvider = new SingletonProvider(this.singletonComponentImpl, 1);
        this.databaseProvider = DoubleCheck.provider(new SingletonProvider(this.singletonComponentImpl, 2));
        // Also unwrapped, so each get() on this field or on its alias alarmStoreProvider makes a
        // new AlarmScheduler, and with it a new preferences object.
        this.alarmManagerProvider = new SingletonProvider(this.singletonComponentImpl, 0);
        this.notificationProvider = DoubleCheck.provider(new SingletonProvider(this.singletonComponentImpl, 4));
        // The order of these lines does not matter, because DoubleCheck defers work until the
        // first get(), by which time every field is set. Example: the first
        // alarmHelperProvider.get() runs id 3, which calls notificationProvider.get() and so
        // builds and caches the NotificationHelper of id 4.
        this.alarmHelperProvider = DoubleCheck.provider(new SingletonProvider(this.singletonComponentImpl, 3));
        this.sleepRepositoryProvider = DoubleCheck.provider(new SingletonProvider(this.singletonComponentImpl, 5));
        this.analyticsProvider = DoubleCheck.provider(new SingletonProvider(this.singletonComponentImpl, 6));
        this.audioManagerProvider = DoubleCheck.provider(new SingletonProvider(this.singletonComponentImpl, 8));
        this.viewmodelLifecycle = DoubleCheck.provider(new SingletonProvider(this.singletonComponentImpl, 7));
        this.timerHelperProvider = DoubleCheck.provider(new SingletonProvider(this.singletonComponentImpl, 9));
        // The aliases copy the provider objects themselves, so a scoped alias returns the same
        // cached instance as its source. They must follow the assignments above, because Java
        // rejects reading a blank final field before it is set.
        this.alarmStoreProvider = this.alarmManagerProvider;
        this.alarmServiceHelperProvider = this.alarmHelperProvider;
        this.notificationCreatorProvider = this.notificationProvider;
        this.databaseManagerProvider = this.databaseProvider;
        this.soundManagerProvider = this.viewmodelLifecycle;
        this.audioSettingsProvider = this.preferencesProvider;
    }

    /** The alarm service's and receivers' names of the providers above: ids 0, 3, 4, 2 and 7. */
    public final Provider alarmStoreProvider;
    public final Provider alarmServiceHelperProvider;
    public final Provider notificationCreatorProvider;
    public final Provider databaseManagerProvider;
    public final Provider soundManagerProvider;

    /** A new formatter of the app's texts on every call. */
    public final DataFormatter dataFormatter() {
        // checkNotNullFromProvides throws NullPointerException if the module returns no context.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.contextModule);
        Preconditions.checkNotNullFromProvides(context);
        return new DataFormatter(context);
    }

    /**
     * Returns a new data formatter on every call, so callers never share one.
     */
    public final AppDataFormatter createDataFormatter() {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.contextModule);
        Preconditions.checkNotNullFromProvides(context);
        // SwitchingProvider calls this for dialogs, string resources and view models, so each of
        // them gets its own instance.
        return new AppDataFormatter(context, 4);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set means no binding sets the flag, so Hilt uses its default for the fragment
        // context fix.
        return Collections.emptySet();
    }

    /** Each activity's retained component (ServiceComponentImpl). */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is ignored, because the retained component takes nothing from it.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build() makes a new retained component, and all of them share this root and
                // its scoped providers.
                return new ServiceComponentImpl(SingletonComponentImpl.this);
            }
        };
    }

    /** Each service's component (ReceiverComponentImpl). */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                return this;
            }

            @Override
            public ServiceComponent build() {
                // Each build() makes a new service-level component that holds only this root.
                return new ReceiverComponentImpl(SingletonComponentImpl.this);
            }
        };
    }
}
