package app.device;

import app.more.ApiAppInfo;
import apps.AppInfoRepository;
import buffers.TextBuffer;
import builtins.ListSerializer;
import checks.NullChecks;
import collections.BufferQueue;
import collections.ListUtilsKt;
import core.UnitValue;
import encoding.Serializer;
import view.walk.PrefFlag;
import functions.EditLambda;
import json.Json;
import pools.CharPool;
import pools.JsonEncoder;
import pools.JsonPools;
import preferences.PreferenceKey;
import preferences.PreferencesEditor;
import serializers.Serializers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Preference edit whose owner and value types depend on mode: 0 is AppViewModel with a String, 1
 * is SettingsStore with an ArrayList, 2 is AppInfoRepository with a List, and any other mode is
 * PrefFlag with a Set.
 */
public final class EditFunction implements EditLambda {
    public final Object owner;
    public final Object value;
    public final int mode;

    public EditFunction(Object owner, int mode, Object value) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke(Object $this$edit) {
        PreferencesEditor preferencesEditor;
        Object diffListValue;

        switch (mode) {
            case 0:
                preferencesEditor = (PreferencesEditor) $this$edit;
                AppViewModel this$0 = (AppViewModel) owner;
                NullChecks.checkParameter("this$0", this$0);
                // The String cast throws if value has another type, even before the null check
                // runs.
                NullChecks.checkParameter("$it", (String) value);
                NullChecks.checkParameter("$this$edit", preferencesEditor);
                preferencesEditor.set(this$0.firebaseIdKey, value);
                return UnitValue.UNIT;
            case 1:
                preferencesEditor = (PreferencesEditor) $this$edit;
                SettingsStore this$0_1 = (SettingsStore) owner;
                ArrayList items = (ArrayList) value;
                NullChecks.checkParameter("$this$edit", preferencesEditor);
                // Items are joined with ";", so ["a","b"] is stored as "a;b". An item that
                // contains ";" cannot be split back as it was.
                String joined = ListUtilsKt.join(items, ";", null, null, null, 62);
                preferencesEditor.set(this$0_1.listKey, joined);
                return UnitValue.UNIT;
            case 2:
                AppInfoRepository this$0_2 = (AppInfoRepository) owner;
                diffListValue = (List) value;
                preferencesEditor = (PreferencesEditor) $this$edit;
                NullChecks.checkParameter("$this$edit", preferencesEditor);
                PreferenceKey key = AppInfoRepository.key;
                Json serializer = this$0_2.json;
                // Throws NullPointerException if json is null, before any buffer is taken from the
                // pool.
                serializer.getClass();
                Serializer listSerializer = Serializers.listOf(new ListSerializer(ApiAppInfo.Companion.serializer()));
                TextBuffer buffer = new TextBuffer(1);
                CharPool pool = JsonPools.pool;
                char[] charBuffer;
                // Reuse a pooled char array when one is available
                synchronized (pool) {
                    // The pool is shared, so the queue is read and emptied under its lock.
                    BufferQueue queue = pool.buffers;
                    boolean isEmpty = queue.isEmpty();
                    charBuffer = null;
                    Object removed = isEmpty ? null : queue.removeLast();
                    char[] castResult = (char[]) removed;
                    if (castResult != null) {
                        // The pool tracks how many chars it holds, so the count drops by the
                        // length of the array taken out.
                        pool.size -= castResult.length;
                        charBuffer = castResult;
                    }
                }
                // With no pooled array, encoding starts from a new 128-char array.
                buffer.buffer = charBuffer != null ? charBuffer : new char[128];
                String result;
                try {
                    JsonEncoder.encodeTo(serializer, buffer, listSerializer, diffListValue);
                    result = buffer.toString();
                } finally {
                    // The buffer is recycled even when encoding throws.
                    buffer.recycle();
                }
                // This line is reached only after encoding succeeds, so a failed encode leaves the
                // preference unchanged.
                preferencesEditor.set(key, result);
                return UnitValue.UNIT;
            default:
                preferencesEditor = (PreferencesEditor) $this$edit;
                PrefFlag this$0_3 = (PrefFlag) owner;
                diffListValue = (Set) value;
                NullChecks.checkParameter("this$0", this$0_3);
                NullChecks.checkParameter("$value", diffListValue);
                NullChecks.checkParameter("$this$edit", preferencesEditor);
                // The set is stored as given under the flag's own key.
                preferencesEditor.set((PreferenceKey) this$0_3.key, diffListValue);
                return UnitValue.UNIT;
        }
    }
}
