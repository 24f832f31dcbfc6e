package app.state

import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The latest load outcome of each ad (by format, type or placement), for the no-fill check and debugging. */
object AdLoadStates {
    @JvmField
    val store = LoadStore()

    class LoadStore {
        val value: MutableMap<Any, FailedAdLoad> = LinkedHashMap()
        private val published = MutableStateFlow<Map<Any, FailedAdLoad>>(emptyMap())
        val changes: StateFlow<Map<Any, FailedAdLoad>> = published.asStateFlow()

        fun notifyChanged() {
            published.value = value.toMap()
        }
    }
}

/** A load's outcome: its error, or null after a success. */
data class FailedAdLoad(val error: LoadAdError?)
