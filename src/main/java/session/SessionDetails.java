/*
 * Holds a session identifier as an immutable value, with equality, hash and text form all taken
 * from that one string.
 */
package session;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        return object instanceof SessionDetails ? Intrinsics.areEqual(this.sessionId, ((SessionDetails)object).sessionId) : false;
    }

    @Override
    public final int hashCode() {
        // equals accepts two null ids, but this throws NullPointerException when sessionId is
        // null.
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ')';
    }
}
