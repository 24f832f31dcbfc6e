/*
 * Edit block passed to a preference store. It formats the held duration as text and writes it
 * under one of two keys picked by kind, returning Unit either way. Kind 0 writes the sleep-cycle
 * key, and any other kind writes the fall-asleep key.
 */
package app.settings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.internal.Intrinsics;

import app.sleep.settings.SleepSettings;

import kotlin.time.Duration;

import app.duration.Durations;
import app.sleep.settings.SleepDurations;

public final class SaveDurationPreference implements Function1 {
    public final int kind;
    public final Duration duration;

    public SaveDurationPreference(Duration duration, int i) {
        this.kind = i;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object $this$edit) {
        Unit unitVal = Unit.INSTANCE;
        Duration duration = this.duration;
        int i = kind;
        // The argument must be the MutablePreferences that the store hands to its edit block; any
        // other type fails this cast.
        MutablePreferences editor = (MutablePreferences) $this$edit;
        Intrinsics.checkNotNullParameter(editor, "$this$edit");
        switch (i) {
            case 0:
                long millis = SleepDurations.unbox(duration);
                Preferences.Key baseKey = SleepSettings.baseKey;
                // The duration is unwrapped to a long and stored as formatted text, so readers of
                // either key get a string, not a number.
                String msgFmt = Durations.format(millis);
                editor.set(SleepSettings.sleepCycleKey, msgFmt);
                return unitVal;
            default:
                long millis2 = SleepDurations.unbox(duration);
                Preferences.Key baseKey2 = SleepSettings.baseKey;
                String msgFmt2 = Durations.format(millis2);
                editor.set(SleepSettings.fallAsleepKey, msgFmt2);
                return unitVal;
        }
    }
}
