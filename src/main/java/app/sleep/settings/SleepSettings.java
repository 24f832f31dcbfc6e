/*
 * Reads and writes sleep settings in a Preferences store. Keys are named by string resources
 * fetched through getString, so the class can only initialize once AppLifecycleManager.instance is
 * set. The getters return fixed defaults for absent keys. saveSettings stores a time of day under
 * a key named by the event, and getInstantSetting reads it back. reportDefaults tells the tracker
 * whether each setting differs from its default.
 */
package app.sleep.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import app.lifecycle.AppLifecycleManager;

import kotlin.jvm.internal.Intrinsics;

import alarm.model.SleepEventFactory;
import alarm.model.SleepEvent;
import alarm.model.SoundType;

import kotlinx.datetime.Clock;
import kotlinx.datetime.LocalTime;

import app.device.Tracker;
import app.device.TrackerProvider;

public abstract class SleepSettings {
    public static final Preferences.Key primaryKey;
    public static final Preferences.Key volumeKey;
    public static final Preferences.Key slowIncreaseKey;
    public static final Preferences.Key nameKey;
    public static final Preferences.Key sleepCycleKey = PreferencesKeys.stringKey(getString(2131887120));
    public static final Preferences.Key fallAsleepKey = PreferencesKeys.stringKey(getString(2131887111));
    public static final Preferences.Key soundKey = PreferencesKeys.stringKey(getString(2131887112));

    static {
        primaryKey = PreferencesKeys.intKey(getString(2131887114));
        slowIncreaseKey = PreferencesKeys.booleanKey(getString(2131887122));
        volumeKey = new Preferences.Key(getString(2131887125));
        nameKey = PreferencesKeys.stringKey(getString(2131887121));
    }

    /**
     * Read by the settings editors before they write a key, which loads the keys above; it is the
     * primary key.
     */
    public static final Preferences.Key baseKey = primaryKey;

    public static final long getFallAsleepDuration(Preferences preferences) {
        String value = (String) preferences.get(fallAsleepKey);
        // An absent value gives 14 minutes, the same default that reportDefaults compares against.
        return value != null ? SleepDurations.parse(value) : SleepDurations.minutes(14);
    }

    public static final long getSleepCycleDuration(Preferences preferences) {
        String value = (String) preferences.get(sleepCycleKey);
        return value != null ? SleepDurations.parse(value) : SleepDurations.minutes(90);
    }

    public static final double getVolume(Preferences preferences) {
        Float volume = (Float) preferences.get(volumeKey);
        // A stored Float is widened to double; an absent value means full volume, 1.0.
        return volume != null ? volume.floatValue() : 1.0d;
    }

    public static final void saveSettings(MutablePreferences preferencesEditor, SleepEvent sleepEvent) {
        preferencesEditor.set(nameKey, sleepEvent.getName());
        // The time is stored as text under a key named by the event's name, which is the form
        // getInstantSetting parses back.
        preferencesEditor.set(PreferencesKeys.stringKey(sleepEvent.getName()), SleepDurations.timeOfDay(sleepEvent.getDate()).toString());
    }

    public static final SoundType getSound(Preferences preferences, boolean option) {
        String str = (String) preferences.get(soundKey);
        // A missing value and one that parseSound maps to null both end in the Sound1 default.
        if (str != null) {
            SoundType.Companion.getClass();
            SoundType soundType = SleepEventFactory.parseSound(str, option);
            if (soundType != null) {
                return soundType;
            }
        }
        return SoundType.Sound1;
    }

    public static final LocalTime getInstantSetting(Preferences preferences, String key) {
        String value = (String) preferences.get(PreferencesKeys.stringKey(key));
        if (value != null) {
            // java.time.LocalTime.parse throws DateTimeParseException for text not in ISO time
            // form.
            return new LocalTime(java.time.LocalTime.parse(value));
        }
        // A missing key yields the time of day now rather than null.
        return SleepDurations.timeOfDay(Clock.System.INSTANCE.now());
    }

    public static final String getString(int resId) {
        AppLifecycleManager appLifecycleManager = AppLifecycleManager.instance;
        // Throws IllegalArgumentException when called before AppLifecycleManager.instance is set;
        // during static initialization, that makes the class fail to initialize.
        if (appLifecycleManager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String string = appLifecycleManager.context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public static final void reportDefaults(Preferences preferences) {
        // Each property is true when the value differs from its default, so a stored volume of 0.5
        // gives VolumeNotDefault true, while a missing key counts as default. A missing
        // slow-increase flag is reported as true.
        boolean volumeNotDefault = getVolume(preferences) != 1.0d;
        Tracker.instance.getClass();
        TrackerProvider.tracker.setUserProperty("VolumeNotDefault", volumeNotDefault);
        boolean sleepCycleNotDefault = getSleepCycleDuration(preferences) != SleepDurations.minutes(90);
        TrackerProvider.tracker.setUserProperty("SleepCycleNotDefault", sleepCycleNotDefault);
        boolean fallAsleepNotDefault = getFallAsleepDuration(preferences) != SleepDurations.minutes(14);
        TrackerProvider.tracker.setUserProperty("FallAsleepNotDefault", fallAsleepNotDefault);
        Boolean bool = (Boolean) preferences.get(slowIncreaseKey);
        TrackerProvider.tracker.setUserProperty("SlowlyIncreaseVolume", bool != null ? bool.booleanValue() : true);
    }

    /** The sound to use now: the stored one when premium, else the free one (as the view models ask). */
    public static final SoundType resolveSound(Preferences preferences, boolean premium) {
        return getSound(preferences, premium);
    }

    /**
     * Gives the same result as resolveSound; both pass straight through to getSound.
     */
    public static final SoundType resolve(Preferences preferences, boolean premium) {
        return getSound(preferences, premium);
    }
}
