package util

import android.util.Log
import app.device.TrackerProvider

object CoroutineUtils {
    /** A failure that must not stop the caller: logged, and recorded by the Tracker (Crashlytics) as a non-fatal. */
    @JvmStatic
    fun reportError(error: Throwable) {
        Log.d("halo_base_ui", error.toString(), error)
        TrackerProvider.tracker.logErrorData(error, emptyMap())
    }
}
