package app.sleep.settings;

import Q1.d_2;
import Q1.f_2;
import Q1.g_2;

import app.lifecycle.AppLifecycleManager;

import com.google.android.gms.internal.measurement.D2_2;

import g6.c_2;

import alarm.model.SleepEventFactory;
import alarm.model.SleepEvent;
import alarm.model.SoundType;

import r6.k_2;
import r6.r_2;
import r6.s_2;

import s6.C_2;

import app.device.Tracker;
import app.device.TrackerProvider;

public abstract class SleepSettings {
    public static final d_2 primaryKey;
    public static final d_2 volumeKey;
    public static final d_2 slowIncreaseKey;
    public static final d_2 nameKey;
    /**
     * Each key name comes from getString, so loading this class before
     * AppLifecycleManager.instance is set fails class initialization.
     */
    public static final d_2 sleepCycleKey = y4.b_2.a0(getString(2131887120));
    public static final d_2 fallAsleepKey = y4.b_2.a0(getString(2131887111));
    public static final d_2 soundKey = y4.b_2.a0(getString(2131887112));

    static {
        primaryKey = y4.b_2.G(getString(2131887114));
        slowIncreaseKey = y4.b_2.e(getString(2131887122));
        volumeKey = new d_2(getString(2131887125));
        nameKey = y4.b_2.a0(getString(2131887121));
    }

    public static final long getFallAsleepDuration(g_2 preferences) {
        int ignored = g6.a_2.w;
        String value = (String) preferences.a(fallAsleepKey);
        // Unset means 14 minutes. reportDefaults compares against the same value, so change both
        // together.
        return value != null ? a.a_2.A0(value) : g1.a_2.n0(14, c_2.MINUTES);
    }

    public static final long getSleepCycleDuration(g_2 preferences) {
        int ignored = g6.a_2.w;
        String value = (String) preferences.a(sleepCycleKey);
        // Unset means 90 minutes; this is kept in step with reportDefaults.
        return value != null ? a.a_2.A0(value) : g1.a_2.n0(90, c_2.MINUTES);
    }

    public static final double getVolume(g_2 preferences) {
        Float volume = (Float) preferences.a(volumeKey);
        // An unset volume reads as 1.0, which reportDefaults treats as the default.
        return volume != null ? volume.floatValue() : 1.0d;
    }

    public static final void saveSettings(f_2 preferencesEditor, SleepEvent sleepEvent) {
        preferencesEditor.b(nameKey, sleepEvent.getName());
        // The date is stored under a key named by the event's own name. getInstantSetting reads it
        // back by that name, so each name keeps its own entry.
        preferencesEditor.b(y4.b_2.a0(sleepEvent.getName()), C_2.k(sleepEvent.getDate(), new k_2(D2_2.k("instant(...)"))).toString());
    }

    public static final SoundType getSound(g_2 preferences, boolean option) {
        String str = (String) preferences.a(soundKey);
        if (str != null) {
            SoundType.Companion.getClass();
            SoundType soundType = SleepEventFactory.parseSound(str, option);
            if (soundType != null) {
                return soundType;
            }
        }
        // Sound1 is returned both when nothing is stored and when the stored text does not parse.
        return SoundType.Sound1;
    }

    public static final s_2 getInstantSetting(g_2 preferences, String key) {
        String value = (String) preferences.a(y4.b_2.a0(key));
        if (value != null) {
            return r_2.a(s_2.Companion, value);
        }
        // A missing key yields C_2.m of a new k_2 rather than null.
        k_2.Companion.getClass();
        return C_2.m(new k_2(D2_2.k("instant(...)")));
    }

    /**
     * Throws IllegalArgumentException until AppLifecycleManager.instance has been set.
     */
    public static final String getString(int resId) {
        AppLifecycleManager appLifecycleManager = AppLifecycleManager.instance;
        if (appLifecycleManager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String string = appLifecycleManager.context.getString(resId);
        X5.g_2.e("getString(...)", string);
        return string;
    }

    public static final void reportDefaults(g_2 preferences) {
        boolean volumeDefault = getVolume(preferences) == 1.0d;
        Tracker.instance.getClass();
        TrackerProvider.tracker.setUserProperty("VolumeNotDefault", volumeDefault);
        boolean sleepCycleDefault = g6.a_2.d(getSleepCycleDuration(preferences), g1.a_2.n0(90, c_2.MINUTES));
        TrackerProvider.tracker.setUserProperty("SleepCycleNotDefault", sleepCycleDefault);
        boolean fallAsleepDefault = g6.a_2.d(getFallAsleepDuration(preferences), g1.a_2.n0(14, c_2.MINUTES));
        TrackerProvider.tracker.setUserProperty("FallAsleepNotDefault", fallAsleepDefault);
        // An unset slow-increase flag is reported as true.
        Boolean bool = (Boolean) preferences.a(slowIncreaseKey);
        TrackerProvider.tracker.setUserProperty("SlowlyIncreaseVolume", bool != null ? bool.booleanValue() : true);
    }
}
