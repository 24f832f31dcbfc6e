package adverts;

/**
 * The ad-free purchase as the ads lib sees it (the billing lib's purchase state implements this): whether the
 * user has bought "no ads", and a listener told when that changes.
 */
public interface PurchaseState {
    boolean isAdFree();

    void observe(Listener listener);

    interface Listener {
        void onPurchaseStateChanged();
    }
}
