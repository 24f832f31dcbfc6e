package settings;

import app.settings.SettingsCallback;

import com.quanoria.android.apps.sleep.calculator.ui.settings.SettingsFragment;

/** SettingsCallback under the name the settings screen uses (0 cycle length, 1 fall-asleep time, 2 volume). */
public final class SettingsResultHandler extends SettingsCallback {
    public SettingsResultHandler(SettingsFragment fragment, int kind) {
        super(fragment, kind);
    }
}
