package app.device

import app.device.SuspendAction as EditFunction
import kotlinx.coroutines.CoroutineScope

/**
 * Runs each callback in set order and flattens their results; an empty set gives an empty list.
 */
internal suspend fun CoroutineScope.collectToList(eventQueue: Set<EditFunction>): List<*> {
    val allLogs = mutableListOf<Any?>()
    eventQueue.forEach {
        allLogs.addAll((it.run() as Map<*, *>).entries)
    }
    return allLogs
}
