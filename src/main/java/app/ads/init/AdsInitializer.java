/*
 * Starts ads initialization and lets later callers get the outcome. p wraps the caller's lifecycle
 * and scope in a LifecycleScopePair and works on the shared object from n0_2.e(). That object's
 * flag c marks a run in progress and d a finished run, and both are read under the lock on its
 * field a. Only a caller that finds neither flag set goes on to set the object up under its lock e
 * and start the work, either on an executor or on the calling thread.
 */
package app.ads.init;

import J5.w_2;

import P4.u0_2;

import P5.i;

import W5.p_2;

import Y2.k0_2;
import Y2.m0_2;
import Y2.n0_2;

import android.content.Context;
import android.os.RemoteException;

import androidx.lifecycle.q_2;

import app.dispatch.g_2;
import app.dispatch.v_2;
import app.dispatch.x_2;

import x3.V_2;
import x3.l_2;
import x3.o_2;

public final class AdsInitializer extends i implements p_2 {
    public final Context context;
    public final q_2 lifecycle;
    public final g_2 scope;

    public AdsInitializer(Context context, q_2 lifecycle, g_2 scope, N5.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.lifecycle = lifecycle;
        this.scope = scope;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        AdsInitializer adsInitializer = (AdsInitializer) k((N5.d_2) obj2, (v_2) obj);
        w_2 unit = w_2.a;
        adsInitializer.p(unit);
        return unit;
    }

    @Override
    public final N5.d_2 k(N5.d_2 continuation, Object obj) {
        return new AdsInitializer(this.context, this.lifecycle, this.scope, continuation);
    }

    @Override
    public final Object p(Object obj) {
        O5.a_2 suspended = O5.a_2.COROUTINE_SUSPENDED;
        u0_2.P(obj);
        Context context = this.context;
        q_2 lifecycle = this.lifecycle;
        g_2 scope = this.scope;
        LifecycleScopePair lifecycleScopePair = new LifecycleScopePair(lifecycle, scope);
        n0_2 settingManager = n0_2.e();
        // A caller arriving during a run is queued in b. A caller arriving after completion gets
        // an AdsStatusLambda launched on its lifecycle with the status from d(), and no new run
        // starts.
        synchronized (settingManager.a) {
            if (settingManager.c) {
                settingManager.b.add(lifecycleScopePair);
                return w_2.a;
            }
            if (settingManager.d) {
                x_2.n(lifecycle, null, null, new AdsStatusLambda(scope, settingManager.d(), null), 3);
                return w_2.a;
            }
            // Setting c before the lock is released makes any later caller queue rather than start
            // a second run.
            settingManager.c = true;
            settingManager.b.add(lifecycleScopePair);
        }
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        synchronized (settingManager.e) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // A RemoteException from these setup calls is logged, and initialization still
                // goes on to the thread choice below.
                settingManager.c(context);
                settingManager.f.Y(new m0_2(settingManager));
                settingManager.f.q0(new V_2());
                settingManager.g.getClass();
                settingManager.g.getClass();
            } catch (RemoteException e) {
                b3.f_2.h("MobileAdsSettingManager initialization failed", e);
            }
            l_2.a(context);
            // When the flag from o_2.a and the flag looked up with l_2.p are both true, work goes
            // to the b3.c_2.a executor with mode 0. With o_2.b in place of o_2.a, it goes to
            // b3.c_2.b with mode 1. Otherwise settingManager.b runs on this thread.
            if (!((Boolean) o_2.a.g()).booleanValue() || !((Boolean) Y2.o_2.d.c.a(l_2.p)).booleanValue()) {
                if (((Boolean) o_2.b.g()).booleanValue() && ((Boolean) Y2.o_2.d.c.a(l_2.p)).booleanValue()) {
                    b3.c_2.b.execute(new k0_2(settingManager, context, 1));
                } else {
                    b3.f_2.d("Initializing on calling thread");
                    settingManager.b(context);
                }
            } else {
                b3.f_2.d("Initializing on bg thread");
                b3.c_2.a.execute(new k0_2(settingManager, context, 0));
            }
        }
        return w_2.a;
    }
}
