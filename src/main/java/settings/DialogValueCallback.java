package settings;

import app.settings.SettingsResultCallback;

import kotlin.jvm.functions.Function1;

/** SettingsResultCallback under the name the settings screen uses (kind 0: a text input's value). */
public final class DialogValueCallback extends SettingsResultCallback {
    public DialogValueCallback(int kind, Function1 callback) {
        super(kind, callback);
    }
}
