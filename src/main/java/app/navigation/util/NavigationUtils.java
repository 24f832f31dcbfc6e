/*
 * Static helpers: index checks that throw with messages naming the bad value, a growth rule for
 * array capacities, NavController lookup for a fragment, readable resource names, waiting on a
 * finished future, and a cached lookup of navigator names. The index checks share badPositionIndex
 * for their messages; the other methods stand alone.
 */
package app.navigation.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.internal.measurement.D2_2;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutionException;

public abstract class NavigationUtils {
    /**
     * Chooses the message for a failed position check. A negative index is reported first;
     * otherwise the index is taken to exceed size. A negative size throws IllegalArgumentException
     * instead. Callers reach this only after their range test has failed.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return s6.x_2.f("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return s6.x_2.f("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
    }

    /**
     * Valid indexes run from 0 to size - 1, so for size 3 the index 3 fails here, although
     * checkPositionIndex accepts it.
     */
    public static void checkElementIndex(int index, int size) {
        String message;
        if (index >= 0 && index < size) {
            return;
        }
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
            }
            message = s6.x_2.f("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
        } else {
            message = s6.x_2.f("%s (%s) must not be negative", "index", Integer.valueOf(index));
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    /**
     * Passes only when 0 <= start <= end <= size. On failure, a start outside 0..size is reported
     * first, then an end outside it, and end < start only otherwise; start 2, end 1, size 5 gets
     * that last message.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                message = badPositionIndex(start, size, "start index");
            } else if (end >= 0 && end <= size) {
                message = s6.x_2.f("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            } else {
                message = badPositionIndex(end, size, "end index");
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Grows by half plus one, so 10 becomes 16. If that is below minCapacity, the next power of
     * two at or above minCapacity is used: minCapacity 40 gives highestOneBit(39) << 1 = 64. A
     * negative minCapacity, as from an overflowed sum, raises AssertionError, and a result that
     * overflows to negative becomes Integer.MAX_VALUE.
     */
    public static int newCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        if (capacity < 0) {
            return Integer.MAX_VALUE;
        }
        return capacity;
    }

    /**
     * Each pass tries current itself, then the fragment in current.t().A, then moves on to
     * current.Q. When that chain ends, it tries the fragment's view a0_3, then, for an m0.r_2, the
     * decor view of its dialog's window, and throws IllegalStateException if neither exists.
     */
    public static final G_2 findNavController(m0.y_2 fragment) {
        G_2 navController;
        View view;
        Window window;
        X5.g_2.f("<this>", fragment);
        m0.y_2 current = fragment;
        // Walk up the fragment hierarchy looking for a NavHostFragment, then fall back to the views.
        while (true) {
            if (current == null) {
                View rootView = fragment.a0_3;
                if (rootView != null) {
                    navController = s_2.e(rootView);
                    break;
                }
                Object dialogFragment = fragment instanceof m0.r_2 ? (m0.r_2) fragment : null;
                if (dialogFragment == null) {
                    view = null;
                } else {
                    Dialog dialog = ((m0.r_2) dialogFragment).D0;
                    view = (dialog == null || (window = dialog.getWindow()) == null) ? null : window.getDecorView();
                }
                if (view != null) {
                    navController = s_2.e(view);
                    break;
                }
                throw new IllegalStateException(D2_2.h("Fragment ", fragment, " does not have a NavController set"));
            }
            if (current instanceof NavHostFragment) {
                navController = ((NavHostFragment) current).d0();
                break;
            }
            m0.y_2 primaryNavigationFragment = current.t().A;
            if (primaryNavigationFragment instanceof NavHostFragment) {
                navController = ((NavHostFragment) primaryNavigationFragment).d0();
                break;
            }
            current = current.Q;
        }
        return navController;
    }

    public static String getResourceEntryName(Context context, int id) {
        String name;
        X5.g_2.f("context", context);
        // Values up to 0x00FFFFFF cannot be resource ids, so they are shown as plain numbers.
        if (id <= 16777215) {
            return String.valueOf(id);
        }
        // getResourceName gives the full package:type/entry form; an id with no resource falls
        // back to its decimal value.
        try {
            name = context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException ignored) {
            name = String.valueOf(id);
        }
        X5.g_2.e("try {\n                  \u2026tring()\n                }", name);
        return name;
    }

    /**
     * The future must already be done, so get does not block. An InterruptedException is noted and
     * get is retried, and the thread's interrupt flag is set again before returning or before any
     * other failure is rethrown.
     */
    public static void getUninterruptibly(x4.b_2 future) throws ExecutionException {
        boolean interrupted = false;
        if (!future.isDone()) {
            throw new IllegalStateException(s6.x_2.f("Future was expected to be done: %s", future));
        }
        while (true) {
            try {
                future.get();
                break;
            } catch (InterruptedException ignored) {
                interrupted = true;
            } catch (Throwable t) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw t;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Names are cached per class in W_2.b. On a miss, the U_2 annotation's value is read; a
     * missing or empty value throws IllegalArgumentException and nothing is cached.
     */
    public static String getNavigatorName(Class navigatorClass) {
        String name;
        LinkedHashMap nameCache = W_2.b;
        String cachedName = (String) nameCache.get(navigatorClass);
        if (cachedName == null) {
            U_2 annotation = (U_2) navigatorClass.getAnnotation(U_2.class);
            if (annotation != null) {
                name = annotation.value();
            } else {
                name = null;
            }
            if (name == null || name.length() <= 0) {
                throw new IllegalArgumentException("No @Navigator.Name annotation found for ".concat(navigatorClass.getSimpleName()).toString());
            }
            nameCache.put(navigatorClass, name);
            cachedName = name;
        }
        X5.g_2.c(cachedName);
        return cachedName;
    }
}
