package app.lifecycle

import kotlinx.coroutines.Job

/** The lifecycle lib's low-memory watcher: the memory check running now, cleared when it ends. */
class LowMemoryChecker {
    @JvmField var checkJob: Job? = null
}
