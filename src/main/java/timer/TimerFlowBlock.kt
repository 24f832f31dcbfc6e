package timer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.datetime.Instant

/** The block of a channel flow that sends the helper's ticks. */
class TimerFlowBlock(private val helper: TimerHelper, completion: Continuation<*>?) : suspend (ProducerScope<Instant>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Instant>) {
        helper.ticks().collect { scope.send(it) }
    }
}
