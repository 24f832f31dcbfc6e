/*
 * Writes one string preference inside a DataStore edit block. Mode 0 stores it for a SettingsStore
 * under that store's prefix plus the key, and also records the key in the store's key set. Any
 * other mode stores it under a CacheStore's parameter key.
 */
package app.device;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.adapters.CacheStore;

import java.util.Set;

public final class EditPutAction implements Function1 {
    public final Object owner;
    public final String key;
    public final String value;
    /**
     * 0 expects a SettingsStore owner, and any other value expects a CacheStore.
     */
    public final int mode;

    public EditPutAction(int mode, Object owner, String key, String value) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object $this$edit) {
        MutablePreferences preferencesEditor = (MutablePreferences) $this$edit;

        switch (mode) {
            case 0:
                Object object;
                SettingsStore this$0 = ((SettingsStore) owner);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(key, "$key");
                Intrinsics.checkNotNullParameter(value, "$value");
                Intrinsics.checkNotNullParameter(preferencesEditor, "$this$edit");

                // With a prefix "p_" and a key "x", the value is stored under "p_x".
                preferencesEditor.set(PreferencesKeys.stringKey(this$0.prefix + key), value);
                Set set = this$0.keys;
                // The in-memory key set grows first, and the whole set is written back only when
                // the key is new, so repeated puts of the same key leave keySetKey untouched.
                if (set.add(key)) {
                    Preferences.Key preferenceKey = this$0.keySetKey;
                    object = set;
                    preferencesEditor.set(preferenceKey, object);
                }
                return Unit.INSTANCE;
            // The key name comes from paramKey, and there is no key-set bookkeeping.
            default:
                CacheStore cacheStore = (CacheStore) owner;
                Intrinsics.checkNotNullParameter(cacheStore, "this$0");
                Intrinsics.checkNotNullParameter(key, "$key");
                Intrinsics.checkNotNullParameter(value, "$value");
                Intrinsics.checkNotNullParameter(preferencesEditor, "$this$edit");
                preferencesEditor.set(cacheStore.paramKey(key), value);
                return Unit.INSTANCE;
        }
    }
}
