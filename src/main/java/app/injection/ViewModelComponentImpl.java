/*
 * View-model-level Hilt component, built by the fragment component's builder each time Hilt asks
 * for one. It holds the saved-state handle and three unscoped providers, and exposes them to
 * Hilt's view model factory as a map keyed by view model class.
 */
package app.injection;

import dagger.hilt.android.components.ViewModelComponent;
import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedViewModelImpl;
import com.quanoria.android.apps.sleep.calculator.ui.front.FrontViewModelImpl;
import com.quanoria.android.apps.sleep.calculator.ui.alarm.AlarmViewModelImpl;
import androidx.lifecycle.ViewModel;
import java.util.Map;
import java.util.HashMap;
import java.util.Collections;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponentImpl implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public final SwitchingProvider alarmViewModelProvider;
    public final SwitchingProvider frontViewModelProvider;
    public final SwitchingProvider savedViewModelProvider;
    public final SavedStateHandle savedStateHandle;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent, ServiceComponentImpl serviceComponent, SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // Switch id 1 sends SwitchingProvider to its view model branch, where case indexes 0, 1
        // and 2 give the alarm, front and saved view models. There is no DoubleCheck, so each
        // get() builds a new instance.
        this.alarmViewModelProvider = new SwitchingProvider(singletonComponent, this, 0, 1);
        this.frontViewModelProvider = new SwitchingProvider(singletonComponent, this, 1, 1);
        this.savedViewModelProvider = new SwitchingProvider(singletonComponent, this, 2, 1);
    }

    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Builds a new map on each call, and its keys match the key set in ActivityComponentImpl's
        // factory.
        Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
        map.put(AlarmViewModelImpl.class, (javax.inject.Provider) alarmViewModelProvider);
        map.put(FrontViewModelImpl.class, (javax.inject.Provider) frontViewModelProvider);
        map.put(SavedViewModelImpl.class, (javax.inject.Provider) savedViewModelProvider);
        return map;
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty, because none of the three view models here is built through an assisted factory.
        return Collections.emptyMap();
    }
}
