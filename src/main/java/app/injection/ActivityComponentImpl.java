package app.injection;

import dialogs.AdapterInjector;
import dialogs.DialogInjector;
import dialogs.LifecycleInjector;
import dialogs.ListenerInjector;
import dialogs.PickerInjector;
import dialogs.ViewHolderInjector;

import front.FrontInjector;

import m0.y_2;

import saved.SavedInjector;

import settings2.SettingsInjector;

import ui.ScreenInjector;

/**
 * Activity-level component. Its three SwitchingProviders use switchId 0 and pass this component as
 * parent, so they read dataStore from here when they build.
 */
public final class ActivityComponentImpl implements ScreenInjector, AdapterInjector, DialogInjector, LifecycleInjector, ListenerInjector, PickerInjector, ViewHolderInjector, FrontInjector, SavedInjector, SettingsInjector, D5.a_2, G5.a_2 {
    public final I5.a_2 modelProvider;
    public final y_2 dataStore;
    public final I5.a_2 repositoryProvider;
    public final I5.a_2 serviceProvider;
    public final SingletonComponentImpl singletonComponent;
    public final SubcomponentImpl subcomponentImpl;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ServiceComponentImpl serviceComponent, SubcomponentImpl subcomponentImpl, y_2 dataStore) {
        this.singletonComponent = singletonComponent;
        this.subcomponentImpl = subcomponentImpl;
        this.dataStore = dataStore;
        // caseIndex 0 yields FragmentDialogs, 1 yields FrontCycleAdapter and 2 yields
        // AlarmListAdapter, in spite of the field names.
        this.modelProvider = H5.a_2.b(new SwitchingProvider(singletonComponent, this, 0, 0));
        this.repositoryProvider = H5.a_2.b(new SwitchingProvider(singletonComponent, this, 1, 0));
        this.serviceProvider = H5.a_2.b(new SwitchingProvider(singletonComponent, this, 2, 0));
    }
}
