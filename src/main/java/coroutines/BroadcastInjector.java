/*
 * Declares no members of its own; it only extends ReceiverComponent.
 */
package coroutines;

import alarmservice.ReceiverComponent;

public interface BroadcastInjector extends ReceiverComponent {
}
