package app.ads.init;

import kotlin.Lazy;
import kotlin.LazyKt;

import D6.m_2;


import R1.Tracker;

public abstract class SharedInstances {
    /**
     * Every caller of getInstance reads through this single static holder.
     */
    public static final Lazy instance = LazyKt.lazy(new m_2(10));

    public static Tracker getInstance() {
        return (Tracker) instance.getValue();
    }
}
