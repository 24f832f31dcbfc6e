package billinglib

/** Marks the billing lib as initialised (App.onCreate sets it once per process). */
class BillingLibrary(@JvmField val kind: Int) {
    companion object {
        @JvmField var instance: BillingLibrary? = null
    }
}
