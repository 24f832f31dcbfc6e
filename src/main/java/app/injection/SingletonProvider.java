package app.injection;

import F.x_2;

import F0.p_2;

import android.app.AlarmManager;
import android.content.Context;
import android.media.AudioManager;

import com.quanoria.android.apps.sleep.calculator.model.database.AlarmDatabase;

import app.alarms.db.AlarmDao;
import app.alarms.db.AlarmRepository;

import alarm.AlarmScheduler;
import alarm.AlarmServiceController;
import alarm.NotificationHelper;

import zentalin.ZentaLinCollector;

import app.audio.SoundManager;
import app.audio.VolumeController;

import app.device.Tracker;
import app.device.TrackerProvider;

import migrations.AlarmMigrations;

import preferences.PreferencesFactory;
import preferences.PreferencesProvider;

import ringtone.RingtonePlayer;

import scheduler.LifecycleScheduler;

import services.AppServices;

/**
 * Builds one singleton-level object per switchId, from 0 to 9. Sibling dependencies are looked up
 * on the component only inside get(), not when the provider is created.
 */
public final class SingletonProvider implements I5.a_2 {
    public final int switchId;
    public final SingletonComponentImpl singletonComponent;

    public SingletonProvider(SingletonComponentImpl singletonComponent, int switchId) {
        this.singletonComponent = singletonComponent;
        this.switchId = switchId;
    }

    // Each switch id builds one singleton-level dependency.
    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                {
                    Context context = this.singletonComponent.contextModule.a;
                    y4.b_2.f(context);
                    Context serviceContext = this.singletonComponent.contextModule.a;
                    y4.b_2.f(serviceContext);
                    // A missing AlarmManager service aborts with IllegalArgumentException rather
                    // than passing null on.
                    Object service = w3.g_2.A(serviceContext, AlarmManager.class);
                    if (service == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    AlarmManager alarmManager = (AlarmManager) service;
                    // Needs the preferences provider (id 1) and the database provider (id 2).
                    return new AlarmScheduler(context, alarmManager, (PreferencesProvider) this.singletonComponent.preferencesProvider.get(), (AlarmRepository) this.singletonComponent.databaseProvider.get());
                }
            case 1:
                {
                    Context context = this.singletonComponent.contextModule.a;
                    y4.b_2.f(context);
                    // preferencesProvider on the component is not wrapped, so every get() on it
                    // calls PreferencesFactory.create again.
                    return PreferencesFactory.create(context, null);
                }
            case 2:
                {
                    Context context = this.singletonComponent.contextModule.a;
                    y4.b_2.f(context);
                    // The database is kept in the static AlarmDatabase.instance. The builder runs
                    // only while that field is null, and later calls reuse the stored database.
                    AlarmDatabase alarmDatabase = AlarmDatabase.instance;
                    AlarmDao alarmDao;
                    if (alarmDatabase != null) {
                        alarmDao = alarmDatabase.getAlarmDao();
                    } else {
                        Context applicationContext = context.getApplicationContext();
                        X5.g_2.e("getApplicationContext(...)", applicationContext);
                        p_2 builder = y4.b_2.t(applicationContext, AlarmDatabase.class, "alarms_db");
                        // All four migrations are registered before the database is built.
                        builder.a(AlarmMigrations.migration1, AlarmMigrations.migration2, AlarmMigrations.migration3, AlarmMigrations.migration4);
                        // The new database is stored in the static field before its DAO is read,
                        // so the next call takes the other branch.
                        alarmDao = (AlarmDatabase.instance = (AlarmDatabase) builder.b()).getAlarmDao();
                    }
                    y4.b_2.f(alarmDao);
                    return new AlarmRepository(alarmDao, AppServices.dispatcher());
                }
            case 3:
                {
                    Context context = this.singletonComponent.contextModule.a;
                    y4.b_2.f(context);
                    // Depends on the notification provider, which builds id 4.
                    return new AlarmServiceController(context, (NotificationHelper) this.singletonComponent.notificationProvider.get(), AppServices.lifecycle());
                }
            case 4:
                {
                    Context context = this.singletonComponent.contextModule.a;
                    y4.b_2.f(context);
                    Context managerContext = this.singletonComponent.contextModule.a;
                    y4.b_2.f(managerContext);
                    return new NotificationHelper(context, new x_2(managerContext));
                }
            case 5:
                {
                    Tracker tracker = TrackerProvider.instance;
                    // Depends on the database (id 2) and preferences (id 1) providers.
                    return new ZentaLinCollector(tracker, (AlarmRepository) this.singletonComponent.databaseProvider.get(), (PreferencesProvider) this.singletonComponent.preferencesProvider.get());
                }
            case 6:
                return new LifecycleScheduler(AppServices.lifecycle(), AppServices.dispatcher());
            case 7:
                {
                    Context context = this.singletonComponent.contextModule.a;
                    y4.b_2.f(context);
                    // Takes its volume controller from audioManagerProvider, which builds id 8.
                    return new SoundManager(context, (PreferencesProvider) this.singletonComponent.preferencesProvider.get(), (VolumeController) this.singletonComponent.audioManagerProvider.get(), AppServices.lifecycle());
                }
            case 8:
                {
                    Context context = this.singletonComponent.contextModule.a;
                    y4.b_2.f(context);
                    // Same rule as for AlarmManager: a missing AudioManager service throws instead
                    // of yielding null.
                    Object service = w3.g_2.A(context, AudioManager.class);
                    if (service == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    return new VolumeController((AudioManager) service);
                }
            case 9:
                return new RingtonePlayer(AppServices.lifecycle());
            default:
                // An id outside 0 to 9 is caught only here, when get() is first called.
                throw new AssertionError(this.switchId);
        }
    }
}
