package app.device;

import app.adapters.CacheStore;
import checks.NullChecks;
import core.UnitValue;
import functions.EditLambda;
import keys.PreferenceKeys;
import preferences.PreferenceKey;
import preferences.PreferencesEditor;

import java.util.Set;

/**
 * Edit that writes one string entry. Mode 0 targets SettingsStore and any other mode targets
 * CacheStore.
 */
public final class EditPutAction implements EditLambda {
    public final Object owner;
    public final String key;
    public final String value;
    public final int mode;

    public EditPutAction(int mode, Object owner, String key, String value) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object $this$edit) {
        PreferencesEditor preferencesEditor = (PreferencesEditor) $this$edit;

        switch (mode) {
            case 0:
                Object object;
                SettingsStore this$0 = ((SettingsStore) owner);
                NullChecks.checkParameter("this$0", this$0);
                String str = key;
                NullChecks.checkParameter("$key", str);
                String str2 = value;
                NullChecks.checkParameter("$value", str2);
                NullChecks.checkParameter("$this$edit", preferencesEditor);

                // The stored key is prefix plus key. With prefix "p_", key "x" is written as
                // "p_x".
                preferencesEditor.set(PreferenceKeys.stringKey(this$0.prefix + str), str2);
                Set set = this$0.keys;
                // The key set is written again only when the key is new, so repeated puts of the
                // same key leave it unchanged. The in-memory set is changed before it is saved.
                if (set.add(str)) {
                    PreferenceKey preferenceKey = this$0.keySetKey;
                    object = set;
                    preferencesEditor.set(preferenceKey, object);
                }
                return UnitValue.UNIT;
            // The key name comes from keyFor, and there is no key-set bookkeeping.
            default:
                CacheStore this$0_0 = (CacheStore) owner;
                NullChecks.checkParameter("this$0",this$0_0);
                String str_0 = key;
                NullChecks.checkParameter("$key", str_0);
                String str2_0 = value;
                NullChecks.checkParameter("$value", str2_0);
                NullChecks.checkParameter("$this$edit", preferencesEditor);
                preferencesEditor.set(this$0_0.keyFor(str_0), str2_0);
                return UnitValue.UNIT;
        }
    }
}
