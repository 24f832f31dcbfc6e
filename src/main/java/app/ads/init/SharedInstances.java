package app.ads.init;

import D6.m_2;

import J5.l_2;

import R1.Tracker;

public abstract class SharedInstances {
    /**
     * Every caller of getInstance reads through this single static holder.
     */
    public static final l_2 instance = y4.b_2.I(new m_2(10));

    public static Tracker getInstance() {
        return (Tracker) instance.getValue();
    }
}
