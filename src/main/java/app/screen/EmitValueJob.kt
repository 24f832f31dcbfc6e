/*
 * Emits the one stored value into the given collector when the job runs, then ends.
 */
package app.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class EmitValueJob(
    private val collector: FlowCollector<Any?>,
    private val value: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        collector.emit(value)
    }
}
