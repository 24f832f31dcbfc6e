package lifecycle

import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.AppLifecycleManager

/** The activity the user sees, as the lifecycle manager tracks it. */
object ActivityTracker {
    /** The started activity in front; null before the app has started or when none is started. */
    @JvmStatic
    fun currentActivity(): AppCompatActivity? = AppLifecycleManager.instance?.currentActivity
}
