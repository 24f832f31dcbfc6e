/*
 * Builds fragment-scope objects and view models for the two lower components that own it. The
 * switch id tells which kind of component owns it: 0 means an ActivityComponentImpl, the
 * per-fragment component, and any other id means a ViewModelComponentImpl. The case index then
 * picks the object. Both branches pull shared objects from the root's providers and build new
 * formatters and string resources on each call.
 */
package app.injection;

import recommendations.BillingClientWrapper;
import app.alarms.db.AlarmDao;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import format.AppDataFormatter;

import android.content.Context;

import com.quanoria.android.apps.sleep.calculator.ui.alarm.AlarmViewModelImpl;
import com.quanoria.android.apps.sleep.calculator.ui.front.FrontViewModelImpl;
import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedViewModelImpl;


import dates.DateSelection;


import app.front.FrontCycleAdapter;

import app.lifecycle.AppLifecycleManager;

import app.picker.FragmentDialogs;

import preferences.PreferencesProvider;

import timer.TimerHelper;

import app.saved.AlarmListAdapter;

import services.AppServices;

import strings.StringResources;

public final class SwitchingProvider implements Provider {
    /**
     * Picks the object within the branch that switchId chose. Valid values are 0, 1 and 2, and any
     * other value throws AssertionError.
     */
    public final int caseIndex;
    /**
     * get() casts this to the concrete component, so a parent of the wrong kind for the switch id
     * fails with ClassCastException.
     */
    public final GeneratedComponent parentImpl;
    public final int switchId;
    public final SingletonComponentImpl singletonComponent;

    /**
     * caseIndex comes before switchId in the arguments. Example: ViewModelComponentImpl passes
     * (root, this, 0, 1), which gives caseIndex 0 and switchId 1, and get() turns that into an
     * AlarmViewModelImpl.
     */
    public SwitchingProvider(SingletonComponentImpl singletonComponent, GeneratedComponent parentImpl, int caseIndex, int switchId) {
        this.switchId = switchId;
        this.singletonComponent = singletonComponent;
        this.parentImpl = parentImpl;
        this.caseIndex = caseIndex;
    }

    // Switch id 0 builds the fragment-level objects, every other id builds the view models.
    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                switch (this.caseIndex) {
                    case 0:
                        {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                            Preconditions.checkNotNullFromProvides(context);
                            // The fragment the owning component was built for. FragmentDialogs
                            // receives it along with its own new formatter.
                            Fragment dataStore = ((ActivityComponentImpl) this.parentImpl).dataStore;
                            return new FragmentDialogs(context, dataStore, this.singletonComponent.createDataFormatter(), AppServices.dispatcher());
                        }
                    case 1:
                        // The adapters take no dependencies, and the owning component's
                        // DoubleCheck keeps one of each per fragment.
                        return new FrontCycleAdapter();
                    case 2:
                        return new AlarmListAdapter();
                    default:
                        throw new AssertionError(this.caseIndex);
                }
            default:
                switch (this.caseIndex) {
                    case 0:
                        {
                            // The handle that Hilt gave the view model component's builder, so
                            // this view model can save and restore state.
                            SavedStateHandle savedStateHandle = ((ViewModelComponentImpl) this.parentImpl).savedStateHandle;
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                            Preconditions.checkNotNullFromProvides(context);
                            StringResources stringResources = new StringResources(context, this.singletonComponent.createDataFormatter());
                            AlarmDao repository = (AlarmDao) this.singletonComponent.databaseProvider.get();
                            PreferencesProvider preferences = (PreferencesProvider) this.singletonComponent.preferencesProvider.get();
                            // This is a second data formatter, separate from the one handed to
                            // StringResources above.
                            AppDataFormatter dataFormatter = this.singletonComponent.createDataFormatter();
                            AppLifecycleManager lifecycle = AppServices.lifecycle();
                            // Billing comes from a static field that must already be set. If it is
                            // not, building this view model throws IllegalArgumentException.
                            BillingClientWrapper billing = BillingClientWrapper.instance;
                            if (billing == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            return new AlarmViewModelImpl(savedStateHandle, stringResources, repository, preferences, dataFormatter, lifecycle, billing);
                        }
                    case 1:
                        {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                            Preconditions.checkNotNullFromProvides(context);
                            // Gets a new DateSelection and the root's cached TimerHelper. These
                            // view model providers are not scoped, so each get() builds a new view
                            // model with new per-call dependencies.
                            return new FrontViewModelImpl(new StringResources(context, this.singletonComponent.createDataFormatter()), (PreferencesProvider) this.singletonComponent.preferencesProvider.get(), new DateSelection(), (TimerHelper) this.singletonComponent.timerHelperProvider.get(), AppServices.dispatcher());
                        }
                    case 2:
                        {
                            AlarmDao repository = (AlarmDao) this.singletonComponent.databaseProvider.get();
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                            Preconditions.checkNotNullFromProvides(context);
                            // Shares the root's cached database wrapper with the other view models
                            // but gets its own StringResources.
                            return new SavedViewModelImpl(repository, new StringResources(context, this.singletonComponent.createDataFormatter()), (PreferencesProvider) this.singletonComponent.preferencesProvider.get(), AppServices.dispatcher());
                        }
                    default:
                        throw new AssertionError(this.caseIndex);
                }
        }
    }
}
