/*
 * Adapter that satisfies BridgeBase by passing each call straight to a TrackingService. Every
 * override hands its arguments to the delegate method of the same name without changing them, and
 * returns whatever the delegate returns. Timestamps, session ids, counts, event lists and value
 * maps therefore all come from the delegate.
 */
package app.data.bridge;

import tracking.TrackingService;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class DelegatingBridge extends BridgeBase {
    /**
     * The bridge holds no other state, so every result depends only on this service.
     */
    public final TrackingService delegate;

    /**
     * No null check is made here, so a null delegate fails with NullPointerException on the first
     * forwarded call rather than at construction.
     */
    public DelegatingBridge(TrackingService delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public final String getSessionId() {
        return delegate.getSessionId();
    }

    @Override
    public final String getName() {
        return delegate.getName();
    }

    @Override
    public final int getCount(String user) {
        return delegate.getCount(user);
    }

    @Override
    public final void logBundle(Bundle bundle) {
        delegate.logBundle(bundle);
    }

    @Override
    public final void track(String event) {
        delegate.track(event);
    }

    @Override
    public final String getState() {
        return delegate.getState();
    }

    @Override
    public final void sendEvent(String category, String action, Bundle params) {
        delegate.sendEvent(category, action, params);
    }

    @Override
    public final void sendUserEvent(String category, String action, Bundle params) {
        delegate.sendUserEvent(category, action, params);
    }

    @Override
    public final List getEvents(String key, String serialized) {
        return delegate.getEvents(key, serialized);
    }

    @Override
    public final void remove(String entity) {
        delegate.remove(entity);
    }

    @Override
    public final Map getValues(String key, String buffer, boolean bool) {
        return delegate.getValues(key, buffer, bool);
    }

    @Override
    public final String getStatus() {
        return delegate.getStatus();
    }
}
