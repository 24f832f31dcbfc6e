/*
 * Wraps the Android MeasurementManager system service in continuation-style calls. The status,
 * source and trigger calls each build a ResumableTask around the caller's intercepted continuation
 * and prepare it. They then pass the platform call an inline ThreadExecutor(0) and an
 * OutcomeBridge over that task, and return task.result(). The manager is looked up once in the
 * constructor and shared by every call.
 */
package app.compat;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import app.dispatch.ResumableTask;
import base.UnitValue;
import callbacks.OutcomeBridge;
import checks.NullChecks;
import framework.Interop;
import resume.Resumable;
import state.CallState;

public final class MeasurementClient {
    public final MeasurementManager manager;

    public MeasurementClient(Context context) {
        NullChecks.checkParameter("context", context);
        // The service is looked up by class, then null-checked before the cast, so a context
        // without it fails in the constructor.
        Object systemService = context.getSystemService(MeasurementManager.class);
        NullChecks.checkExpression("context.getSystemService…:class.java\n            )", systemService);
        this.manager = (MeasurementManager) systemService;
    }

    public Object registerAppSource(AppSourceRequest request, Resumable continuation) {
        new ResumableTask(1, Interop.intercept(continuation)).prepare();
        RequestFactory.appSourceRequest();
        throw null;
    }

    public Object getApiStatus(Resumable continuation) {
        ResumableTask task = new ResumableTask(1, Interop.intercept(continuation));
        task.prepare();
        // ThreadExecutor(0) runs the manager's callback inline on the thread that delivers it, and
        // the bridge reports back into this task.
        this.manager.getMeasurementApiStatus(new ThreadExecutor(0), new OutcomeBridge(task));
        // The value is returned unchanged, whether it is the delivered status or the suspended
        // marker.
        Object result = task.result();
        CallState callState = CallState.COROUTINE_SUSPENDED;
        return result;
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Resumable continuation) {
        ResumableTask task = new ResumableTask(1, Interop.intercept(continuation));
        task.prepare();
        this.manager.registerSource(uri, inputEvent, new ThreadExecutor(0), new OutcomeBridge(task));
        Object result = task.result();
        // The suspended marker must be passed up so the caller waits. Any other result means
        // registration already finished, and that value is replaced by UnitValue.INSTANCE.
        if (result == CallState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    public Object registerWebSource(WebSourceRequest request, Resumable continuation) {
        ResumableTask task = new ResumableTask(1, Interop.intercept(continuation));
        task.prepare();
        RequestFactory.webSourceRequest();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerRequest request, Resumable continuation) {
        ResumableTask task = new ResumableTask(1, Interop.intercept(continuation));
        task.prepare();
        RequestFactory.webTriggerRequest();
        throw null;
    }

    public Object registerTrigger(Uri uri, Resumable continuation) {
        ResumableTask task = new ResumableTask(1, Interop.intercept(continuation));
        task.prepare();
        this.manager.registerTrigger(uri, new ThreadExecutor(0), new OutcomeBridge(task));
        Object result = task.result();
        // Follows the same contract as registerSource: the suspended marker passes through, and
        // otherwise UnitValue.INSTANCE is returned.
        if (result == CallState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
