/*
 * Continues a remote-config fetch once the installation ID and auth token tasks have finished. It
 * checks the ID task first, then the token task, and turns either failure into a failed task
 * carrying ConfigClientException. With both values it fetches from the backend. A response with
 * status 0 is written to the cache file, then passed through the cache continuation, then handed
 * to a listener built from the response, and a fetch error becomes a failed task rather than a
 * thrown exception.
 */
package app.remoteconfig;

import continuations.IndexedContinuation;

import app.utils.AppUtils;

import configerrors.ConfigClientException;
import configerrors.ConfigFetchException;

import installations.InstallationToken;

import listeners.IndexedListener;

import taskapi.PendingTask;
import taskapi.TaskContinuation;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class FetchContinuation implements TaskContinuation {
    public final ConfigFetcher fetcher;
    public final PendingTask installationId;
    public final PendingTask authToken;
    public final Date fetchTime;
    public final HashMap customHeaders;

    public FetchContinuation(ConfigFetcher fetcher, PendingTask installationId, PendingTask authToken, Date fetchTime, HashMap customHeaders) {
        this.fetcher = fetcher;
        this.installationId = installationId;
        this.authToken = authToken;
        this.fetchTime = fetchTime;
        this.customHeaders = customHeaders;
    }

    @Override
    public final Object then(PendingTask task) {
        Date time = this.fetchTime;
        HashMap headers = this.customHeaders;
        ConfigFetcher fetcher = this.fetcher;
        // getClass() here only forces a NullPointerException if fetcher is null.
        fetcher.getClass();
        PendingTask idTask = this.installationId;
        PendingTask result;
        if (!idTask.isSuccessful()) {
            result = AppUtils.failedTask(new ConfigClientException("Firebase Installations failed to get installation ID for fetch.", idTask.getException()));
        } else {
            PendingTask tokenTask = this.authToken;
            if (!tokenTask.isSuccessful()) {
                result = AppUtils.failedTask(new ConfigClientException("Firebase Installations failed to get installation auth token for fetch.",
                        tokenTask.getException()));
            } else {
                String installationId = (String) idTask.getResult();
                String token = ((InstallationToken) tokenTask.getResult()).token;
                try {
                    FetchResponse response = fetcher.fetchFromBackend(installationId, token, time, headers);
                    // A non-zero status (no updates, local storage used) comes back as the
                    // response itself, and nothing is written to the cache.
                    if (response.status != 0) {
                        result = AppUtils.completedTask(response);
                    } else {
                        ConfigCache cache = fetcher.cache;
                        ConfigContainer container = response.container;
                        cache.getClass();
                        FileWriteCallable writer = new FileWriteCallable(cache, container);
                        Executor executor = cache.executor;
                        PendingTask writeTask = AppUtils.executeAsTask(executor, writer);
                        IndexedContinuation action = new IndexedContinuation(cache, 5, container);
                        // The write, the cache continuation and the response listener are chained
                        // in that order; the first two run on the cache's executor, the last on
                        // the fetcher's.
                        result = writeTask.onSuccessTask(executor, action).onSuccessTask(fetcher.executor, new IndexedListener(18, response));
                    }
                } catch (ConfigFetchException e) {
                    result = AppUtils.failedTask(e);
                }
            }
        }
        return result;
    }
}
