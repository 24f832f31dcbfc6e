/*
 * Holds a single Container as source, fixed at construction.
 */
package app.extras;

import jvm.Container;

public final class ConfigHolder {
    public final Container source;

    public ConfigHolder(Container source) {
        this.source = source;
    }
}
