package rewarded

/**
 * A feature unlock waiting for its rewarded ad: the feature's tag, whether to ask first (and show the success
 * dialog), whether to preload, and what runs when the flow is over (once).
 */
class PendingUnlock(
    @JvmField val featureId: String?,
    @JvmField val notifySuccess: Boolean,
    val preloadRewarded: Boolean,
    private val onDone: () -> Unit,
) {
    private var released = false

    /** The session's handle: releasing it ends the flow. */
    val handle: PendingUnlock get() = this

    fun release() {
        if (!released) {
            released = true
            onDone()
        }
    }
}
