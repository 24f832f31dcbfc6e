package adconfig;

/** Told when a rewarded ad flow is over without a success dialog to wait for. */
public interface AdCallback {
    void onDismiss();
}
