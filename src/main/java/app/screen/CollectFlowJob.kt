/*
 * Collects the flow with collectLatest, so each new value cancels any block still running for the
 * previous one.
 */
package app.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CollectFlowJob(
    private val flow: Flow<Any?>,
    private val block: suspend (value: Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        flow.collectLatest(block)
    }
}
