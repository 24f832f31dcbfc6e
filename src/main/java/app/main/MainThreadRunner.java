/*
 * A process-wide singleton, created by double-checked locking, that posts runnables to the main
 * looper through its MainHandlerHolder.
 */
package app.main;

import B0.d_2;

import android.os.Looper;

import w3.g_2;

public final class MainThreadRunner extends g_2 {
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully constructed object.
     */
    public static volatile MainThreadRunner instance;

    public static final d_2 dispatcher = new d_2(1);
    public final MainHandlerHolder holder;

    public MainThreadRunner() {
        this.holder = new MainHandlerHolder();
    }

    public static MainThreadRunner getInstance() {
        if (instance != null) {
            return instance;
        }

        // The second check under the class lock stops two racing threads from building separate
        // instances.
        synchronized (MainThreadRunner.class) {
            if (instance == null) {
                instance = new MainThreadRunner();
            }
        }
        return instance;
    }

    public final void runOnMainThread(Runnable runnable) {
        MainHandlerHolder holder = this.holder;
        // The main handler is created lazily on first use.
        if (holder.handler == null) {
            synchronized (holder.lock) {
                if (holder.handler == null) {
                    holder.handler = MainHandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        // post queues the runnable even when the caller is already on the main thread, so it never
        // runs inline.
        holder.handler.post(runnable);
    }
}
