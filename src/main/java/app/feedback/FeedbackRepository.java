/*
 * Builds the feedback feature's shared state from the app-wide lifecycle singleton: one preference
 * store, a FeedbackEvents object that wraps that same store, and a call throttler. The constructor
 * reads AppLifecycleManager.instance twice and throws IllegalArgumentException if it is null at
 * either read. That singleton must therefore be set before any instance is created.
 */
package app.feedback;

import app.lifecycle.AppLifecycleManager;

import app.lifecycle.CallThrottler;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import androidx.datastore.core.DataStore;

import storage.PreferenceStoreFactory;

import helpers.Helpers;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class FeedbackRepository {
    /**
     * Boolean preference key named "didSendFeedback"; this class only declares it and does not
     * read or write it.
     */
    public static final Preferences.Key didSendFeedbackKey = PreferencesKeys.booleanKey("didSendFeedback");
    public final DataStore store;
    public final CallThrottler limiter;
    /** The feedback flow's events (a sent feedback is remembered). */
    public final FeedbackEvents events;

    public FeedbackRepository() {
        AppLifecycleManager appLifecycleManager = AppLifecycleManager.instance;
        if (appLifecycleManager != null) {
            this.store = PreferenceStoreFactory.create(appLifecycleManager.context, "recommendation-lib-android");
            // Must follow the store assignment, because the events object is given the store
            // created just above and shares it.
            this.events = new FeedbackEvents(this.store);
            AppLifecycleManager appLifecycleManager2 = AppLifecycleManager.instance;
            if (appLifecycleManager2 != null) {
                // The throttler is registered under the name "feedback"; the meaning of the 7-day
                // duration, the 15 and the 1-day duration comes from Helpers.createThrottler.
                this.limiter = Helpers.createThrottler(appLifecycleManager2, "feedback", DurationKt.toDuration(7L, DurationUnit.DAYS), 15, DurationKt.toDuration(1L, DurationUnit.DAYS));
                return;
            }
            throw new IllegalArgumentException("Required value was null.");
        }
        throw new IllegalArgumentException("Required value was null.");
    }
}
