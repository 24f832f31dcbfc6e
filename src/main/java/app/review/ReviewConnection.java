/*
 * Holds the state of one connection to the review service: the context and intent used to bind,
 * the bound proxy and its ServiceConnection, a connected flag, and queues of pending tasks and
 * callbacks. Work is posted to a Handler whose thread is shared by every instance with the same
 * serviceAction. failPendingRequests fails each waiting callback while holding lock, then empties
 * the set.
 */
package app.review;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import log.Logger;
import service.ReviewServiceConnection;
import task.TaskCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewConnection {
    /**
     * The map is static, so there is one handler thread per action name across all instances, not
     * one per instance.
     */
    public static final HashMap handlers = new HashMap();
    public final WeakReference contextRef;
    public final Context context;
    public final Intent intent;
    public final Logger logger;
    public final ArrayList pendingRequests = new ArrayList();
    public ReviewServiceConnection serviceConnection;
    public ReviewService service;
    public boolean connected;
    public final Object lock = new Object();
    public final BinderDeathHandler deathRecipient = new BinderDeathHandler(this);
    public final String serviceAction;
    public final HashSet pendingCallbacks = new HashSet();
    public final AtomicInteger requestCount = new AtomicInteger(0);

    public ReviewConnection(Context context, Logger logger, Intent intent) {
        this.context = context;
        this.logger = logger;
        // Fixed regardless of the intent; it names the handler thread and prefixes the death error
        // messages.
        this.serviceAction = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.intent = intent;
        this.contextRef = new WeakReference(null);
    }

    public final Handler getHandler() {
        // Locking the shared map makes the check and the creation atomic, so only one thread is
        // started per action.
        synchronized (handlers) {
            if (!handlers.containsKey(serviceAction)) {
                // Priority 10 is the platform's background thread priority.
                HandlerThread thread = new HandlerThread(serviceAction, 10);
                thread.start();
                handlers.put(serviceAction, new Handler(thread.getLooper()));
            }
            Handler handler = (Handler) handlers.get(serviceAction);
            return handler;
        }
    }

    public final void failPendingRequests() {
        synchronized (this.lock) {
            Iterator it = this.pendingCallbacks.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                TaskCallback cb = (TaskCallback) it.next();
                RemoteException exception = new RemoteException(
                        String.valueOf(this.serviceAction).concat(" : Binder has died.")
                );
                cb.fail(exception);
            }
            // Emptied only after every callback has been failed, so each callback is failed once.
            this.pendingCallbacks.clear();
        }
    }
}
