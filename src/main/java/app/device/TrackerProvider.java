package app.device;

public final class TrackerProvider {
    public static final TrackerProvider instance = new TrackerProvider();
    /**
     * Mutable static field that starts as a NoOpTracker. Assigning a real tracker replaces it for
     * all callers.
     */
    public static Tracker tracker = new NoOpTracker();

    /** The tracker in use, as Kotlin callers ask for it: Tracker.instance(). */
    public Tracker invoke() {
        return tracker;
    }
}
