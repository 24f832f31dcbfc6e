/*
 * Relays feedback status events to collectors of events. On a FEEDBACK_SENT event it also stores
 * true under the sent key, which didSendFeedback reads back.
 */
package app.feedback

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.descriptor.StatusEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The feedback flow's events; a sent feedback is remembered ("didSendFeedback"), and no invitation follows. */
class FeedbackEvents(private val store: DataStore<Preferences>) {
    private val flow = MutableSharedFlow<StatusEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<StatusEvent> get() = flow

    fun post(event: StatusEvent) {
        // tryEmit never suspends: with no collector, or once 8 events wait for a slow one, this
        // event isn't delivered.
        flow.tryEmit(event)
        if (event.code == StatusEvent.FEEDBACK_SENT) {
            // Launched in the process scope, so the write isn't tied to the caller.
            ProcessLifecycleOwner.get().lifecycleScope.launch { store.edit { it[sentKey] = true } }
        }
    }

    /**
     * Returns false until the key has been written, including on a fresh store.
     */
    suspend fun didSendFeedback(): Boolean = store.data.first()[sentKey] == true

    @Suppress("UNCHECKED_CAST")
    private val sentKey get() = FeedbackRepository.didSendFeedbackKey as Preferences.Key<Boolean>
}
