/*
 * Holds the dependency provider given at construction, together with a map of entries that starts
 * out empty.
 */
package app.settings;

import android.content.Context;

import inject.DependencyProvider;

import java.util.HashMap;

public final class SettingsHolder {
    public final HashMap entries = new HashMap();
    public final DependencyProvider dependencies;

    public SettingsHolder(Context context, DependencyProvider dependencies) {
        this.dependencies = dependencies;
    }
}
