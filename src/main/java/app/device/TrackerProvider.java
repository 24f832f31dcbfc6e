/*
 * Routes every Tracker call through a static, replaceable tracker field, which starts as a
 * NoOpTracker. Each forwarding method reads the field when it is called, so replacing the field
 * redirects all later calls without touching holders of instance.
 */
package app.device;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Map;

import app.dispatch.StatsProvider;
import kotlin.coroutines.Continuation;

/**
 * The app's Tracker wherever it is read as Tracker.instance (or TrackerProvider.INSTANCE, or called as
 * Tracker.instance() from Kotlin): every call goes to the tracker installed at the time.
 */
public final class TrackerProvider implements Tracker {
    public static final TrackerProvider instance = new TrackerProvider();
    /**
     * This is the same object as instance, not a second provider.
     */
    public static final TrackerProvider INSTANCE = instance;
    /**
     * Public, static and non-final, so it can be replaced at any time; a call made before
     * replacement reaches the NoOpTracker.
     */
    public static Tracker tracker = new NoOpTracker();

    /** The tracker installed now. */
    public Tracker invoke() {
        return tracker;
    }

    @Override
    public String getUserId() {
        return tracker.getUserId();
    }

    @Override
    public boolean isEnabled() {
        return tracker.isEnabled();
    }

    @Override
    public Map getProperties() {
        return tracker.getProperties();
    }

    @Override
    public String getVersion() {
        return tracker.getVersion();
    }

    @Override
    public void setListener(SuspendAction listener) {
        tracker.setListener(listener);
    }

    @Override
    public Object handleError(Throwable t, Continuation completion) {
        // The continuation is passed straight through, so a suspension or failure Result from the
        // installed tracker reaches the caller unchanged.
        return tracker.handleError(t, completion);
    }

    @Override
    public void logAction(String actionName, Map<String, String> params) {
        tracker.logAction(actionName, params);
    }

    @Override
    public void logErrorData(Throwable t, Map<String, String> additionalData) {
        tracker.logErrorData(t, additionalData);
    }

    @Override
    public void setUserId(String userId) {
        tracker.setUserId(userId);
    }

    @Override
    public void attach(MapConsumer node) {
        tracker.attach(node);
    }

    @Override
    public void detach(MapConsumer view) {
        tracker.detach(view);
    }

    @Override
    public Intent createIntent(String context, String screenName) {
        return tracker.createIntent(context, screenName);
    }

    @Override
    public void setUserProperty(String key, Object value) {
        tracker.setUserProperty(key, value);
    }

    @Override
    public void trackScreen(String screenName, Fragment event) {
        tracker.trackScreen(screenName, event);
    }

    @Override
    public void register(StatsProvider provider) {
        tracker.register(provider);
    }

    /** logAction on the installed tracker, as the alarm screen's clicks call it (Logs.logEvent). */
    public static void logEvent(String actionName, Map<String, String> params) {
        // This is static and reads the field directly, so no provider object is needed.
        tracker.logAction(actionName, params);
    }
}
