package alarmservice;

/** The component AlarmService injects from. */
public interface ServiceComponent extends dagger.hilt.android.components.ServiceComponent {
}
