package services;

import app.billing.BillingManager;
import app.lifecycle.AppLifecycleManager;

import billing.PurchaseState;

/** The app-wide objects the injection code hands on. */
public final class AppServices {
    private AppServices() {
    }

    public static AppLifecycleManager lifecycle() {
        AppLifecycleManager manager = AppLifecycleManager.instance;
        if (manager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return manager;
    }

    /** The premium / ad-free purchase state (made by the billing lib at App start). */
    public static PurchaseState dispatcher() {
        BillingManager manager = BillingManager.instance;
        if (manager == null) {
            throw new IllegalArgumentException("Billing lib not initialized");
        }
        return manager.purchaseState();
    }
}
