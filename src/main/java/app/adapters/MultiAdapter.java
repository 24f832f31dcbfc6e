/*
 * Adapts one stored target object to many unrelated callback interfaces, casting `target` to
 * whatever type the called method expects. It covers value providers, profile-install result
 * logging, theme lookup, font provider queries, recycler bounds, measurement listeners and
 * sessions, crash-report breadcrumbs, and view-model creation from a class-name table. Only
 * `get()` branches on `kind`; every other method relies on the caller having paired it with a
 * matching target, or a ClassCastException follows. The constructors fix `kind` and either take
 * the target or build one. `registerBreadcrumbSink` is the only method that replaces `target`
 * after construction.
 */
package app.adapters;

import measurement.EventCallback;
import measurement.EventRecorder;
import measurement.MeasurementContext;
import measurement.ResponseHandler;
import measurement.SessionManager;
import measurement.StateCodes;
import measurement.StateValue;

import recycler.BoundsCallback;

import app.utils.AppUtils;

import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.material.appbar.AppBarLayout;

import j$.util.Objects;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one role: the target's runtime type decides which interface methods can be
 * called without a cast failure.
 */
public class MultiAdapter implements Provider, callbacks.ValueCallback, Stoppable, callbacks.ResponseCallback, fonts.ProviderQuery, androidx.lifecycle.e0_2, BoundsCallback, EventCallback, measurement.ErrorCallback, tasks.Continuation, breadcrumbs.BreadcrumbSource, analytics.EventReceiver, ui.InsetsListener, tasks.SuccessListener, profile.DiagnosticsCallback {
    /**
     * Read only by get() to pick a branch; constructors set it to a fixed value (11, 24, 25) or to
     * the value the caller passes.
     */
    public final int kind;

    /**
     * Mutable so a sink can be attached later; may stay null after the (boolean, int) constructor.
     */
    public Object target;

    public MultiAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Null, empty or multi-character codes all yield UNINITIALIZED; TextUtils.isEmpty covers null.
     * For example "G" is mapped through StateCodes.fromChar('G'), while "GR" gives UNINITIALIZED
     * without a lookup.
     */
    public static MultiAdapter fromCode(String code) {
        StateValue state = !TextUtils.isEmpty(code) && code.length() <= 1 ? StateCodes.fromChar(code.charAt(0)) : StateValue.UNINITIALIZED;
        return new MultiAdapter(11, state);
    }

    /**
     * Produces {"name":name,"parameters":{...}} with one parameter per bundle key. Android's
     * JSONObject.put drops a key whose value is null and throws JSONException for NaN or infinite
     * numbers, which callers such as onEvent catch.
     */
    public static String toJsonEvent(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public Object get() {
        // Kind 0 wraps the target chain's parent, kind 2 builds a view model, and kind 1 and every
        // unlisted kind delegate to a ValueProvider target.
        switch (this.kind) {
            case 0:
                // The target's parent must itself be a Chain; otherwise the second cast throws.
                return new ChainEntry((Chain) ((Chain) this.target).parent);
            case 1:
            default:
                ValueProvider provider = (ValueProvider) this.target;
                // A null provider fails fast with IllegalStateException instead of a
                // NullPointerException from the call.
                if (provider == null) {
                    throw new IllegalStateException();
                }
                return provider.get();
            case 2:
                // The defaults are checked for presence before use; for kind 2 the target must
                // itself be a MultiAdapter, passed into the view model.
                Options options = OptionsDefaults.DEFAULT;
                NullChecks.requireValue(options);
                return new AppViewModel((MultiAdapter) this.target, options);
        }
    }

    /**
     * Stores the latest payload; each call overwrites the previous one, so readers see only the
     * most recent value.
     */
    @Override
    public void onValue(Payload payload) {
        ((AtomicReference) this.target).set(payload);
    }

    @Override
    public void onResponse(String name, int status, IOException error, byte[] body, Map headers) {
        ((ResponseHandler) this.target).handleResponse(name, status, error, body, headers);
    }

    /**
     * Maps a profile-install result code to its constant name, logs it, then always records the
     * code on the receiver. For example, 7 gives "RESULT_IO_EXCEPTION" logged at error level; 9
     * and any unknown code give an empty message.
     */
    @Override
    public void onResultReceived(int code, Serializable data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                message = "";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 treat data as a Throwable, so for those data must be a Throwable
        // or null or the cast throws; for other codes data is ignored.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    /**
     * resolveAttribute with resolveRefs true follows references; a zero resourceId means the
     * attribute did not resolve to a resource, so the activity theme is left unchanged.
     */
    public void applyThemeOverride(Resources.Theme theme, TypedValue typedValue) {
        if (theme.resolveAttribute(2130904014, typedValue, true)) {
            int resourceId = typedValue.resourceId;
            if (resourceId != 0) {
                ((MainActivity) this.target).setTheme(resourceId);
            }
        }
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * One TypedValue is reused as scratch space, so each resolveAttribute call overwrites the
     * previous result; applyThemeOverride does its own lookup into it.
     */
    public void applyTheme() {
        MainActivity mainActivity = (MainActivity) this.target;
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = mainActivity.getTheme();
        theme.resolveAttribute(2130904412, typedValue, true);
        // The drawable is loaded only when the attribute resolves, since resourceId is not
        // meaningful otherwise.
        if (theme.resolveAttribute(2130904410, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId);
        }
        theme.resolveAttribute(2130904126, typedValue, true);
        applyThemeOverride(theme, typedValue);
    }

    @Override
    public void close() {
        // The target is null when no provider matched the URI at construction, making close a
        // no-op.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * Runs the query with the fixed selection "query = ?" bound to selectionArgs. Returns null
     * when no client was acquired or the provider call fails with RemoteException, so callers must
     * handle null as well as close any cursor returned.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Always throws; view models are created through the overload that receives extras.
     */
    @Override
    public androidx.lifecycle.c0_2 b(Class cls) {
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    /**
     * Registers a measurement event listener at most once: duplicates are detected by equals
     * against the first element of each stored pair, logged and ignored. A new listener is wrapped
     * and recorded while holding the list lock, then registration with the service is attempted
     * outside the lock.
     */
    public void registerListener(events.MeasurementEventListener listener) {
        com.google.android.gms.internal.measurement.g0_2 sdk = (com.google.android.gms.internal.measurement.g0_2) this.target;
        // getClass() serves as a null check, throwing NullPointerException for a null target.
        sdk.getClass();
        ArrayList listeners = sdk.e;
        com.google.android.gms.internal.measurement.e0_2 wrapper;
        synchronized (listeners) {
            for (int i = 0; i < sdk.e.size(); i++) {
                if (listener.equals(((Pair) sdk.e.get(i)).first)) {
                    Log.w(sdk.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new com.google.android.gms.internal.measurement.e0_2(listener);
            sdk.e.add(new Pair(listener, wrapper));
        }
        if (sdk.i != null) {
            try {
                // lets the checked RemoteException be caught below
                if (false) {
                    throw (RemoteException) null;
                }
                // A successful direct registration returns here; any listed exception falls
                // through to the retry below.
                sdk.i.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when no service interface is available or the direct call failed; registration
        // is handed off as a task carrying the same wrapper.
        sdk.f(new p0_2(sdk, wrapper));
    }

    @Override
    public View getChildAt(int index) {
        return ((recycler.ListLayout) this.target).getChildAt(index);
    }

    @Override
    public int getParentEnd() {
        recycler.ListLayout layout = (recycler.ListLayout) this.target;
        // End of the usable area, e.g. width 1080 with right padding 32 gives 1048.
        return layout.width - layout.getPaddingRight();
    }

    @Override
    public int getParentStart() {
        return ((recycler.ListLayout) this.target).getPaddingLeft();
    }

    /**
     * Only a null or empty origin is accepted; any other origin throws IllegalStateException. The
     * error is logged as an "_err" event with origin "auto" at the current wall-clock time, and
     * the getClass() calls act as null checks on the context and clock.
     */
    @Override
    public void reportError(String origin, String name, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(origin);
        EventRecorder recorder = (EventRecorder) this.target;
        if (!empty) {
            ((MeasurementContext) recorder.context).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((MeasurementContext) recorder.context).clock.getClass();
        recorder.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public int getChildEnd(View view) {
        // The layout params must be ListLayoutParams, otherwise the cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (recycler.ListLayoutParams) view.getLayoutParams();
        ((recycler.ListLayout) this.target).getClass();
        // Outer right edge including decoration and margin, e.g. right 500, inset 8 and margin 16
        // give 524.
        return view.getRight() + ((recycler.ListLayoutParams) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (recycler.ListLayoutParams) view.getLayoutParams();
        ((recycler.ListLayout) this.target).getClass();
        // Outer left edge, e.g. left 100 minus inset 8 minus margin 16 gives 76.
        return view.getLeft() - ((recycler.ListLayoutParams) view.getLayoutParams()).decorInsets.left - layoutParams.leftMargin;
    }

    @Override
    public void onStopped() {
        TaskState state = (TaskState) this.target;
        // The flag is cleared under the shared lock so any thread reading it under the same lock
        // sees the change.
        synchronized (state.lock) {
            state.running = false;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be null or a Void; the target is a MultiAdapter whose own target holds
        // the task to finish.
        Void ignored = (Void) result;
        ((tasks.TaskHolder) ((MultiAdapter) this.target).target).task.finish();
    }

    /**
     * With null settings, no reports are sent and an already-completed task with a null result is
     * returned. Otherwise sending starts first, then the controller's pending task is continued on
     * the common worker, and the returned task completes when both have finished.
     */
    @Override
    public tasks.PendingTask then(Object value) {
        settings.AppSettings appSettings = (settings.AppSettings) value;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", (Throwable) null);
            return AppUtils.forResult(null);
        }
        crash.ReportTrigger trigger = (crash.ReportTrigger) this.target;
        tasks.PendingTask sendTask = crash.ReportController.sendReports(trigger.controller);
        crash.ReportController controller = trigger.controller;
        return AppUtils.whenAll((List) Arrays.asList(new tasks.PendingTask[]{sendTask, controller.pendingTask.continueOn(null, controller.workers.common)}));
    }

    /**
     * Copies entries into the HashMap target. Null, boxed primitives, String and their wrapper
     * arrays are stored as-is, and primitive arrays are boxed, e.g. int[]{1,2} becomes
     * Integer[]{1,2}. Any other class, such as Short or char[], throws IllegalArgumentException
     * naming the key; entries iterated before it have already been written.
     */
    public void putAll(HashMap map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap values = (HashMap) this.target;
            if (value == null) {
                values.put(key, null);
            } else {
                Class<?> cls = value.getClass();
                // Classes are compared exactly, so only these listed types pass unchanged.
                if (cls == Boolean.class || cls == Byte.class || cls == Integer.class || cls == Long.class || cls == Float.class || cls == Double.class || cls == String.class || cls == Boolean[].class || cls == Byte[].class || cls == Integer[].class || cls == Long[].class || cls == Float[].class || cls == Double[].class || cls == String[].class) {
                    values.put(key, value);
                } else if (cls == boolean[].class) {
                    boolean[] booleans = (boolean[]) value;
                    Boolean[] boxedBooleans = new Boolean[booleans.length];
                    for (int i = 0; i < booleans.length; i++) {
                        // Uses the shared Boolean constants rather than allocating new instances.
                        boxedBooleans[i] = booleans[i] ? Boolean.TRUE : Boolean.FALSE;
                    }
                    values.put(key, boxedBooleans);
                } else if (cls == byte[].class) {
                    byte[] bytes = (byte[]) value;
                    Byte[] boxedBytes = new Byte[bytes.length];
                    for (int i = 0; i < bytes.length; i++) {
                        boxedBytes[i] = Byte.valueOf(bytes[i]);
                    }
                    values.put(key, boxedBytes);
                } else if (cls == int[].class) {
                    int[] ints = (int[]) value;
                    Integer[] boxedInts = new Integer[ints.length];
                    for (int i = 0; i < ints.length; i++) {
                        boxedInts[i] = Integer.valueOf(ints[i]);
                    }
                    values.put(key, boxedInts);
                } else if (cls == long[].class) {
                    long[] longs = (long[]) value;
                    Long[] boxedLongs = new Long[longs.length];
                    for (int i = 0; i < longs.length; i++) {
                        boxedLongs[i] = Long.valueOf(longs[i]);
                    }
                    values.put(key, boxedLongs);
                } else if (cls == float[].class) {
                    float[] floats = (float[]) value;
                    Float[] boxedFloats = new Float[floats.length];
                    for (int i = 0; i < floats.length; i++) {
                        boxedFloats[i] = Float.valueOf(floats[i]);
                    }
                    values.put(key, boxedFloats);
                } else {
                    if (cls != double[].class) {
                        throw new IllegalArgumentException("Key " + key + " has invalid type " + cls);
                    }
                    double[] doubles = (double[]) value;
                    Double[] boxedDoubles = new Double[doubles.length];
                    for (int i = 0; i < doubles.length; i++) {
                        boxedDoubles[i] = Double.valueOf(doubles[i]);
                    }
                    values.put(key, boxedDoubles);
                }
            }
        }
    }

    /**
     * Builds a view-model component from the singleton and service components plus state taken
     * from the extras, then looks up the requested class by name in a three-entry provider table.
     * The instance comes either from a provider or from an assisted factory via a creation
     * callback. A clear hook is attached to it before it is returned.
     */
    @Override
    public androidx.lifecycle.c0_2 r(Class cls, app.extras.BundleExtras extras) {
        maps.DuplicateEntry duplicate = null;
        viewmodel.LifecycleCallbacks clearCallbacks = new viewmodel.LifecycleCallbacks();
        view.walk.PrefFlag prefFlag = (view.walk.PrefFlag) this.target;
        androidx.lifecycle.U_2 savedState = androidx.lifecycle.W_2.d(extras);
        app.injection.SingletonComponentImpl singletonComponent = (app.injection.SingletonComponentImpl) prefFlag.singletonComponent;
        app.injection.ServiceComponentImpl serviceComponent = (app.injection.ServiceComponentImpl) prefFlag.serviceComponent;
        app.injection.ViewModelComponentImpl component = new app.injection.ViewModelComponentImpl(singletonComponent, serviceComponent, savedState);
        app.injection.ViewModelComponentImpl entryPoint = (app.injection.ViewModelComponentImpl) (viewmodel.ComponentEntryPoint) common.CommonUtils.entryPoint(component, viewmodel.ComponentEntryPoint.class);
        // Keys and values alternate: even positions hold class names and the following odd
        // positions their providers.
        Object[] entries = {"com.quanoria.android.apps.sleep.calculator.ui.alarm.AlarmViewModelImpl", entryPoint.alarmViewModelProvider,
                "com.quanoria.android.apps.sleep.calculator.ui.front.FrontViewModelImpl", entryPoint.frontViewModelProvider,
                "com.quanoria.android.apps.sleep.calculator.ui.saved.SavedViewModelImpl", entryPoint.savedViewModelProvider};
        // Verifies that the three declared pairs fit the array: 6 >> 1 gives 3.
        checks.IndexChecks.checkPositionIndex(3, entries.length >> 1);
        int tableSize = maps.TableSizing.tableSizeFor(3);
        // Masking keeps every probed slot below tableSize.
        int mask = tableSize - 1;
        Object table;
        // open-addressing hash table of key positions, sized to the smallest fitting index type
        if (tableSize <= 128) {
            byte[] byteTable = new byte[tableSize];
            table = byteTable;
            // Every slot starts as -1, which reads back as 255 when treated as unsigned and marks
            // the slot empty.
            Arrays.fill(byteTable, (byte) -1);
            int entry = 0;
            int kept = 0;
            while (entry < 3) {
                // from is the pair's original position; to is the compacted position after
                // skipping duplicates, so to lags from once a duplicate is found.
                int from = entry * 2;
                int to = kept * 2;
                Object key = entries[from];
                Objects.requireNonNull(key);
                Object value = entries[from ^ 1];
                Objects.requireNonNull(value);
                int slot = checks.Hashing.smear(key.hashCode());
                while (true) {
                    slot &= mask;
                    int index = byteTable[slot] & 0xff;
                    // On an empty slot, the table stores the key's array position; the pair is
                    // moved down only when earlier duplicates left a gap.
                    if (index == 255) {
                        byteTable[slot] = (byte) to;
                        if (kept < entry) {
                            entries[to] = key;
                            entries[to ^ 1] = value;
                        }
                        kept++;
                    } else {
                        // A different key at this slot means a collision, so probing moves on
                        // linearly to the next slot.
                        if (!key.equals(entries[index])) {
                            slot++;
                            continue;
                        }
                        // For a repeated key, the later value replaces the stored one and the
                        // clash is recorded; kept does not grow.
                        int valueIndex = index ^ 1;
                        Object existing = entries[valueIndex];
                        Objects.requireNonNull(existing);
                        duplicate = new maps.DuplicateEntry(key, value, existing);
                        entries[valueIndex] = value;
                    }
                    entry++;
                    break;
                }
            }
            // Any duplicate turns the table into {table, kept, duplicate}, which sends the code to
            // the error message at the end instead of a lookup.
            if (kept != 3) {
                table = new Object[]{table, kept, duplicate};
            }
        } else if (tableSize <= 32768) {
            short[] shortTable = new short[tableSize];
            Arrays.fill(shortTable, (short) -1);
            int entry = 0;
            int kept = 0;
            while (entry < 3) {
                int from = entry * 2;
                int to = kept * 2;
                Object key = entries[from];
                Objects.requireNonNull(key);
                Object value = entries[from ^ 1];
                Objects.requireNonNull(value);
                int hash = checks.Hashing.smear(key.hashCode());
                while (true) {
                    int slot = hash & mask;
                    // Same scheme with 16-bit slots, where 65535 marks an empty slot.
                    int index = shortTable[slot] & 0xffff;
                    if (index == 65535) {
                        shortTable[slot] = (short) to;
                        if (kept < entry) {
                            entries[to] = key;
                            entries[to ^ 1] = value;
                        }
                        kept++;
                    } else {
                        if (!key.equals(entries[index])) {
                            // Probing continues from the next slot and is masked again at the top
                            // of the loop.
                            hash = slot + 1;
                            continue;
                        }
                        int valueIndex = index ^ 1;
                        Object existing = entries[valueIndex];
                        Objects.requireNonNull(existing);
                        duplicate = new maps.DuplicateEntry(key, value, existing);
                        entries[valueIndex] = value;
                    }
                    entry++;
                    break;
                }
            }
            if (kept == 3) {
                table = shortTable;
            } else {
                table = new Object[]{shortTable, kept, duplicate};
            }
        } else {
            int[] intTable = new int[tableSize];
            // Same scheme with int slots, where -1 marks an empty slot directly.
            Arrays.fill(intTable, -1);
            int entry = 0;
            int kept = 0;
            while (entry < 3) {
                int from = entry * 2;
                int to = kept * 2;
                Object key = entries[from];
                Objects.requireNonNull(key);
                Object value = entries[from ^ 1];
                Objects.requireNonNull(value);
                int slot = checks.Hashing.smear(key.hashCode());
                while (true) {
                    slot &= mask;
                    int index = intTable[slot];
                    if (index == -1) {
                        intTable[slot] = to;
                        if (kept < entry) {
                            entries[to] = key;
                            entries[to ^ 1] = value;
                        }
                        kept++;
                    } else {
                        if (!key.equals(entries[index])) {
                            slot++;
                            continue;
                        }
                        int valueIndex = index ^ 1;
                        Object existing = entries[valueIndex];
                        Objects.requireNonNull(existing);
                        duplicate = new maps.DuplicateEntry(key, value, existing);
                        entries[valueIndex] = value;
                    }
                    entry++;
                    break;
                }
            }
            if (kept == 3) {
                table = intTable;
            } else {
                table = new Object[]{intTable, kept, duplicate};
            }
        }
        // A plain array table means no duplicate keys were found, so the lookup by class name can
        // proceed.
        if (!(table instanceof Object[])) {
            providers.LazyProvider provider = (providers.LazyProvider) new maps.CompactMap(table, entries, 3).get(cls.getName());
            keys.ExtrasKey callbackKey = viewmodel.FactoryKeys.CREATION_CALLBACK;
            // The creation callback is optional in the extras; whether it is present decides which
            // checks below must pass.
            functions.EditLambda editLambda = (functions.EditLambda) extras.map.get(callbackKey);
            ((viewmodel.ComponentEntryPoint) common.CommonUtils.entryPoint(component, viewmodel.ComponentEntryPoint.class)).getClass();
            Object assistedFactory = maps.CompactMap.EMPTY.get(cls.getName());
            androidx.lifecycle.c0_2 viewModel;
            // With no assisted factory, a callback is an error and a provider is required. With a
            // factory, a provider is an error and a callback is required; the callback is then
            // invoked with the factory.
            if (assistedFactory == null) {
                if (editLambda != null) {
                    String message = "Found creation callback but class " + cls.getName()
                            + " does not have an assisted factory specified in @HiltViewModel.";
                    throw new IllegalStateException(message);
                }
                if (provider == null) {
                    String message = "Expected the @HiltViewModel-annotated class " + cls.getName()
                            + " to be available in the multi-binding of @HiltViewModelMap but none was found.";
                    throw new IllegalStateException(message);
                }
                viewModel = (androidx.lifecycle.c0_2) provider.get();
            } else {
                if (provider != null) {
                    String message = "Found the @HiltViewModel-annotated class " + cls.getName()
                            + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.";
                    throw new AssertionError(message);
                }
                if (editLambda == null) {
                    String message = "Found @HiltViewModel-annotated class " + cls.getName()
                            + " using @AssistedInject but no creation callback was provided in CreationExtras.";
                    throw new IllegalStateException(message);
                }
                viewModel = (androidx.lifecycle.c0_2) editLambda.invoke(assistedFactory);
            }
            // The closeable runs the clear callbacks. If the view model's store is already closed
            // it runs at once; if the store is null it is never registered.
            Closeable closeable = clearCallbacks::onCleared;
            viewModel.getClass();
            closeables.CloseableStore impl = viewModel.t;
            if (impl != null) {
                if (impl.closed) {
                    closeables.CloseableStore.closeNow(closeable);
                } else {
                    synchronized (impl.lock) {
                        // Added under the store's lock so it does not race with the store being
                        // closed.
                        impl.items.add(closeable);
                    }
                }
            }
            return viewModel;
        }
        maps.DuplicateEntry duplicateEntry = (maps.DuplicateEntry) ((Object[]) table)[2];
        duplicateEntry.getClass();
        Object duplicateKey = duplicateEntry.key;
        String keyText = String.valueOf(duplicateKey);
        String valueText = String.valueOf(duplicateEntry.value);
        String sameKeyText = String.valueOf(duplicateKey);
        String previousText = String.valueOf(duplicateEntry.previous);
        // 39 is the combined length of the fixed text "Multiple entries with same key: ", "=", "
        // and " and "=", so the builder is sized exactly.
        int length = keyText.length() + 39;
        length = valueText.length() + length;
        length = sameKeyText.length() + length;
        length = previousText.length() + length;
        String message = new StringBuilder(length).append("Multiple entries with same key: ").append(keyText).append("=").append(valueText)
                .append(" and ").append(sameKeyText).append("=").append(previousText).toString();
        throw new IllegalArgumentException(message);
    }

    @Override
    public androidx.lifecycle.c0_2 t(runtime.ClassRef type, app.extras.BundleExtras extras) {
        // Passes this adapter as the factory, so creation goes through the r overload above.
        return factories.FactoryDefaults.create(this, type, extras);
    }

    @Override
    public ui.WindowInsetsHolder onApplyWindowInsets(View view, ui.WindowInsetsHolder insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        appBarLayout.getClass();
        WeakHashMap viewMap = ui.ViewSupport.viewMap;
        // Insets are tracked only when the bar fits system windows; otherwise the stored value
        // becomes null.
        ui.WindowInsetsHolder newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
        // Objects.equals treats two nulls as equal, so unchanged insets skip the redraw and layout
        // request.
        if (!Objects.equals(appBarLayout.lastInsets, newInsets)) {
            appBarLayout.lastInsets = newInsets;
            // Drawing stays enabled only when there is a status-bar foreground and a positive top
            // inset to draw it in.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // The original insets are returned unconsumed, so they still reach other views.
        return insets;
    }

    @Override
    public void onEvent(String name, Bundle bundle) {
        crash.BreadcrumbSink sink = (crash.BreadcrumbSink) this.target;
        // With no sink registered, analytics events are dropped silently.
        if (sink != null) {
            try {
                String breadcrumb = "$A$:" + toJsonEvent(name, bundle);
                crash.BreadcrumbLog log = sink.log;
                log.getClass();
                // The timestamp is measured relative to the log's start time, not as absolute
                // wall-clock time.
                long timestamp = System.currentTimeMillis() - log.startTime;
                // The write is queued on the common worker instead of being done on the calling
                // thread.
                log.workers.common.submit(new crash.BreadcrumbWrite(log, timestamp, breadcrumb, 0));
            } catch (JSONException e) {
                // An event that cannot be serialized is skipped with a warning; later events are
                // still recorded.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable) null);
            }
        }
    }

    @Override
    public void registerBreadcrumbSink(crash.BreadcrumbSink sink) {
        // Later onEvent calls write breadcrumbs to this sink; registering again replaces it.
        this.target = sink;
        // Level 3 is Log.DEBUG, so the confirmation is logged only when debug logging is enabled
        // for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Must run on the worker thread. When the session has timed out, a new session is marked
     * pending, and it starts now only if the process is in the foreground; otherwise the pending
     * flag waits for updateSession.
     */
    public void checkForegroundSession() {
        SessionManager sessionManager = (SessionManager) this.target;
        sessionManager.checkOnWorkerThread();
        measurement.MeasurementPrefs prefs = sessionManager.getPrefs();
        MeasurementContext context = (MeasurementContext) sessionManager.context;
        context.clock.getClass();
        if (prefs.hasSessionTimedOut(System.currentTimeMillis())) {
            sessionManager.getPrefs().newSessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 is ActivityManager's IMPORTANCE_FOREGROUND value.
            if (runningAppProcessInfo.importance == 100) {
                sessionManager.getLogger().debug.log("Detected application was in foreground");
                context.clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    public void updateSession(boolean flag, long timestamp) {
        SessionManager sessionManager = (SessionManager) this.target;
        sessionManager.checkOnWorkerThread();
        sessionManager.ensureReady();
        // The timeout test runs before lastActivity is overwritten, so it is evaluated against
        // prefs as left by earlier calls; a timeout also resets the identity store.
        if (sessionManager.getPrefs().hasSessionTimedOut(timestamp)) {
            sessionManager.getPrefs().newSessionPending.set(true);
            ((MeasurementContext) sessionManager.context).getIdentityStore().reset();
        }
        sessionManager.getPrefs().lastActivity.store(timestamp);
        // The pending flag may also come from an earlier checkForegroundSession call, not only
        // from the test above.
        if (sessionManager.getPrefs().newSessionPending.isSet()) {
            startSession(timestamp);
        }
    }

    public void startSession(long timestamp) {
        SessionManager sessionManager = (SessionManager) this.target;
        sessionManager.checkOnWorkerThread();
        MeasurementContext context = (MeasurementContext) sessionManager.context;
        // When measurement is disabled nothing is recorded and any pending flag stays set for a
        // later attempt.
        if (!context.isEnabled()) {
            return;
        }
        sessionManager.getPrefs().lastActivity.store(timestamp);
        context.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        measurement.Logger logger = sessionManager.getLogger();
        logger.debug.logValue("Session started, time", Long.valueOf(elapsedRealtime));
        // The session id is the timestamp in whole seconds, e.g. 90,061,500 ms gives 90,061.
        Long sessionId = timestamp / 1000;
        sessionManager.getEventLogger().setUserProperty(timestamp, sessionId, "auto", "_sid");
        sessionManager.getPrefs().sessionId.store(sessionId.longValue());
        // The flag is cleared only after the id is stored, so a session interrupted earlier is
        // retried on the next update.
        sessionManager.getPrefs().newSessionPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId.longValue());
        sessionManager.getEventLogger().logEvent(timestamp, bundle, "auto", "_s");
        String referrer = sessionManager.getPrefs().referrer.read();
        // The "_ssr" event is logged only when a non-empty referrer is stored.
        if (!TextUtils.isEmpty(referrer)) {
            Bundle referrerBundle = new Bundle();
            referrerBundle.putString("_ffr", referrer);
            sessionManager.getEventLogger().logEvent(timestamp, referrerBundle, "auto", "_ssr");
        }
    }

    /**
     * Builds the target for kind 27 (a HashMap for putAll), 28 (an asynchronous main-looper
     * Handler), 29 (a config builder seeded with one id) or any other kind (a call throttler).
     */
    public MultiAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 27:
                this.target = new HashMap<>();
                return;
            case 28: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 the platform helper creates the async handler; earlier versions
                // reach the hidden Handler(Looper, Callback, boolean) constructor by reflection.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = handlers.HandlerSupport.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        // If the constructor is missing or inaccessible, a plain synchronous
                        // Handler is used instead.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Exceptions thrown by the constructor itself are rethrown unwrapped, or
                        // wrapped in RuntimeException when checked.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                return;
            }
            case 29: {
                config.ConfigBuilder builder = new config.ConfigBuilder();
                this.target = builder;
                builder.ids.add("B3EEABB8EE11C2BE770B684D95219ECB");
                return;
            }
            default: {
                throttling.AppContextHolder holder = throttling.AppContextHolder.instance;
                // The application context holder must be set before this constructor runs,
                // otherwise IllegalArgumentException is thrown.
                if (holder == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                time.SpanUnit days = time.SpanUnit.DAYS;
                long twoDays = common.CommonUtils.spanOf(2L, days);
                long oneDay = common.CommonUtils.spanOf(1L, days);
                time.Span twoDaySpan = new time.Span(twoDays);
                Integer count = 3;
                time.Span oneDaySpan = new time.Span(oneDay);
                Context context = holder.context;
                runtime.ParamChecks.checkParameter("<this>", context);
                store.KeyValueStore keyValueStore = stores.Stores.open(context, "lifecycle-lib-android");
                // Throttling state is persisted under "lifecycle-lib-android" with key
                // "BillingInvitation", a two-day span, a count of 3, a one-day span and the flag
                // set.
                this.target = new app.lifecycle.CallThrottler(keyValueStore, "BillingInvitation", twoDaySpan, count, oneDaySpan, true);
                return;
            }
        }
    }

    /**
     * The trigger becomes the target that then() reads its controller from.
     */
    public MultiAdapter(crash.ReportTrigger trigger, String name) {
        this.kind = 24;
        this.target = trigger;
    }

    public MultiAdapter(Context context, Uri uri) {
        this.kind = 25;
        // Returns null when no provider matches the URI; query and close both tolerate that. An
        // unstable client keeps this process alive if the provider's process dies, and it must be
        // released through close().
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * The target stays null until registerBreadcrumbSink assigns one, which onEvent checks for.
     */
    public MultiAdapter(boolean flag, int kind) {
        this.kind = kind;
    }
}
