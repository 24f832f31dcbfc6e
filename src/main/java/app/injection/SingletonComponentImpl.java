package app.injection;

import F3.I1_2;

import android.content.Context;

import coroutines.BroadcastInjector;
import coroutines.ServiceLevelInjector;

/**
 * Root component. Field-to-id map: alarmManagerProvider 0 (AlarmScheduler), alarmHelperProvider 3
 * (AlarmServiceController), sleepRepositoryProvider 5 (ZentaLinCollector), analyticsProvider 6
 * (LifecycleScheduler), viewmodelLifecycle 7 (SoundManager).
 */
public final class SingletonComponentImpl implements AppInjector, BroadcastInjector, ServiceLevelInjector, B5.a_2, E5.c_2, E5.h_2, G5.a_2 {
    public final I5.a_2 alarmHelperProvider;
    public final SingletonProvider alarmManagerProvider;
    public final I1_2 contextModule;
    public final I5.a_2 databaseProvider;
    public final I5.a_2 analyticsProvider;
    public final I5.a_2 audioManagerProvider;
    public final I5.a_2 notificationProvider;
    public final SingletonProvider preferencesProvider;
    public final I5.a_2 ringtoneProvider;
    public final I5.a_2 sleepRepositoryProvider;
    public final SingletonComponentImpl singletonComponentImpl = this;
    public final I5.a_2 viewmodelLifecycle;

    public SingletonComponentImpl(I1_2 contextModule) {
        this.contextModule = contextModule;
        // The self-reference field is set by its initializer before this constructor body runs, so
        // it already equals this. preferencesProvider and alarmManagerProvider are not wrapped and
        // build a new object on each get().
        this.preferencesProvider = new SingletonProvider(this.singletonComponentImpl, 1);
        this.databaseProvider = H5.a_2.b(new SingletonProvider(this.singletonComponentImpl, 2));
        this.alarmManagerProvider = new SingletonProvider(this.singletonComponentImpl, 0);
        this.notificationProvider = H5.a_2.b(new SingletonProvider(this.singletonComponentImpl, 4));
        this.alarmHelperProvider = H5.a_2.b(new SingletonProvider(this.singletonComponentImpl, 3));
        this.sleepRepositoryProvider = H5.a_2.b(new SingletonProvider(this.singletonComponentImpl, 5));
        this.analyticsProvider = H5.a_2.b(new SingletonProvider(this.singletonComponentImpl, 6));
        this.audioManagerProvider = H5.a_2.b(new SingletonProvider(this.singletonComponentImpl, 8));
        this.viewmodelLifecycle = H5.a_2.b(new SingletonProvider(this.singletonComponentImpl, 7));
        this.ringtoneProvider = H5.a_2.b(new SingletonProvider(this.singletonComponentImpl, 9));
    }

    /**
     * Returns a new storage object on every call, so callers never share one.
     */
    public final I1_2 createStorage() {
        Context context = this.contextModule.a;
        y4.b_2.f(context);
        return new I1_2(context, 4);
    }
}
