package ads;

import J5.w_2;

/**
 * caseIndex selects the behaviour, and both branches return w_2.a.
 */
public final class AdsCallbackTask implements W5.a_2 {
    public final int caseIndex;
    public final h6.g_2 target;

    public AdsCallbackTask(final h6.g_2 target, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public Object a() {
        // Case 0 always calls target.j. Any other index calls it only when target.z() is true.
        switch (caseIndex) {
            case 0:
                w_2 unit = w_2.a;
                target.j(unit);
                return unit;
            default:
                final h6.g_2 that = target;
                if (that.z()) {
                    that.j(w_2.a);
                }
                return w_2.a;
        }
    }
}
