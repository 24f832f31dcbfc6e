/*
 * Extras whose map starts with all entries of another Extras, by default DefaultExtras.INSTANCE.
 */
package app.extras;

import jvm.Intrinsics;

public final class BundleExtras extends Extras {
    // Starts from the default extras.
    public BundleExtras(int i) {
        this(DefaultExtras.INSTANCE);
    }

    public BundleExtras(Extras initialExtras) {
        super();
        Intrinsics.f("initialExtras", initialExtras);
        map.putAll(initialExtras.map);
    }
}
