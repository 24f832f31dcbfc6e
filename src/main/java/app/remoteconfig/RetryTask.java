/*
 * Runs one retry of a realtime config fetch. Under the client's lock it starts a fetch and a cache
 * read, and when both finish it hands them to a RetryContinuation with one attempt fewer, on the
 * client's scheduled executor.
 */
package app.remoteconfig;

import app.utils.AppUtils;

import configrealtime.RealtimeClient;

import taskapi.PendingTask;

import java.util.concurrent.ScheduledExecutorService;

public final class RetryTask implements Runnable {
    public final RealtimeClient owner;
    public final int attempt;
    public final long startMillis;

    public RetryTask(RealtimeClient owner, int attempt, long startMillis) {
        this.owner = owner;
        this.attempt = attempt;
        this.startMillis = startMillis;
    }

    @Override
    public final void run() {
        RealtimeClient client = this.owner;
        int attempts = this.attempt;
        long start = this.startMillis;
        synchronized (client) {
            int remaining = attempts - 1;
            // The fetch argument counts up as attempts count down, e.g. attempts 3 gives remaining
            // 2 and argument 1, and attempts 1 gives remaining 0 and argument 3.
            PendingTask fetchTask = ((ConfigFetcher) client.fetcher).fetch(3 - remaining);
            PendingTask cacheTask = ((ConfigCache) client.cache).get();
            AppUtils.whenAllTaskArray(fetchTask, cacheTask).continueWith((ScheduledExecutorService) client.scheduledExecutor, new RetryContinuation(client, fetchTask, cacheTask, start, remaining));
        }
    }
}
