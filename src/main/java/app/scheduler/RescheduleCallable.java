/*
 * Critical-section task that schedules the job's next attempt, attempt + 1, through the
 * dispatcher's retry handler and always returns null.
 */
package app.scheduler;

import app.jobs.JobInfo;

import app.sync.CriticalSection;

public final class RescheduleCallable
implements CriticalSection {
    public final int attempt;
    public final JobDispatcher backend;
    public final JobInfo jobInfo;

    public RescheduleCallable(JobDispatcher jobDispatcher, JobInfo jobInfo, int n) {
        this.backend = jobDispatcher;
        this.jobInfo = jobInfo;
        this.attempt = n;
    }

    @Override
    public final Object execute() {
        JobDispatcher jobDispatcher = this.backend;
        RetryHandler retryHandler = jobDispatcher.retryHandler;
        JobInfo jobInfo = this.jobInfo;
        // The variable is reused to hold null, which execute returns as its result.
        jobDispatcher = null;
        int n = this.attempt;
        retryHandler.schedule(jobInfo, n + 1, false);
        return jobDispatcher;
    }
}
