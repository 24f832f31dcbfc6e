package state;

import java.util.Set;

import adregistry.AdRegistry;
import adview.state.AdStateHolder;

/** The live banner states of the ads controller; they are reset when ads turn on or off. */
public final class StateTracker extends AdRegistry {
    public final int kind;

    /** The same set as activeAds. */
    public final Set<AdStateHolder> holders = activeAds;

    public StateTracker(int kind) {
        this.kind = kind;
    }
}
