package ads;

import app.duration.Durations;

/**
 * The "remove ads" offer stands (ads are on): the settings entry shows the ad-free duration its reward gives.
 * Equality and hash both depend only on duration.
 */
public final class NotActiveState {
    public final long duration;

    public NotActiveState(long duration) {
        this.duration = duration;
    }

    @Override
    public final String toString() {
        return "NotActive(duration=" + Durations.format(this.duration) + ")";
    }

    /**
     * Uses the same raw duration as equals, so equal states hash alike.
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(this.duration);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotActiveState)) {
            return false;
        }
        NotActiveState notActiveState = (NotActiveState) other;
        return this.duration == notActiveState.duration;
    }
}
