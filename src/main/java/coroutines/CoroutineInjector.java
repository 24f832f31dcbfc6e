/*
 * Declares no members of its own; it only extends ServiceComponent.
 */
package coroutines;

import alarmservice.ServiceComponent;

public interface CoroutineInjector extends ServiceComponent {
}
