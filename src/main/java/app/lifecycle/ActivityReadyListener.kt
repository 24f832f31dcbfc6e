package app.lifecycle

import androidx.appcompat.app.AppCompatActivity

/** Told when an activity of the app has been created (see AppLifecycleManager.activityListeners). */
fun interface ActivityReadyListener {
    fun onActivityReady(activity: AppCompatActivity)
}
