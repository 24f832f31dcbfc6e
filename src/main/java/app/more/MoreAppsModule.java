package app.more;

import app.lifecycle.AppLifecycleManager;
import app.lifecycle.CallThrottler;
import helpers.Helpers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class MoreAppsModule
{
    public static final Lazy instance$delegate = LazyKt.lazy(MoreAppsModule::new);
    /** The module, made on first use (App reads it under this name). */
    public static final Lazy instance = instance$delegate;
    public final CallThrottler cache;
    public final MoreAppsList mutex;

    /**
     * AppLifecycleManager.instance must be set before construction; otherwise this throws
     * IllegalArgumentException.
     */
    public MoreAppsModule() {
        final AppLifecycleManager instance = AppLifecycleManager.instance;
        if (instance == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        final DurationUnit days = DurationUnit.DAYS;
        final long fifteenDays = DurationKt.toDuration(15L, days);
        final long oneDay = DurationKt.toDuration(1L, days);
        // The cache is named "moreApps" and receives two durations, 15 days and 1 day, converted
        // through DurationKt.toDuration, along with the value 20.
        this.cache = Helpers.createThrottler(instance, "moreApps", fifteenDays, 20, oneDay);
        this.mutex = new MoreAppsList();
    }
}
