package app.ads.manager;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.duration.Durations;
import rewards.RewardStore;

/**
 * Saves a reward period: it ends `duration` from now (end time under the first key, granted length under the
 * second). The duration is a Kotlin Duration as Java holds it.
 */
public final class RewardSaveTask implements Function1<MutablePreferences, Unit> {
    public final RewardStore store;
    public final String endKey;
    public final String durationKey;
    public final long duration;

    public RewardSaveTask(RewardStore store, String endKey, String durationKey, long duration) {
        this.store = store;
        this.endKey = endKey;
        this.durationKey = durationKey;
        this.duration = duration;
    }

    @Override
    public Unit invoke(MutablePreferences preferences) {
        long millis = Durations.inWholeMilliseconds(duration);
        preferences.set(PreferencesKeys.longKey(endKey), System.currentTimeMillis() + millis);
        preferences.set(PreferencesKeys.longKey(durationKey), millis);
        return Unit.INSTANCE;
    }
}
