/*
 * Holds a lazily created main-thread Handler guarded by lock, along with a four-thread executor.
 * createHandler chooses how the Handler is built according to the platform level.
 */
package app.main;

import B3.G_2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import w3.g_2;

public final class MainHandlerHolder extends g_2 {
    public final Object lock;

    /**
     * Volatile so that the double-checked creation in MainThreadRunner publishes a fully built
     * handler to other threads.
     */
    public volatile Handler handler;

    public final ExecutorService executor;

    public MainHandlerHolder() {
        this.lock = new Object();
        this.executor = Executors.newFixedThreadPool(4, new G_2());
    }

    public static Handler createHandler(Looper looper) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            return H.a_2.b(looper);
        }
        try {
            // Asynchronous handler through the hidden constructor on older releases.
            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            return constructor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
        } catch (InvocationTargetException ignored) {
        }
        // Reached when the reflective constructor is missing or fails; this ordinary Handler posts
        // messages synchronously rather than asynchronously.
        return new Handler(looper);
    }
}
