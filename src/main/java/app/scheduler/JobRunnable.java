/*
 * Runs one delivery attempt for a job. It first runs a store callback in the critical section,
 * then either runs the job through the dispatcher when the network is connected or reschedules it
 * inside the critical section. A SynchronizationException reschedules with the next attempt
 * number, and completion runs last in every case.
 */
package app.scheduler;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.callbacks.StoreCallback;

import app.jobs.JobInfo;

import app.persistence.EventStore;
import app.persistence.SqliteEventStore;

import app.sync.SynchronizationException;
import app.sync.SynchronizationGuard;

import j$.util.Objects;

public final class JobRunnable
implements Runnable {
    public final int attempt;
    public final JobDispatcher backend;
    public final Runnable completion;
    public final JobInfo jobInfo;

    public JobRunnable(JobDispatcher jobDispatcher, JobInfo jobInfo, int n, Runnable runnable) {
        this.backend = jobDispatcher;
        this.jobInfo = jobInfo;
        this.attempt = n;
        this.completion = runnable;
    }

    @Override
    public final void run() {
        JobInfo jobInfo = this.jobInfo;
        int n = this.attempt;
        Runnable completion = this.completion;
        JobDispatcher backend = this.backend;
        SynchronizationGuard guard = backend.guard;
        try {
            EventStore eventStore = backend.eventStore;
            Objects.requireNonNull(eventStore);
            StoreCallback storeCallback = new StoreCallback(9, eventStore);
            ((SqliteEventStore)guard).runCriticalSection(storeCallback);
            NetworkInfo networkInfo = ((ConnectivityManager)backend.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // run the job now when online, otherwise reschedule it
            if (networkInfo != null && networkInfo.isConnected()) {
                backend.runJob(jobInfo, n);
                return;
            }
            RescheduleCallable rescheduleCallable = new RescheduleCallable(backend, jobInfo, n);
            ((SqliteEventStore)guard).runCriticalSection(rescheduleCallable);
        }
        catch (SynchronizationException synchronizationException) {
            RetryHandler retryHandler = backend.retryHandler;
            // The retry gets attempt n + 1; for example, attempt 2 that cannot enter the critical
            // section is rescheduled as attempt 3.
            n++;
            retryHandler.schedule(jobInfo, n, false);
        }
        finally {
            // In finally, so the caller is notified even when rescheduling or the job itself
            // throws.
            completion.run();
        }
    }
}
