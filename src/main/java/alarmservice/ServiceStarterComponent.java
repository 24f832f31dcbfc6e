package alarmservice;

/** The component ServiceStarter injects from (the root component). */
public interface ServiceStarterComponent {
}
