package alarmservice;

/** The component AutoStart injects from (the root component). */
public interface ReceiverComponent {
}
