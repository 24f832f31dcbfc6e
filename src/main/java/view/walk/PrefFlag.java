package view.walk;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.Pair;

import app.ads.manager.AdsManager;
import rewards.RewardStore;

/**
 * A reward period saved in the ads store ("ADS_PREFERENCES847"): set for a while by a rewarded ad (the
 * "AdsFree" and "ReducedAds" periods, a feature unlocked for a tag), on until its end time has passed.
 */
public final class PrefFlag extends RewardStore {
    public final String key;

    public PrefFlag(String key) {
        this.key = key;
    }

    @Override
    public Pair<String, String> keysFor(String id) {
        String name = id == null ? key : key + "_" + id;
        return new Pair<>(name + "_until", name + "_duration");
    }

    /** Whether the period of the placement (null: the flag's own) is running now. */
    public boolean get(String placement) {
        return remainingMillis(placement) > 0L;
    }

    /** Whether the feature of the tag is unlocked now. */
    public boolean isUnlocked(String tag) {
        return get(tag);
    }

    public boolean matches(String placement) {
        return get(placement);
    }

    /** Milliseconds left of the period, 0 when there is none. */
    public long remainingMillis(String placement) {
        Long until = read(keysFor(placement).getFirst());
        if (until == null) {
            return 0L;
        }
        return Math.max(0L, until - System.currentTimeMillis());
    }

    private Long read(String name) {
        Preferences preferences = AdsManager.getStore().getState();
        return preferences.get(PreferencesKeys.longKey(name));
    }

    @Override
    public String toString() {
        return "PrefFlag(" + key + ")";
    }
}
