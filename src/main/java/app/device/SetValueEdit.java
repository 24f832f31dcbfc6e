/*
 * Writes a string set into a CacheStore preference inside a DataStore edit block. Mode 0 writes it
 * under the store's primary key, and any other mode under its secondary key. Both paths check the
 * store, the set and the editor for null first, then return Unit.
 */
package app.device;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.adapters.CacheStore;

import java.util.Set;

public final class SetValueEdit implements Function1 {
    public final int mode;
    public final CacheStore this$0;
    /**
     * The whole set is stored as the preference value for the chosen key.
     */
    public final Set<String> value;

    public SetValueEdit(CacheStore this$0, Set<String> value, int mode) {
        this.mode = mode;
        this.this$0 = this$0;
        this.value = value;
    }

    @Override
    public final Object invoke(Object $this$edit) {
        MutablePreferences edit = (MutablePreferences) $this$edit;
        // Only 0 selects primaryKey; 1, -1 or any other number writes secondaryKey.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                Intrinsics.checkNotNullParameter(this.value, "$value");
                Intrinsics.checkNotNullParameter(edit, "$this$edit");
                edit.set((Preferences.Key) this.this$0.primaryKey, this.value);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                Intrinsics.checkNotNullParameter(this.value, "$value");
                Intrinsics.checkNotNullParameter(edit, "$this$edit");
                edit.set((Preferences.Key) this.this$0.secondaryKey, this.value);
                return Unit.INSTANCE;
        }
    }
}
