/*
 * One class that implements several callback interfaces, with kind choosing the behaviour inside
 * each method. apply either lists the transport contexts that have events, read from a SQLite
 * database, or encodes an event payload to UTF-8 JSON bytes. create returns a component built by a
 * Firebase registrar or a shared executor. dispatch forwards an event to one listener method, and
 * onFailure logs a settings fetch error.
 */
package app.settings;

import app.adapters.ContextBuilder;

import common.EventPayload;

import components.DependencyContainer;
import components.InstanceFactory;
import components.LazyValue;

import encoding.PayloadTransformer;

import eventserialization.EventSerializer;

import executors.MainThreadExecutor;

import inject.DeferredHandler;
import inject.DependencyProvider;

import jsonencoding.JsonEncoder;

import listeners.ListenerEvent;
import listeners.ListenerInvoker;
import listeners.StateListener;

import priority.PriorityMapping;

import sessions.SessionCallback;

import storage.DatabaseFunction;

import tasks.ExceptionCallback;
import tasks.FailureCallback;

import transport.JobInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public final class SwitchTask implements InstanceFactory, DeferredHandler, FailureCallback, DatabaseFunction, ListenerInvoker, PayloadTransformer, ExceptionCallback, SessionCallback {
    /**
     * Read separately by apply, create and dispatch, so one value can fall into a named case in
     * one method and the default case in another.
     */
    public final int kind;

    public SwitchTask(int i) {
        this.kind = i;
    }

    @Override
    public final void onError(Exception exc) {
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            // Runs one query and turns each row into a JobInfo.
            case 13:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // The join with events keeps only contexts used by at least one event, and
                // distinct removes repeats when several events share a context.
                Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        ContextBuilder builder = JobInfo.builder();
                        // Column indices follow the select list: 1 is backend_name, 2 is priority
                        // and 3 is extras. The id in column 0 is not read.
                        builder.setBackendName(cursor.getString(1));
                        builder.priority = PriorityMapping.fromValue(cursor.getInt(2));
                        String string = cursor.getString(3);
                        // Extras are stored as Base64 text, and flag 0 is Base64.DEFAULT. A null
                        // column leaves extras null.
                        builder.extras = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(builder.build());
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            // Every kind other than 13 treats the argument as an EventPayload, encodes it to JSON
            // and returns the UTF-8 bytes.
            default:
                EventPayload payload = (EventPayload) obj;
                EventSerializer.INSTANCE.getClass();
                byte[] bytes = JsonEncoder.DEFAULT.encode(payload).getBytes(Charset.forName("UTF-8"));
                return bytes;
        }
    }

    @Override
    public final void handle(DependencyProvider provider) {
    }

    @Override
    public final Object create(DependencyContainer container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 27:
            // Every kind without its own return, including those listed above, builds through the
            // installations registrar.
            default:
                return FirebaseInstallationsRegistrar.a(container);
            case 3:
                // Kinds 3, 4 and 5 return a scheduled executor taken from the registrar's lazy
                // holders a, c and b respectively.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 4:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 5:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 6:
                LazyValue lazyValue = ExecutorsRegistrar.a;
                // Kind 6 returns the single main-thread executor instance.
                return MainThreadExecutor.INSTANCE;
            case 23:
                return TransportRegistrar.c(container);
            case 24:
                return TransportRegistrar.b(container);
            case 25:
                return TransportRegistrar.a(container);
            case 26:
                return FirebaseDynamicLinkRegistrar.a(container);
        }
    }

    @Override
    public final void dispatch(StateListener listener, ListenerEvent event, boolean z) {
        switch (this.kind) {
            case 8:
                listener.onAdded(event);
                return;
            case 9:
                listener.onRemoved(event);
                return;
            case 10:
                listener.onChanged(event);
                return;
            case 11:
                listener.onPaused();
                return;
            // Kinds other than 8 to 11 call onResumed. The pause and resume calls do not receive
            // the event.
            default:
                listener.onResumed();
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // Only logs the exception and does not rethrow it.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }
}
