/*
 * Holds a clock and per-transport-context backoff policies, and computes how long to wait before
 * retrying a job; equality and hashing use both fields.
 */
package app.scheduler;

import app.time.Clock;

import app.transport.TransportContext;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock clock, HashMap hashMap) {
        this.clock = clock;
        this.values = hashMap;
    }

    public final long computeDelay(TransportContext transportContext, long l, int n) {
        // Time remaining until the target time l by the injected clock; negative once l has
        // passed.
        long l2 = l - this.clock.getTime();
        BackoffPolicy backoffPolicy = (BackoffPolicy)this.values.get(transportContext);
        l = backoffPolicy.baseDelay;
        // Scale factor: log(10000) divided by the log of the base delay (at least 2) times n - 1,
        // never below 1. For example, base 1000 ms and n = 2 give 9.21 / 6.91 ≈ 1.33, so the delay
        // is 1000 × 3 × 1.33 ≈ 4000 ms before the bounds below.
        double d = Math.max(1.0, Math.log(10000.0) / Math.log((double)((l > 1L ? l : 2L) * (long)(n - 1))));
        n = n - 1;
        // exponential backoff, at least the time left until l, capped at the policy's maximum
        return Math.min(Math.max((long)((double)l * Math.pow(3.0, n) * d), l2), backoffPolicy.maxDelay);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof SchedulerConfig) {
            SchedulerConfig other = (SchedulerConfig)object;
            if (!this.clock.equals(other.clock)) return false;
            boolean bl = this.values.equals(other.values);
            if (!bl) return false;
            return true;
        }
        return false;
    }

    public String toString() {
        return "SchedulerConfig{clock=" + String.valueOf(this.clock) + ", values=" + String.valueOf(this.values) + "}";
    }

    public int hashCode() {
        int n = this.clock.hashCode();
        return n = (n ^ 0xF4243) * 1000003 ^ this.values.hashCode();
    }
}
