package timer

import app.lifecycle.AppLifecycleManager
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/** The clock the front screen follows: the current instant once a second. */
class TimerHelper(@JvmField val lifecycleManager: AppLifecycleManager) {
    fun ticks(): Flow<Instant> = flow {
        while (true) {
            emit(Clock.System.now())
            delay(1.seconds)
        }
    }
}
