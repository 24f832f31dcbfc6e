package state;

import java.util.LinkedHashSet;
import java.util.Set;

import adview.state.AdStateHolder;

/** The live banner states of the ads controller; they are reset when ads turn on or off. */
public final class StateTracker {
    public final int kind;

    public final Set<AdStateHolder> holders = new LinkedHashSet<>();

    public StateTracker(int kind) {
        this.kind = kind;
    }
}
