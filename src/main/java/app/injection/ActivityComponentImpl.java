/*
 * Fragment-level Hilt component: the fragment builder in SubcomponentImpl creates one per fragment
 * and passes in the root component, the activity component and the fragment itself. It holds three
 * scoped providers that SwitchingProvider resolves with switch id 0. It also hands Hilt a factory
 * that builds a fresh ViewModelComponentImpl from the root and the activity's retained component
 * each time a view model component is requested.
 */
package app.injection;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.ViewModelLifecycle;
import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedViewModelImpl;
import com.quanoria.android.apps.sleep.calculator.ui.front.FrontViewModelImpl;
import com.quanoria.android.apps.sleep.calculator.ui.alarm.AlarmViewModelImpl;
import androidx.lifecycle.SavedStateHandle;
import java.util.Map;
import java.util.HashMap;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dialogs.AdapterInjector;
import dialogs.DialogInjector;
import dialogs.LifecycleInjector;
import dialogs.ListenerInjector;
import dialogs.PickerInjector;
import dialogs.ViewHolderInjector;

import front.FrontInjector;

import androidx.fragment.app.Fragment;

import saved.SavedInjector;

import settings.SettingsInjector;

import ui.ScreenInjector;

public final class ActivityComponentImpl implements ScreenInjector, AdapterInjector, DialogInjector, LifecycleInjector, ListenerInjector, PickerInjector, ViewHolderInjector, FrontInjector, SavedInjector, SettingsInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final Provider modelProvider;
    /**
     * The fragment this component was built for. SwitchingProvider reads it to build
     * FragmentDialogs, and it is null if the builder's fragment() was never called.
     */
    public final Fragment dataStore;
    public final Provider repositoryProvider;
    public final Provider serviceProvider;
    public final SingletonComponentImpl singletonComponent;
    public final SubcomponentImpl subcomponentImpl;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ServiceComponentImpl serviceComponent, SubcomponentImpl subcomponentImpl, Fragment dataStore) {
        this.singletonComponent = singletonComponent;
        this.subcomponentImpl = subcomponentImpl;
        this.dataStore = dataStore;
        // Each provider is a SwitchingProvider with this component as parent and switch id 0.
        // DoubleCheck caches the first result, so case 0 yields one FragmentDialogs, case 1 one
        // FrontCycleAdapter and case 2 one AlarmListAdapter per fragment. dataStore is already set
        // above, though it is only read when get() runs.
        this.modelProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 0, 0));
        this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 1, 0));
        this.serviceProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 2, 0));
    }

    /** The view models Hilt builds for this fragment (ViewModelComponentImpl). */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key set names the three view model classes that Hilt's factory may build through
        // this component, and each value is true.
        Map<Class<?>, Boolean> keySet = new HashMap<>();
        keySet.put(AlarmViewModelImpl.class, true);
        keySet.put(FrontViewModelImpl.class, true);
        keySet.put(SavedViewModelImpl.class, true);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, new ViewModelComponentBuilder() {
            // Hilt's factory fills this in before build(). If build() ran first, the view model
            // component would get a null handle.
            private SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                // The lifecycle is accepted but not kept, so the built view model component has no
                // access to it.
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Each build() makes a new component, so view models built through separate calls
                // never share providers. The activity's retained component is taken from
                // subcomponentImpl.
                return new ViewModelComponentImpl(singletonComponent, subcomponentImpl.serviceComponent, savedStateHandle);
            }
        });
    }
}
