package billing;

/** Told whether the rewarded step's feature is available now. */
public interface BillingCallback {
    void onResult(boolean available);
}
