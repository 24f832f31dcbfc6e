/*
 * Builds each root-level object on demand. The switch id fixed at construction picks which object
 * get() creates, and SingletonComponentImpl holds one instance per id, most of them behind
 * DoubleCheck. Cases fetch what they depend on through the root's other providers, so one get()
 * can build a chain; for example, the sound manager pulls in preferences and the volume
 * controller. Each call runs its case again, and any caching comes from the DoubleCheck wrapper,
 * except for the database, which is also kept in a static field.
 */
package app.injection;

import adverts.AdvertViewerHelper;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlin.jvm.internal.Intrinsics;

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

import timer.TimerHelper;


import services.AppServices;

public final class SingletonProvider implements Provider {
    /**
     * Runs from 0 to 9, and any other value makes get() throw AssertionError with the id.
     */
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
            // Builds an AlarmScheduler from the AlarmManager system service, preferences and the
            // database wrapper. If no AlarmManager is available, it throws
            // IllegalArgumentException rather than passing null on.
            case 0:
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    Context serviceContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                    Preconditions.checkNotNullFromProvides(serviceContext);
                    Object service = ContextCompat.getSystemService(serviceContext, AlarmManager.class);
                    if (service == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    AlarmManager alarmManager = (AlarmManager) service;
                    return new AlarmScheduler(context, alarmManager, (PreferencesProvider) this.singletonComponent.preferencesProvider.get(), (AlarmDao) this.singletonComponent.databaseProvider.get());
                }
            case 1:
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    // Passes null as the second argument, and builds a new object on every call
                    // because this id is not wrapped in DoubleCheck.
                    return PreferencesFactory.create(context, null);
                }
            case 2:
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    // The static AlarmDatabase.instance is reused when it is set, so later calls
                    // do not build a second Room database. Otherwise a new one is built on the
                    // application context and stored there.
                    AlarmDatabase alarmDatabase = AlarmDatabase.instance;
                    AlarmRepository alarmDao;
                    if (alarmDatabase != null) {
                        alarmDao = alarmDatabase.getAlarmDao();
                    } else {
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, AlarmDatabase.class, "alarms_db");
                        // Room applies these registered migrations when the stored schema is older
                        // than the version AlarmDatabase declares.
                        builder.addMigrations(AlarmMigrations.migration1, AlarmMigrations.migration2, AlarmMigrations.migration3, AlarmMigrations.migration4);
                        alarmDao = (AlarmDatabase.instance = (AlarmDatabase) builder.build()).getAlarmDao();
                    }
                    Preconditions.checkNotNullFromProvides(alarmDao);
                    // The DAO is wrapped together with the app's dispatcher, and this wrapper is
                    // what the root's databaseProvider caches.
                    return new AlarmDao(alarmDao, AppServices.dispatcher());
                }
            case 3:
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    // Takes the cached NotificationHelper of id 4, so the first call builds the
                    // notification helper first.
                    return new AlarmServiceController(context, (NotificationHelper) this.singletonComponent.notificationProvider.get(), AppServices.lifecycle());
                }
            case 4:
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    Context managerContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                    Preconditions.checkNotNullFromProvides(managerContext);
                    // Both contexts come from the same module, and the second one only feeds
                    // NotificationManagerCompat.
                    return new NotificationHelper(context, NotificationManagerCompat.from(managerContext));
                }
            case 5:
                {
                    // The tracker is read from its static field and passed on as it is, without a
                    // null check.
                    Tracker tracker = TrackerProvider.instance;
                    return new ZentaLinCollector(tracker, (AlarmDao) this.singletonComponent.databaseProvider.get(), (PreferencesProvider) this.singletonComponent.preferencesProvider.get());
                }
            case 6:
                // Needs no context; it gets only the app lifecycle and the dispatcher.
                return new AdvertViewerHelper(AppServices.lifecycle(), AppServices.dispatcher());
            case 7:
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    // Needs preferences and the VolumeController of id 8, so the first
                    // SoundManager also builds that controller.
                    return new SoundManager(context, (PreferencesProvider) this.singletonComponent.preferencesProvider.get(), (VolumeController) this.singletonComponent.audioManagerProvider.get(), AppServices.lifecycle());
                }
            case 8:
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    // Throws IllegalArgumentException if the AudioManager service is unavailable.
                    Object service = ContextCompat.getSystemService(context, AudioManager.class);
                    if (service == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    return new VolumeController((AudioManager) service);
                }
            case 9:
                return new TimerHelper(AppServices.lifecycle());
            default:
                throw new AssertionError(this.switchId);
        }
    }
}
