/*
 * Declares no members of its own; it only extends ServiceStarterComponent.
 */
package coroutines;

import alarmservice.ServiceStarterComponent;

public interface ServiceLevelInjector extends ServiceStarterComponent {
}
