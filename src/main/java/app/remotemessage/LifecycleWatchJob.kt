package app.remotemessage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Each time the process comes to the foreground (STARTED), the handler looks for a message to show. */
class LifecycleWatchJob(
    private val owner: LifecycleOwner,
    private val handler: RemoteMessageHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, RemoteMessageJob(handler, null) as suspend CoroutineScope.() -> Unit)
    }
}
