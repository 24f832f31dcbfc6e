package screentracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Lets the recommendation lib show at most one of its screens (review, recommended apps) each time the app
 * comes to the foreground.
 */
class ScreenTracker : DefaultLifecycleObserver {
    @Volatile
    private var shown = false

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** No screen of the lib was shown since the app came to the foreground. */
    fun isFree(): Boolean = !shown

    fun markShown() {
        shown = true
    }

    override fun onStop(owner: LifecycleOwner) {
        shown = false
    }
}
