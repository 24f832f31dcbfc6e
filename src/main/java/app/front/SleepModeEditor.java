package app.front;

import J5.w_2;

import Q1.f_2;

import W5.l_2;

import X5.g_2;

import alarm.model.SleepEvent;

import app.sleep.settings.SleepSettings;

/**
 * Saves the given sleep mode into the editor it is applied to.
 */
public final class SleepModeEditor
        implements l_2 {

    public SleepModeEditor(SleepEvent newSleepMode, int type) {
        this.type = type;
        this.newSleepMode = newSleepMode;
    }

    public final int type;

    public final SleepEvent newSleepMode;

    /**
     * Both type branches do the same thing: write newSleepMode into obj. obj must be an f_2, or
     * the cast throws.
     */
    @Override
    public final Object i(Object obj) {

        switch (type) {
            case 0: {
                SleepEvent newSleepMode = this.newSleepMode;
                g_2.f("$newSleepMode", newSleepMode);
                g_2.f("$this$edit", (f_2) obj);
                SleepSettings.saveSettings((f_2) obj, newSleepMode);
                return w_2.a;
            }
            default: {
                SleepEvent newSleepMode = this.newSleepMode;
                g_2.f("$newSleepMode", newSleepMode);
                g_2.f("$this$edit", (f_2) obj);
                SleepSettings.saveSettings((f_2) obj, newSleepMode);
                return w_2.a;
            }
        }
    }
}
