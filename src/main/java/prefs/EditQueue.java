package prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ads.manager.AdsManager;

/**
 * Edits of the ads store, applied in the order they are queued: each one is seen by the next read at once and
 * saved in the background.
 */
public final class EditQueue {
    public void enqueue(Function1<? super MutablePreferences, Unit> edit) {
        AdsManager.getStore().update(edit);
    }
}
