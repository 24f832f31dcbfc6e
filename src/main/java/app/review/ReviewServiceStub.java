/*
 * Abstract base for local ReviewService implementations; it passes defaultFlags, set to 0 in the
 * static block, to BinderBase.
 */
package app.review;

import ipc.BinderBase;

public abstract class ReviewServiceStub extends BinderBase implements ReviewService {
    public static final int defaultFlags;

    protected ReviewServiceStub() {
        super(defaultFlags);
    }

    static {
        defaultFlags = 0;
    }
}
