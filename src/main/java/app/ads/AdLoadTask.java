/*
 * Runs one of two steps of an AdLoadController, chosen by kind. Kind 0 is the timeout action,
 * which completes the owner's load with a "Timeout" error. Any other kind is the show action: it
 * cancels the timeout, then shows the loader's ad in the current activity, or reports the show
 * error, or reports null when there is no show state.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;





import app.ads.timeout.LoadTimeout;

import app.ads.state.ShowState;

import app.ads.state.ShowError;

import app.ads.state.ShowSuccess;

import app.ads.manager.AdsManager;


public final class AdLoadTask implements Function0 {

    public final int kind;
    public final AdLoadController owner;

    public AdLoadTask(AdLoadController controller, int i) {
        this.kind = i;
        this.owner = controller;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        AdLoadController owner = this.owner;
        // load() schedules kind 0 under TimeoutAction; onAdLoadComplete runs kind 1, either
        // directly or after the remaining preload delay.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                AdsManager manager = AdsManager.instance;
                owner.onAdLoadComplete(AdsManager.loadAdError("Timeout"));
                return unit;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Cancelled before showing, so the timeout task no longer completes this load.
                LoadTimeout.INSTANCE.cancel();
                ShowState state = (ShowState) owner.adSource.invoke();
                if (state instanceof ShowError) {
                    owner.reportError(((ShowError) state).adError);
                } else {
                    if (!(state instanceof ShowSuccess)) {
                        if (state == null) {
                            owner.reportError(null);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        AppCompatActivity activity = ((ShowSuccess) state).activity;
                        // show() reports its own failures to the full-screen callback instead of
                        // throwing.
                        owner.loader.show(activity);
                    }
                }
                return unit;
        }
    }

    /** Runs the task (as DelayedAction calls it). */
    public final Object execute() {
        return invoke();
    }
}
