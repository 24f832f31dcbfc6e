package callbacks;

/** What a dialog's answer runs: the delete-all confirmation and the like. */
public interface ConfirmCallback {
    Object invoke();
}
