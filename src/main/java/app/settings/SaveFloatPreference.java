/*
 * Edit block that stores one value under the volume key of a preference store, then returns Unit.
 */
package app.settings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.internal.Intrinsics;

import app.sleep.settings.SleepSettings;

public final class SaveFloatPreference implements Function1 {
    public final double value;

    public SaveFloatPreference(double value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object $this$edit) {
        MutablePreferences editor = (MutablePreferences) $this$edit;
        Intrinsics.checkNotNullParameter(editor, "$this$edit");
        Preferences.Key baseKey = SleepSettings.baseKey;
        // The double is narrowed to float, which keeps about seven significant digits: 0.123456789
        // is stored as about 0.1234568.
        Float floatValue = (float) value;
        editor.set(SleepSettings.volumeKey, floatValue);
        return Unit.INSTANCE;
    }
}
