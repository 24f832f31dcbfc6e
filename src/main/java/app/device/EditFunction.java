/*
 * Applies one of four preference edits inside a DataStore edit block, picked by mode: a string
 * under the view model's firebase id key, a joined list under the settings list key, a
 * JSON-encoded app list under the repository key, or a string set under a flag's key. The owner
 * and value are untyped and cast per case. A caller must therefore pair each mode with the
 * matching owner and value types, or a ClassCastException is thrown. Every case ends by returning
 * Unit.
 */
package app.device;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import app.more.ApiAppInfo;
import apps.AppInfoRepository;
import app.messaging.PrefFlag;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class EditFunction implements Function1 {
    /**
     * Per mode this is an AppViewModel, a SettingsStore, an AppInfoRepository, or otherwise a
     * PrefFlag.
     */
    public final Object owner;
    public final Object value;
    /**
     * 0, 1 and 2 select their own cases, and any other number falls to the PrefFlag case.
     */
    public final int mode;

    public EditFunction(Object owner, int mode, Object value) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke(Object $this$edit) {
        MutablePreferences preferencesEditor;
        Object storedValue;

        switch (mode) {
            case 0:
                preferencesEditor = (MutablePreferences) $this$edit;
                AppViewModel this$0 = (AppViewModel) owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter((String) value, "$it");
                Intrinsics.checkNotNullParameter(preferencesEditor, "$this$edit");
                preferencesEditor.set(this$0.firebaseIdKey, (String) value);
                return Unit.INSTANCE;
            case 1:
                preferencesEditor = (MutablePreferences) $this$edit;
                SettingsStore store = (SettingsStore) owner;
                ArrayList items = (ArrayList) value;
                Intrinsics.checkNotNullParameter(preferencesEditor, "$this$edit");
                // The separator is ";" with no prefix or postfix, and the limit of -1 means no
                // truncation, so "..." is never added. For example ["a","b"] becomes "a;b", and an
                // empty list becomes "".
                String joined = CollectionsKt.joinToString(items, ";", "", "", -1, "...", null);
                preferencesEditor.set(store.listKey, joined);
                return Unit.INSTANCE;
            case 2:
                AppInfoRepository repository = (AppInfoRepository) owner;
                storedValue = (List) value;
                preferencesEditor = (MutablePreferences) $this$edit;
                Intrinsics.checkNotNullParameter(preferencesEditor, "$this$edit");
                Preferences.Key key = AppInfoRepository.key;
                Json serializer = repository.json;
                // This call makes a null json field fail with a NullPointerException before any
                // encoding.
                serializer.getClass();
                // The value is encoded as a list of ApiAppInfo, so every element must be one, or
                // encoding fails.
                KSerializer listSerializer = BuiltinSerializersKt.ListSerializer(ApiAppInfo.Companion.serializer());
                String result = serializer.encodeToString(listSerializer, storedValue);
                preferencesEditor.set(key, result);
                return Unit.INSTANCE;
            default:
                preferencesEditor = (MutablePreferences) $this$edit;
                PrefFlag flag = (PrefFlag) owner;
                storedValue = (Set) value;
                Intrinsics.checkNotNullParameter(flag, "this$0");
                Intrinsics.checkNotNullParameter(storedValue, "$value");
                Intrinsics.checkNotNullParameter(preferencesEditor, "$this$edit");
                // The flag's key is cast to a raw Preferences.Key, so the stored type is not
                // checked here.
                preferencesEditor.set((Preferences.Key) flag.key, storedValue);
                return Unit.INSTANCE;
        }
    }
}
