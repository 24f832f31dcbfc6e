package app.more;

import app.lifecycle.AppLifecycleManager;
import app.lifecycle.CallThrottler;

public final class MoreAppsModule
{
    public static final J5.l_2 instance$delegate = y4.b_2.I(new D6.m_2(8));
    public final CallThrottler cache;
    public final SuspendFunction mutex;

    /**
     * AppLifecycleManager.instance must be set before construction; otherwise this throws
     * IllegalArgumentException.
     */
    public MoreAppsModule() {
        final AppLifecycleManager instance = AppLifecycleManager.instance;
        if (instance == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        final g6.c_2 days = g6.c_2.DAYS;
        final long fifteenDays = g1.a_2.o0(15L, days);
        final long oneDay = g1.a_2.o0(1L, days);
        // The cache is named "moreApps" and receives two durations, 15 days and 1 day, converted
        // through g1.a_2.o0, along with the value 20.
        this.cache = y4.b_2.E(instance, "moreApps", new g6.a_2(fifteenDays), 20, new g6.a_2(oneDay));
        this.mutex = new SuspendFunction();
    }
}
