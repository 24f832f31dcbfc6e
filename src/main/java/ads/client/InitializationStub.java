/*
 * Answers incoming settings-manager transactions locally without doing real setup work. Most codes
 * read and discard their arguments, then reply with success; query codes reply with fixed values.
 * The only state kept is the initialization callback, which is set either by setCallback or by
 * transaction 12. Initialization, whether through code 1 or a direct call, logs a message and
 * posts a task built from this stub to a shared handler instead of doing work inside the binder
 * call.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.Collections;
import java.util.List;

import app.adapters.TaskRunnable;
import ipc.BinderStub;
import ipc.IAdapterCreator;
import ipc.IInitializationCallback;
import ipc.InitializationCallbackProxy;
import ipc.ParcelHelper;
import ipc.SettingsListener;
import util.AdLogger;
import util.MainHandler;
import wrapper.ObjectWrapper;

public final class InitializationStub extends BinderStub implements ISettingsManager {

    /**
     * Holds the last registered callback; a later registration replaces it, and transaction 12 may
     * store null here.
     */
    public IInitializationCallback callback;

    @Override
    public final void setAppId(String appId) {
    }

    @Override
    public final void setAdapterListener(ObjectWrapper objectWrapper) {
    }

    @Override
    public final void setCallback(InitializationCallbackImpl callback) {
        this.callback = callback;
    }

    /**
     * Returns an empty immutable list, the same result transaction 13 sends over binder.
     */
    @Override
    public final List getAdapters() {
        return Collections.emptyList();
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Only case 13 assigns this local.
        List list = null;
        switch (code) {
            case 1:
            	// Takes the same path as a direct initialize() call, so both routes log and post
            	// the task.
            	initialize();
                reply.writeNoException();
                break;
            case 2:
                // Consumed only to advance the parcel; the value is ignored.
                data.readFloat();
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 3:
                data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 4:
                ParcelHelper.readBoolean(data);
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 5:
                // The binder is unwrapped and dropped; reading it still advances the parcel past
                // the binder to the string that follows.
                ObjectWrapper.asInterface(data.readStrongBinder());
                data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 6:
                // Takes the same two arguments as code 5, but in the opposite order; the read
                // order must match how the caller wrote the parcel.
                data.readString();
                ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 7:
                // Always replies 1.0, whatever value code 2 received.
                float scale = (float) 1.0;
                reply.writeNoException();
                reply.writeFloat(scale);
                break;
            case 8:
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                // Replies with a fixed int of 0.
                reply.writeInt(0);
                break;
            case 9:
                reply.writeNoException();
                // Replies with a fixed string rather than any stored value.
                reply.writeString("");
                break;
            case 10:
                data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 11:
                // The creator binder is inspected but not stored, so nothing from this call is
                // kept.
                IBinder binder1 = data.readStrongBinder();
                if (binder1 != null) {
                    IInterface iInterface1 = binder1.queryLocalInterface(
                                    "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                    if (iInterface1 instanceof IAdapterCreator) {
                        IAdapterCreator iAdapterCreator = (IAdapterCreator) iInterface1;
                    }
                }
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 12:
                IInitializationCallback callback = null;
                // A null binder clears the stored callback. A local binder yields the in-process
                // object, and a remote one is wrapped in a proxy.
                IBinder binder = data.readStrongBinder();
                if (binder == null) {
                    callback = null;
                } else {
                    IInterface iInterface = binder.queryLocalInterface(
                                    "com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    if (iInterface instanceof IInitializationCallback) {
                        callback = (IInitializationCallback) iInterface;
                    } else {
                        callback = new InitializationCallbackProxy(binder,
                                        "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 3);
                    }
                }
                ParcelHelper.enforceNoDataAvail(data);
                // Overwrites any callback set earlier, including with null.
                this.callback = callback;
                reply.writeNoException();
                break;
            case 13:
                list = Collections.emptyList();
                reply.writeNoException();
                // Sends a typed list with zero elements, so the caller reads back an empty list.
                reply.writeTypedList(list);
                break;
            case 14:
                // The version is parsed to consume the payload, then dropped.
                VersionInfo versionInfo = (VersionInfo) ParcelHelper.readParcelable(data, VersionInfo.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 15:
                reply.writeNoException();
                break;
            case 16:
                // As in case 11, the listener is looked up but not kept.
                IBinder binder2 = data.readStrongBinder();
                if (binder2 != null) {
                    IInterface iInterface2 = binder2
                                    .queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (iInterface2 instanceof IOnAdInspectorClosedListener) {
                        IOnAdInspectorClosedListener onAdInspectorClosedListener = (IOnAdInspectorClosedListener) iInterface2;
                    }
                }
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 17:
                ParcelHelper.readBoolean(data);
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 18:
                data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            default:
                return false;
        }
        // Every handled code has already written its own reply status before reaching here.
        return true;
    }

	@Override
	public final void setListener(SettingsListener listener) {
	}

	@Override
	public final void initialize() {
		// Logs, then defers; no initialization itself is carried out here.
		AdLogger.log("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
		// Posting to the handler means the task runs after this call returns, not inside the
		// binder transaction.
		MainHandler.handler.post(new TaskRunnable(18, this));
	}

	public InitializationStub(String descriptor) {
		super(descriptor);
	}
}
