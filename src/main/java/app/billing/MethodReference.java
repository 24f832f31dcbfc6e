/*
 * Wraps a bound one-argument call so that a load controller can hold it as a Kotlin Function1 and
 * run it later. invoke casts the stored receiver and argument according to index and returns Unit.
 * toString gives an Owner::name label.
 */
package app.billing;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ads.AdLoadController;
import app.ads.controller.AdHost;
import app.ads.load.InterstitialController;

/**
 * A reference to a one-argument method of the ads lib, as the load controllers keep their completion handlers:
 * index 2 AdLoadController.onAdLoadComplete, 3 InterstitialController.finishWithLog, 4 AdHost.finish.
 */
public final class MethodReference extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;
    public final int index;

    public MethodReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int index) {
        super(arity);
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.index = index;
    }

    @Override
    public Unit invoke(Object argument) {
        // Any index other than 2 or 3 takes the default branch and casts receiver to AdHost; a
        // receiver or argument of the wrong type throws ClassCastException here, not at
        // construction.
        switch (index) {
            case 2:
                ((AdLoadController) receiver).onAdLoadComplete((LoadAdError) argument);
                break;
            case 3:
                ((InterstitialController) receiver).finishWithLog((AdError) argument);
                break;
            default:
                ((AdHost) receiver).finish((AdError) argument);
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        // With owner AdHost and name "finish" this prints AdHost::finish.
        return owner.getSimpleName() + "::" + name;
    }
}
