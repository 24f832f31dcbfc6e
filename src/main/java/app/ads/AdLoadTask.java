package app.ads;

import app.errors.UnexpectedBranchException;

import app.lang.UnitValue;

import app.jvm.Intrinsics;

import app.activity.BaseActivity;

import app.ads.timeout.LoadTimeout;

import app.ads.state.ShowState;

import app.ads.state.ShowError;

import app.ads.state.ShowSuccess;

import app.ads3.AdsManager;

import app.functions.Invokable;

public final class AdLoadTask implements Invokable {

    /**
     * 0 reports a load timeout; any other value shows the loaded ad or reports why it cannot.
     */
    public final int kind;
    public final AdLoadController owner;

    public AdLoadTask(AdLoadController controller, int i) {
        this.kind = i;
        this.owner = controller;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        AdLoadController owner = this.owner;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter("this$0", owner);
                AdsManager manager = AdsManager.instance;
                // The timeout takes the same error path as a failed load.
                owner.onAdLoadComplete(AdsManager.createErrorResult("Timeout"));
                return unit;
            default:
                Intrinsics.checkNotNullParameter("this$0", owner);
                // The pending timeout is cancelled first so it cannot report after showing begins.
                LoadTimeout.INSTANCE.cancel();
                ShowState state = (ShowState) owner.adSource.invoke();
                if (state instanceof ShowError) {
                    owner.reportError(((ShowError) state).adError);
                } else {
                    if (!(state instanceof ShowSuccess)) {
                        // A null state is reported as an error with no detail; any other unknown
                        // state type throws.
                        if (state == null) {
                            owner.reportError(null);
                        } else {
                            throw new UnexpectedBranchException(0);
                        }
                    } else {
                        BaseActivity activity = ((ShowSuccess) state).activity;
                        owner.loader.show(activity);
                    }
                }
                return unit;
        }
    }
}
