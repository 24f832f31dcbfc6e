/*
 * Process-wide helper that binds and unbinds services while remembering which ServiceConnections
 * it bound. Each connection is stored as both key and value, so unbind knows whether to take the
 * tracked path and drop the entry. ProxyServiceConnection instances skip the map on both paths.
 * bind first refuses explicit components whose package is stopped. It then uses the
 * executor-taking bindService on API 29 and later when an executor is given, and removes its map
 * entry whenever binding throws or returns false.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import internal.Preconditions;
import internal.ProxyServiceConnection;

import packages.PackageManagerCompat;

public final class ConnectionTracker {
    public static final Object lock = new Object();
    public static volatile ConnectionTracker instance = null;
    public final ConcurrentHashMap bindings = new ConcurrentHashMap();

    /**
     * Double-checked locking: the volatile read avoids the lock once the instance exists, and the
     * second check stops two threads from both creating one.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }

        ConnectionTracker result = instance;
        Preconditions.checkNotNull(result);
        return result;
    }

    public final void unbind(Context context, ServiceConnection connection) {
        boolean tracked = (connection instanceof ProxyServiceConnection)
                ? false
                : bindings.containsKey(connection);

        if (tracked) {
            try {
                ServiceConnection tracked2 = (ServiceConnection) bindings.get(connection);
                try {
                    // Errors from unbinding something that is not bound are swallowed, so a second
                    // unbind does not throw.
                    context.unbindService(tracked2);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                }
            } finally {
                // Runs even if unbindService throws something else, so the entry does not outlive
                // the call.
                bindings.remove(connection);
            }
        } else {
            try {
                // Untracked and proxy connections are still unbound, with the same exceptions
                // ignored.
                context.unbindService(connection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
            }
        }
    }

    public final boolean bind(Context context, String tag, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        // Implicit intents have no component, so they skip the stopped-package check.
        if (component != null) {
            String pkg = component.getPackageName();
            "com.google.android.gms".equals(pkg);
            boolean stopped;
            try {
                // 0x200000: the package is in the stopped state
                stopped = (PackageManagerCompat.get(context).getPackageInfo(pkg, 0).flags & 0x200000) != 0;
            } catch (PackageManager.NameNotFoundException ignored) {
                // An unknown package is not treated as stopped, and bindService then decides the
                // outcome.
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }

        boolean bound;
        if (connection instanceof ProxyServiceConnection) {
            if (executor == null) {
                executor = null;
            }
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bound = context.bindService(intent, flags, executor, connection);
            } else {
                bound = context.bindService(intent, connection, flags);
            }
        } else {
            // A repeated bind with the same connection keeps the first entry.
            ServiceConnection existing = (ServiceConnection) bindings.putIfAbsent(connection, connection);
            if (existing != null && connection != existing) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, tag, intent.getAction()));
            }
            if (executor == null) {
                executor = null;
            }
            try {
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, flags, executor, connection);
                } else {
                    bound = context.bindService(intent, connection, flags);
                }
            } catch (Throwable t) {
                // The two-argument remove drops the entry only while it still maps to this
                // connection; the error is then rethrown.
                bindings.remove(connection, connection);
                throw t;
            }
            if (!bound) {
                // Without this, a later unbind would take the tracked path for a binding that
                // never happened.
                bindings.remove(connection, connection);
                return false;
            }
        }
        return bound;
    }
}
