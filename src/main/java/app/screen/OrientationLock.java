package app.screen;

import X5.g_2;

import androidx.lifecycle.W_2;
import androidx.lifecycle.w_2;

import app.dispatch.h0_2;
import app.dispatch.n0_2;
import app.dispatch.x_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One lock per activity, kept in instances and subscribed to that activity's lifecycle. b cancels
 * the running job and removes the lock from both.
 */
public final class OrientationLock implements androidx.lifecycle.e_2 {
    /**
     * Activities are held strongly here, so an entry stays until b removes it.
     */
    public static final LinkedHashMap instances = new LinkedHashMap();
    public final h.k_2 activity;
    public n0_2 job;

    @Override
    public final void a(w_2 lifecycleOwner) {
    }

    @Override
    public final void d(w_2 lifecycleOwner) {
    }

    @Override
    public final void m(w_2 lifecycleOwner) {
    }

    @Override
    public final void n(w_2 lifecycleOwner) {
    }

    @Override
    public final void r(w_2 lifecycleOwner) {
    }

    public OrientationLock(h.k_2 activity) {
        this.activity = activity;
        // Subscribes to the activity's lifecycle here. Callers still have to put the lock into
        // instances themselves.
        activity.t.a(this);
    }

    @Override
    public final void b(w_2 lifecycleOwner) {
        h0_2 runningJob = this.job;
        if (runningJob != null) {
            runningJob.a(null);
        }
        Map instances = OrientationLock.instances;
        F.j_2 activity = this.activity;
        instances.remove(activity);
        activity.t.f(this);
    }

    public final void lockOrientation(OrientationMode orientationMode) {
        g_2.f("orientationMode", orientationMode);
        h0_2 runningJob = this.job;
        // Only one orientation job runs at a time: a new request cancels the previous one first.
        if (runningJob != null) {
            runningJob.a(null);
        }
        this.job = x_2.n(W_2.f(this.activity), null, null, new OrientationLockJob(this, orientationMode, null), 3);
    }
}
