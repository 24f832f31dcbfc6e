/*
 * Pairs a lifecycle with a scope in final fields; AdsInitializer queues one for each waiting
 * caller.
 */
package app.ads.init;

import androidx.lifecycle.q_2;

import app.dispatch.g_2;

public final class LifecycleScopePair {
    public final q_2 lifecycle;
    public final g_2 scope;

    public LifecycleScopePair(q_2 lifecycle, g_2 scope) {
        this.lifecycle = lifecycle;
        this.scope = scope;
    }
}
