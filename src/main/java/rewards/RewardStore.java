package rewards;

import kotlin.Pair;

import prefs.EditQueue;

/**
 * A reward kept in the ads store: the keys its period is saved under, and the queue its edits go through
 * (RewardSaveTask writes the period).
 */
public abstract class RewardStore {
    public final EditQueue editQueue = new EditQueue();

    /** The keys of the period (end time, granted length) of the reward for the id (null: the reward itself). */
    public abstract Pair<String, String> keysFor(String id);
}
