package adregistry;

import java.util.LinkedHashSet;
import java.util.Set;

import adview.state.AdStateHolder;

/** The live banner states of the ads lib: a holder is added when its banner is made, removed when it goes. */
public class AdRegistry {
    public final Set<AdStateHolder> activeAds = new LinkedHashSet<>();
}
