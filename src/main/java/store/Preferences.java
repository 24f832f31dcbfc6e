package store;

import billing.PurchaseState;

/** The billing lib as the volume dialog holds it: only the purchase state. */
public interface Preferences {
    PurchaseState purchaseState();
}
