package app.ads.timeout;

import kotlinx.coroutines.Job;

/** The one running load timeout (a new load's timeout replaces it). */
public final class LoadTimeout {
    public static final LoadTimeout INSTANCE = new LoadTimeout();

    public Job job;

    private LoadTimeout() {
    }

    public void cancel() {
        Job running = job;
        if (running != null) {
            running.cancel(null);
        }
        job = null;
    }
}
