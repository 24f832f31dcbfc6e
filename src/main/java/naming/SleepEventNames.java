package naming;

import alarm.model.SleepEvent;

public final class SleepEventNames {

    /** The event's type name, as SleepEventFactory.createEvent reads it and the settings key it. */
    public static String nameOf(SleepEvent event) {
        return event.getClass().getSimpleName();
    }
}
