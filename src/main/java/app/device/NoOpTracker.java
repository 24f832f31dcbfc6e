/*
 * Tracker that records nothing: the getters return a null id, false, an empty map and a fixed
 * string, and the logging and registration calls do nothing. It is the tracker TrackerProvider
 * starts with, so calls made before another is installed have no effect.
 */
package app.device;

import androidx.fragment.app.Fragment;
import kotlin.NotImplementedError;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;


import android.content.Intent;


import java.util.Map;

import app.dispatch.StatsProvider;

public final class NoOpTracker implements Tracker {
    @Override
    public final String getUserId() {
        return null;
    }
    @Override
    public final boolean isEnabled() {
        return false;
    }
    @Override
    public final Map getProperties() {
        return MapsKt.emptyMap();
    }
    @Override
    public final String getVersion() {
        // This is the four-letter string "null", not a null reference.
        return "null";
    }
    @Override
    public final void setListener(SuspendAction listener) {
    }
    @Override
    public final Object handleError(Throwable t, Continuation completion) {
        // This returns at once without suspending, handing back a failure Result that wraps
        // NotImplementedError instead of throwing it.
        return ResultKt.createFailure(new NotImplementedError("An operation is not implemented."));
    }
    @Override
    public final void logAction(String name, Map params) {
        // The null checks still throw on a null name or map, even though nothing is logged.
        Intrinsics.checkNotNullParameter(name, "actionName");
        Intrinsics.checkNotNullParameter(params, "params");
    }
    @Override
    public final void logErrorData(Throwable t, Map params) {
        Intrinsics.checkNotNullParameter(params, "additionalData");
    }
    @Override
    public final void setUserId(String id) {
    }
    @Override
    public final void attach(MapConsumer node) {
    }
    @Override
    public final void detach(MapConsumer view) {
    }
    @Override
    public final Intent createIntent(String name, String screenName) {
        // Both arguments are ignored, and a new empty Intent is returned on every call.
        return new Intent();
    }
    @Override
    public final void setUserProperty(String name, Object value) {
        Intrinsics.checkNotNullParameter(name, "key");
    }
    @Override
    public final void trackScreen(String name, Fragment event) {
        Intrinsics.checkNotNullParameter(name, "screenName");
    }
    @Override
    public final void register(StatsProvider provider) {
    }
}
