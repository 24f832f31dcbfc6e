package scheduling;

/** The view models' texts holder (strings.StringResources) as the alarm screen's view model holds it. */
public interface AlarmScheduler {
}
