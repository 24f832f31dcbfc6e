/*
 * Contract for analytics-style tracking: user id and properties, action and error logging, screen
 * tracking, map listeners and stats registration. It exposes one shared TrackerProvider under two
 * constant names.
 */
package app.device;

import kotlin.coroutines.Continuation;
import androidx.fragment.app.Fragment;


import android.content.Intent;


import java.util.Map;

import app.dispatch.StatsProvider;

public interface Tracker {
    /**
     * Both constants are initialised from TrackerProvider.instance, so they name the same
     * forwarding object.
     */
    TrackerProvider instance = TrackerProvider.instance;

    /** The same provider, under the name the callers compiled from Kotlin use. */
    TrackerProvider Companion = TrackerProvider.instance;

    String getUserId();

    boolean isEnabled();

    Map getProperties();

    String getVersion();

    void setListener(SuspendAction listener);

    /**
     * The continuation allows a suspending implementation; NoOpTracker instead returns a failure
     * Result directly.
     */
    Object handleError(Throwable t, Continuation completion);

    void logAction(String actionName, Map<String, String> params);

    void logErrorData(Throwable t, Map<String, String> additionalData);

    void setUserId(String userId);

    void attach(MapConsumer node);

    void detach(MapConsumer view);

    Intent createIntent(String context, String screenName);

    void setUserProperty(String key, Object value);

    void trackScreen(String screenName, Fragment event);

    /** Reports the provider's figures as user properties. */
    void register(StatsProvider provider);
}
