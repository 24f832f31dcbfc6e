/*
 * Suspending block handed to withTransaction that writes one alarm row with its day list; kind 0
 * inserts it, and any other kind resolves component dependencies.
 */
package app.alarms.db

import alarm.model.DAlarm

public class AlarmQueryCoroutine(
    public val database: AlarmRepository,
    public val query: DAlarm,
    public val params: List<*>,
    public val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            0 -> AlarmTransactions.insertAlarmWithDays(database, query, params)
            else -> AlarmTransactions.resolveComponentDependencies(database, query, params)
        }
    }
}
