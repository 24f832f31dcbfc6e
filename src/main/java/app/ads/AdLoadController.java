package app.ads;

import app.billing.MethodReference;

import app.functions.EditLambda;
import app.functions.Invokable;

import app.jvm.Lambda;

import app.jvm.Intrinsics;

import androidx.lifecycle.W_2;

import androidx.lifecycle.q_2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.internal.measurement.D2_2;

import app.activity.BaseActivity;

import app.dispatch.Job;

import app.dispatch.CoroutineLaunchers;

import app.duration.Durations;

import app.errors.UnexpectedBranchException;

import java.util.LinkedHashSet;

import app.ads.state.AdFormat;
import app.ads.state.AppOpenFormat;
import app.ads.state.RewardedFormat;
import app.ads.state.RewardedInterstitialFormat;
import app.ads.state.InterstitialFormat;
import app.ads.state.ShowState;
import app.ads.state.ShowError;
import app.ads.state.ShowSuccess;

import app.ads.load.AdLoader;

import app.ads.timeout.LoadTimeout;
import app.ads.timeout.TimeoutAction;

import app.ads4.AdLoadOperation;

import app.ads3.AdsManager;
import app.ads3.DelayedAction;

import app.ui.MessageHelper;

import dialog.TextMessageDialog;

import app.time.Instants;
import app.time.InstantDate;

public final class AdLoadController {

    public final AdFormat request;
    public final Invokable adSource;
    public final Lambda callback;
    public final AdLoaderBase loader;
    public InstantDate lastLoadTime;
    
    public AdLoadController(AdFormat adFormat, Invokable source, EditLambda editLambda) {
        
        request = adFormat;
        adSource = source;
        callback = (Lambda) editLambda;
        
        com.google.ads.mediation.d_2 loadCallback = new com.google.ads.mediation.d_2(1, this);
        
        // Epoch zero until load() records a time, so a show delay computed before any load is
        // strongly negative and nothing waits.
        lastLoadTime = Instants.ofEpochMillis(0L);
        
        // Loaders report completion back through onAdLoadComplete via this reference.
        MethodReference completeHandler = new MethodReference(1, this, AdLoadController.class, "onAdLoadComplete", "onAdLoadComplete(Lcom/google/android/gms/ads/LoadAdError;)V", 0, 2);

        AdLoaderBase adLoader;
        // Each format gets its own loader type; an unrecognised format throws during construction.
        if (adFormat instanceof RewardedFormat) {
            adLoader = new AdLoader(loadCallback, completeHandler, ((RewardedFormat) adFormat).rewardCallback, (byte) 0);
        } else if (adFormat instanceof InterstitialFormat) {
            adLoader = new AdLoader(loadCallback, completeHandler);
        } else if (adFormat instanceof AppOpenFormat) {
            adLoader = new AdLoadOperation(loadCallback, completeHandler);
        } else {
            if (!(adFormat instanceof RewardedInterstitialFormat)) {
                throw new UnexpectedBranchException(0);
            }
            adLoader = new AdLoader(loadCallback, completeHandler, ((RewardedInterstitialFormat) adFormat).rewardCallback);
        }
        loader = adLoader;
    }
    
    public final void onAdLoadComplete(LoadAdError loadError) {
        AdsManager manager = AdsManager.instance;
        // The outcome for this format reaches AdsManager before anything else, on failure as well
        // as success.
        AdsManager.setAdConfig(request.getType(), loadError);
        if (loadError == null) {
            ShowState state = (ShowState) adSource.invoke();
            if (state instanceof ShowError) {
                reportError(((ShowError) state).adError);
            } else {
                if (state instanceof ShowSuccess) {
                    BaseActivity activity = ((ShowSuccess) state).activity;
                    AdsManager.resetClickTimer();
                    q_2 scope = W_2.f(activity);
                    InstantDate temp = this.lastLoadTime;     
                    // remaining is the show delay minus the time since load() began; a load that
                    // began 2 s ago with a 5 s delay leaves 3 s.
                    long remaining = Durations.plus(temp.minus(new InstantDate(D2_2.k("instant(...)"))), AdsManager.getSettings().adSettings.showDelay);
                    AdLoadTask task = new AdLoadTask(this, 1);
                    // Waits in a launched coroutine only while time remains; otherwise shows at
                    // once on the calling thread.
                    if (remaining > 0) {
                        CoroutineLaunchers.launch(scope, null, null, new DelayedAction(remaining, task, null), 3);
                    } else {
                        task.invoke();
                    }
                } else {
                    if (state == null) {
                        reportError(null);
                    } else {
                        throw new UnexpectedBranchException(0);
                    }
                }
            }
        } else {
            reportError(loadError);
        }
    }

    public final void reportError(AdError adError) {
        // The shown flag and the timeout are cleared before the callback runs, for every error
        // including a null one.
        AdsManager.adShown = false;
        LoadTimeout.INSTANCE.cancel();
        ((EditLambda) callback).invoke(adError);
    }

    public final void load() {
        ShowState state = (ShowState) adSource.invoke();
        if (state instanceof ShowError) {
            AdsManager manager = AdsManager.instance;
            AdError error = ((ShowError) state).adError;
            // The show error is wrapped as a load error so onAdLoadComplete records and reports
            // it; this returns before lastLoadTime is set or any request is made.
            onAdLoadComplete(new LoadAdError(69, error.b, "MError", error, null));
            return;
        } else {
            if (state instanceof ShowSuccess) {
                LoadTimeout timeout = LoadTimeout.INSTANCE;
                BaseActivity activity = ((ShowSuccess) state).activity;
                AdLoadTask task = new AdLoadTask(this, 0);
                // The timeout lives on a shared singleton, so starting one here cancels any
                // earlier timeout, including another controller's.
                Job previous = timeout.job;
                if (previous != null) {
                    previous.cancel(null);
                }
                timeout.job = null;
                timeout.job = CoroutineLaunchers.launch(W_2.f(activity), null, null, new TimeoutAction(task, null), 3);
                LinkedHashSet set = TextMessageDialog.shownKeys;
                String string = activity.getString(2131886647);
                Intrinsics.checkNotNullExpressionValue("getString(...)", string);
                MessageHelper.show(activity, "AdLoader", string);
            } else {
                // A null state skips the timeout and the message but still continues to load; any
                // other state type throws.
                if (state != null) {
                    throw new UnexpectedBranchException(0);
                }
            }
        }
        InstantDate.Companion.getClass();
        // Marks the start of the load; the show delay in onAdLoadComplete counts from here.
        lastLoadTime = new InstantDate(D2_2.k("instant(...)"));
        AdLoaderBase adLoader = loader;
        // An ad still inside its validity window is shown without a new request.
        if (adLoader.isValid()) {
            onAdLoadComplete(null);
        } else {
            adLoader.ad = null;
            adLoader.pending = true;
            adLoader.requestAd();
        }
    }
}
