package app.alarms.db

import alarm.model.DAlarm
import androidx.room.CoroutinesRoom
import app.db.DbTask

/**
 * The DAO's two multi-step writes, run inside the caller's transaction (AlarmQueryCoroutine calls
 * them under the merged holder's name `AppUtils`).
 */
object AlarmTransactions {
    /** Inserts the alarm, then its days. */
    @JvmStatic
    suspend fun insertAlarmWithDays(dao: AlarmRepository, alarm: DAlarm, days: List<*>) {
        CoroutinesRoom.execute(dao.database, true, AlarmWriteTask(dao, alarm, 0))
        dao.insertAll(days)
    }

    /** Replaces the alarm: updates its row, deletes its days and inserts the given ones. */
    @JvmStatic
    suspend fun resolveComponentDependencies(dao: AlarmRepository, alarm: DAlarm, days: List<*>) {
        CoroutinesRoom.execute(dao.database, true, AlarmWriteTask(dao, alarm, 1))
        CoroutinesRoom.execute(dao.database, true, DbTask(dao, alarm.id, 4))
        dao.insertAll(days)
    }
}
