package app.feedback;

import app.lifecycle.AppLifecycleManager;

import app.lifecycle.CallThrottler;

import prefs.PreferenceKey;

import prefs.PreferenceStore;

import storage.PreferenceStoreFactory;

import helpers.Helpers;

import durations.DurationUtils;

public final class FeedbackRepository {
    public static final PreferenceKey didSendFeedbackKey = Helpers.preferenceKey("didSendFeedback");
    public final PreferenceStore store;
    public final CallThrottler limiter;

    /**
     * AppLifecycleManager.instance must be set before construction; otherwise
     * IllegalArgumentException is thrown.
     */
    public FeedbackRepository() {
        AppLifecycleManager appLifecycleManager = AppLifecycleManager.instance;
        if (appLifecycleManager != null) {
            this.store = PreferenceStoreFactory.create(appLifecycleManager.context, "recommendation-lib-android");
            AppLifecycleManager appLifecycleManager2 = AppLifecycleManager.instance;
            if (appLifecycleManager2 != null) {
                this.limiter = Helpers.createThrottler(appLifecycleManager2, "feedback", new g6.a_2(DurationUtils.toDuration(7L, g6.c_2.DAYS)), 15, new g6.a_2(DurationUtils.toDuration(1L, g6.c_2.DAYS)));
                return;
            }
            // Both null checks throw the same message, so the message alone does not tell which
            // one failed.
            throw new IllegalArgumentException("Required value was null.");
        }
        throw new IllegalArgumentException("Required value was null.");
    }
}
