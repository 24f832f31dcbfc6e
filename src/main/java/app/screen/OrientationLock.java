/*
 * Per-activity holder that applies orientation modes by launching an OrientationLockJob in the
 * activity's lifecycle scope. Before each launch it cancels the previous job, so each call
 * supersedes the one before it. It observes the activity's lifecycle from construction. On destroy
 * it cancels any running job, removes itself from the static instances map and stops observing.
 */
package app.screen;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OrientationLock implements DefaultLifecycleObserver {
    /**
     * Keyed by activity; NavigationFragment adds entries and onDestroy removes them, so a
     * destroyed activity is not kept here.
     */
    public static final LinkedHashMap instances = new LinkedHashMap();
    public final FragmentActivity activity;
    /**
     * The last launched job, or null before the first lockOrientation call.
     */
    public Job job;

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }

    public OrientationLock(FragmentActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        Job runningJob = this.job;
        if (runningJob != null) {
            runningJob.cancel(null);
        }
        Map instances = OrientationLock.instances;
        FragmentActivity activity = this.activity;
        instances.remove(activity);
        activity.getLifecycle().removeObserver(this);
    }

    public final void lockOrientation(OrientationMode orientationMode) {
        Intrinsics.checkNotNullParameter(orientationMode, "orientationMode");
        Job runningJob = this.job;
        if (runningJob != null) {
            runningJob.cancel(null);
        }
        // The lifecycle scope is also cancelled when the activity is destroyed, so the job cannot
        // outlive it.
        this.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrientationLockJob(this, orientationMode));
    }

    /** The activity whose orientation this lock sets. */
    public final FragmentActivity getHostActivity() {
        return activity;
    }
}
