package consent

import android.app.Activity
import app.ads.state.AdFormat
import app.ads.state.AdType

/**
 * The one full-screen ad presentation of the process: its ad type, the activity it shows on, and what runs when
 * it ends (the caller's continuation). dismiss() ends it.
 */
class SharedHandler(val type: AdType, val activity: Activity, private val onDone: () -> Unit) {
    private var showing = false
    private var ended = false

    fun matches(format: AdFormat): Boolean = format.type == type

    /** Whether the ad is on screen now. */
    fun isShowing(): Boolean = showing

    fun setShowing(value: Boolean) {
        showing = value
    }

    fun dismiss() {
        if (active === this) active = null
        if (!ended) {
            ended = true
            onDone()
        }
    }

    companion object {
        @JvmStatic
        var active: SharedHandler? = null
    }
}
