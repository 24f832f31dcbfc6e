package app.injection;

import androidx.lifecycle.U_2;

/**
 * Its providers use switchId 1, so SwitchingProvider casts the parent to this class and reads
 * savedStateHandle for the alarm view model.
 */
public final class ViewModelComponentImpl implements D5.c_2, G5.a_2 {
    public final SwitchingProvider alarmViewModelProvider;
    public final SwitchingProvider frontViewModelProvider;
    public final SwitchingProvider savedViewModelProvider;
    public final U_2 savedStateHandle;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent, ServiceComponentImpl serviceComponent, U_2 savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // These providers are not wrapped, so each get() on them builds a new view model.
        this.alarmViewModelProvider = new SwitchingProvider(singletonComponent, this, 0, 1);
        this.frontViewModelProvider = new SwitchingProvider(singletonComponent, this, 1, 1);
        this.savedViewModelProvider = new SwitchingProvider(singletonComponent, this, 2, 1);
    }
}
