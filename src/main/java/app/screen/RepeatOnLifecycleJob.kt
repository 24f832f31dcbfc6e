/*
 * Each time the fragment's view lifecycle reaches STARTED, collects the flow through
 * CollectFlowJob, and cancels that collection when the lifecycle drops below STARTED. The call
 * suspends until the lifecycle is destroyed.
 */
package app.screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class RepeatOnLifecycleJob(
    private val owner: ViewModelFragment<*>,
    private val flow: Flow<Any?>,
    private val block: suspend (value: Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, CollectFlowJob(flow, block))
    }
}
