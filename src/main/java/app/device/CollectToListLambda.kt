/*
 * Runs each action in turn and gathers the Map entries each returns into one list.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectToList(eventQueue: Set<SuspendAction>): List<*> {
    val allLogs = mutableListOf<Any?>()
    eventQueue.forEach {
        allLogs.addAll((it.run() as Map<*, *>).entries)
    }
    return allLogs
}
