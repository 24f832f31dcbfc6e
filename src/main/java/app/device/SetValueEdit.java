package app.device;

import app.adapters.CacheStore;
import checks.NullChecks;
import core.UnitValue;
import functions.EditLambda;
import preferences.PreferenceKey;
import preferences.PreferencesEditor;

import java.util.Set;

/**
 * Edit that stores a string set in preferences. Mode 0 writes to the cache store's primary key,
 * and any other mode writes to its secondary key.
 */
public final class SetValueEdit implements EditLambda {
    public final int mode;
    public final CacheStore this$0;
    public final Set<String> value;

    public SetValueEdit(CacheStore this$0, Set<String> value, int mode) {
        this.mode = mode;
        this.this$0 = this$0;
        this.value = value;
    }

    @Override
    public final Object invoke(Object $this$edit) {
        PreferencesEditor edit = (PreferencesEditor) $this$edit;
        switch (mode) {
            case 0:
                // All three null checks run before the write, so a null argument fails without
                // touching the editor.
                NullChecks.checkParameter("this$0", this.this$0);
                NullChecks.checkParameter("$value", this.value);
                NullChecks.checkParameter("$this$edit", edit);
                edit.set((PreferenceKey) this.this$0.primaryKey, this.value);
                return UnitValue.UNIT;
            // Every non-zero mode ends up here, not just mode 1.
            default:
                NullChecks.checkParameter("this$0", this.this$0);
                NullChecks.checkParameter("$value", this.value);
                NullChecks.checkParameter("$this$edit", edit);
                edit.set((PreferenceKey) this.this$0.secondaryKey, this.value);
                return UnitValue.UNIT;
        }
    }
}
