/*
 * Picks once, at class load, the Delay used for main-thread delays, based on the
 * kotlinx.coroutines.main.delay system property.
 */
package app.dispatch;

import kotlinx.coroutines.internal.MainDispatcherLoader;
import app.internal.SystemProps;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public abstract class MainDispatchers {
    private static final String MAIN_DELAY = "kotlinx.coroutines.main.delay";

    /**
     * Either DefaultExecutor or the main dispatcher itself, fixed after static initialisation.
     */
    public static final Delay delay;

    static {
        int processors = SystemProps.availableProcessors;
        String value = null;
        try {
            // A SecurityException leaves value null, which selects the default executor.
            value = System.getProperty(MAIN_DELAY);
        } catch (SecurityException ignored) {
        }
        Delay selected;
        // The default executor is used unless the property is "true" and the main dispatcher supports delays.
        if (value != null ? !Boolean.parseBoolean(value) : true) {
            selected = DefaultExecutor.INSTANCE;
        } else {
            DefaultScheduler defaultDispatcher = Dispatchers.DEFAULT;
            MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
            MainCoroutineDispatcher immediateDispatcher = mainDispatcher.immediate;
            // Even with the property set to "true" (in any case, per Boolean.parseBoolean), this
            // falls back to DefaultExecutor when the main dispatcher doesn't implement Delay.
            selected = !(mainDispatcher instanceof Delay) ? DefaultExecutor.INSTANCE : (Delay) mainDispatcher;
        }
        delay = selected;
    }
}
