/*
 * Function applied to MutablePreferences that writes the captured SleepEvent with
 * SleepSettings.saveSettings and returns Unit.
 */
package app.front;

import kotlin.Unit;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import alarm.model.SleepEvent;

import app.sleep.settings.SleepSettings;

public final class SleepModeEditor
        implements Function1 {

    public SleepModeEditor(SleepEvent newSleepMode, int type) {
        this.type = type;
        this.newSleepMode = newSleepMode;
    }

    /**
     * type only chooses a switch branch; 0 and every other value end in the same write.
     */
    public final int type;

    /**
     * The sleep mode to write, captured at construction. The not-null check at each call reports a
     * null one.
     */
    public final SleepEvent newSleepMode;

    /**
     * Both type branches do the same thing: write newSleepMode into obj. obj must be a MutablePreferences, or
     * the cast throws.
     */
    @Override
    public final Object invoke(Object obj) {

        switch (type) {
            case 0: {
                SleepEvent newSleepMode = this.newSleepMode;
                // The checks run before saveSettings, so a null mode fails before anything is
                // written.
                Intrinsics.checkNotNullParameter(newSleepMode, "$newSleepMode");
                Intrinsics.checkNotNullParameter((MutablePreferences) obj, "$this$edit");
                SleepSettings.saveSettings((MutablePreferences) obj, newSleepMode);
                return Unit.INSTANCE;
            }
            default: {
                SleepEvent newSleepMode = this.newSleepMode;
                Intrinsics.checkNotNullParameter(newSleepMode, "$newSleepMode");
                Intrinsics.checkNotNullParameter((MutablePreferences) obj, "$this$edit");
                SleepSettings.saveSettings((MutablePreferences) obj, newSleepMode);
                return Unit.INSTANCE;
            }
        }
    }
}
