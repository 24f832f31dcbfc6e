package app.ads.controller;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


/** When a rewarded ad's presentation ends, tells the target whether the user earned the reward. */
public final class RewardResultAction implements Function0<Unit> {
    public final Function1 target;
    public final int kind;
    public final AdHost owner;

    public RewardResultAction(Function1 target, int kind, AdHost owner) {
        this.target = target;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        target.invoke(owner.takeReward());
        return Unit.INSTANCE;
    }
}
