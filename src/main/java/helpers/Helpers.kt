/*
 * Builds CallThrottler instances that all share the "recommendation-lib-android" preference store.
 * The name, period, call limit and minimum interval are passed through unchanged, and the final
 * flag is always false.
 */
package helpers

import app.lifecycle.AppLifecycleManager
import app.lifecycle.CallThrottler
import kotlin.time.Duration
import storage.PreferenceStoreFactory

object Helpers {
    /** A throttler of the recommendation lib, kept in its store "recommendation-lib-android". */
    @JvmStatic
    @JvmName("createThrottler")
    fun createThrottler(
        manager: AppLifecycleManager,
        name: String,
        period: Duration,
        callLimit: Int,
        minInterval: Duration,
    ): CallThrottler = CallThrottler(
        PreferenceStoreFactory.create(manager.context, "recommendation-lib-android"),
        name,
        period,
        callLimit,
        minInterval,
        false,
    )
}
