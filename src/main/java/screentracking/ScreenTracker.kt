package screentracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Lets the recommendation lib show at most one of its screens (review, recommended apps) each time the app
 * comes to the foreground.
 */
class ScreenTracker : DefaultLifecycleObserver {
    private var shown = false

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** True once per time in the foreground: the caller shows its screen. */
    @Synchronized
    fun tryShow(): Boolean = (!shown).also { shown = true }

    @Synchronized
    override fun onStop(owner: LifecycleOwner) {
        shown = false
    }
}
