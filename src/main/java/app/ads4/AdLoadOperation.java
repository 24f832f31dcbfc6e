package app.ads4;

import lambdas.IndexedRunnable;

import functions.EditLambda;

import jvm.Intrinsics;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import adclient.ClientRegistry;

import adinternal.AdFlags;
import adinternal.CallbackHolder;
import adinternal.FlagKey;
import adinternal.LoadFlags;
import adinternal.OpenAd;
import adinternal.ParcelWriter;

import adload.OpenAdLoader;

import adsdk.AdRequestData;

import adutil.AdExecutors;
import adutil.AdLog;

import app.ads.AdLoaderBase;
import app.ads.load.AdLoadCallback;
import app.ads.settings.AdsSettings;
import app.ads.state.AdRequestProvider;
import app.ads3.AdsManager;

import app.utils.AppUtils;

import checks.Checks;

import compat.BaseActivity;

import ipc.BaseProxy;

import numbers.NumberUtils;

import time.DurationSupport;
import time.TimeSpanUnit;

import wrappers.ObjectHandle;

/**
 * Loads and shows app-open ads and reports results through callback3. A loaded ad is kept for a
 * four-hour timeout.
 */
public final class AdLoadOperation extends AdLoaderBase {
    public final long timeout;
    public final AdLoadCallback callback3;

    public AdLoadOperation(AppUtils e, EditLambda editLambda) {
        super(e, editLambda);
        int flag = DurationSupport.initFlag;
        // Four-hour lifetime, returned as is by getTimeoutMillis.
        timeout = NumberUtils.toDuration(4L, TimeSpanUnit.HOURS);
        callback3 = new AdLoadCallback(this, 2);
    }

    @Override
    public final void prepare(Object value, AppUtils e) {
        OpenAd ad = (OpenAd) value;
        Intrinsics.f("ad", ad);
        // Set before display so that the holder sent in display carries this content callback.
        ad.callbackHolder.contentCallback = e;
    }

    @Override
    public final long getTimeoutMillis() {
        return timeout;
    }

    @Override
    public final void loadAd(AdRequestProvider adRequestProvider) {
        AdsManager manager = AdsManager.instance;
        final Context context = AdsManager.getContext();
        AdsSettings settings = AdsManager.getSettings();
        String adUnitId;
        // Debug mode always uses the fixed test unit id. Otherwise a missing configured id throws
        // before any request is read.
        if (settings.isDebugMode()) {
            adUnitId = "ca-app-pub-3940256099942544/9257395921";
        } else {
            adUnitId = settings.config.adUnitId;
            if (adUnitId == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
        }
        AdRequestData request = adRequestProvider.getRequest();
        Checks.notNull("Context cannot be null.", context);
        Checks.notNull("AdRequest cannot be null.", request);
        // Throws unless called on the main thread, so the whole method must run there.
        Checks.onMainThread("#008 Must be called on the main UI thread.");
        AdFlags.initialize(context);
        // Loading moves to the background executor only when both the gate and the backgroundLoad
        // flag are true. Otherwise it starts here, synchronously.
        if (((Boolean) LoadFlags.gate.get()).booleanValue()) {
            FlagKey flag = AdFlags.backgroundLoad;
            if (((Boolean) ClientRegistry.INSTANCE.flagReader.read(flag)).booleanValue()) {
                AdExecutors.BACKGROUND.execute(new IndexedRunnable(context, adUnitId, request, callback3, 7));
                return;
            }
        }
        new OpenAdLoader(context, adUnitId, request.payload, callback3).load();
    }

    @Override
    public final void display(Object value, BaseActivity activity) {
        OpenAd ad = (OpenAd) value;
        Intrinsics.f("ad", ad);
        try {
            // Writes the activity handle and then the callback holder, in that order, and sends
            // transaction code 4. A RemoteException is only logged and never reaches the caller.
            BaseProxy proxy = ad.proxy;
            ObjectHandle handle = new ObjectHandle(activity);
            CallbackHolder holder = ad.callbackHolder;
            Parcel parcel = proxy.obtainData();
            ParcelWriter.writeInterface(parcel, handle);
            ParcelWriter.writeInterface(parcel, holder);
            proxy.transact(parcel, 4);
        } catch (RemoteException e) {
            AdLog.warn(e);
        }
    }
}
