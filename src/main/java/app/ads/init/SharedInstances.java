/*
 * Hands out TrackerProvider.tracker through a lazy value, read on the first getInstance call and
 * reused after that.
 */
package app.ads.init;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.device.TrackerProvider;


import app.device.Tracker;

public abstract class SharedInstances {
    public static final Lazy instance = LazyKt.lazy(() -> TrackerProvider.tracker);

    public static Tracker getInstance() {
        return (Tracker) instance.getValue();
    }
}
