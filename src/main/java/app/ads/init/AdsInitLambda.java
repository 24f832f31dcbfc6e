/*
 * Hands a stored config to a stored scope. The constructor passes 2 and the continuation to the
 * superclass, g builds a fresh copy through k and runs p on that copy, and p calls
 * scope.j(config).
 */
package app.ads.init;

import J5.w_2;

import P4.u0_2;

import P5.i;

import W5.p_2;

import app.dispatch.g_2;
import app.dispatch.v_2;

public final class AdsInitLambda extends i implements p_2 {
    public final X2.b_2 config;
    public final g_2 scope;

    public AdsInitLambda(g_2 scope, X2.b_2 config, N5.d_2 continuation) {
        super(2, continuation);
        this.scope = scope;
        this.config = config;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        AdsInitLambda adsInitLambda = (AdsInitLambda) k((N5.d_2) obj2, (v_2) obj);
        w_2 unit = w_2.a;
        adsInitLambda.p(unit);
        return unit;
    }

    @Override
    public final N5.d_2 k(N5.d_2 continuation, Object obj) {
        // The copy keeps this instance's scope and config and takes only the new continuation, so
        // each run applies the same config.
        return new AdsInitLambda(this.scope, this.config, continuation);
    }

    @Override
    public final Object p(Object obj) {
        O5.a_2 suspended = O5.a_2.COROUTINE_SUSPENDED;
        u0_2.P(obj);
        this.scope.j(this.config);
        return w_2.a;
    }
}
