/*
 * A suspendable action taking only its continuation; Tracker.setListener accepts one.
 */
package app.device;

import kotlin.coroutines.Continuation;


public interface SuspendAction {
    Object run(Continuation completion);
}
