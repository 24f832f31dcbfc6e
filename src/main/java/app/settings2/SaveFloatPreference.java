package app.settings2;

import core.UnitValue;

import functions.EditLambda;

import preferences.PreferencesEditor;
import preferences.PreferenceKey;

import runtime.Intrinsics;

import app.sleep.settings.SleepSettings;

/**
 * Edit step that stores the value under the volume key.
 */
public final class SaveFloatPreference implements EditLambda {
    public final double value;

    public SaveFloatPreference(double value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object $this$edit) {
        PreferencesEditor editor = (PreferencesEditor) $this$edit;
        Intrinsics.checkNotNullParameter("$this$edit", editor);
        PreferenceKey baseKey = SleepSettings.baseKey;
        // Narrowed to float before storing, so precision beyond float is lost.
        Float floatValue = (float) value;
        editor.set(SleepSettings.volumeKey, floatValue);
        return UnitValue.INSTANCE;
    }
}
