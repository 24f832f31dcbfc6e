/*
 * Room-backed access to alarms. Reads map each alarm row and its days into an Alarm, stamped with
 * the feature toggle state read just before the query. Writes first turn an Alarm into entity rows
 * with AlarmMapper. They then run either through withTransaction with AlarmQueryCoroutine, or
 * through a task that runs directly inside an open transaction and otherwise on Room's transaction
 * executor. Every write, and every toggle change reported through onFeatureChanged, ends with
 * notifyListeners. The constructor registers the DAO with the toggle.
 */
package app.alarms.db

import alarm.model.Alarm
import alarm.model.DAlarmWithDays
import android.os.CancellationSignal
import app.collections.CollectionUtils
import app.feature.FeatureListener
import app.mapping.AlarmMapper
import app.tasks.DatabaseTask
import app.toggle.FeatureToggle
import db.DatabaseManager
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

public class AlarmDao(
    public val database: AlarmRepository,
    public val connection: FeatureToggle,
) : FeatureListener, DatabaseManager {
    /**
     * Each listener here is called by notifyListeners after every write and toggle change.
     */
    @JvmField public val listeners: Set<AlarmsListener> = CollectionUtils.newSet()

    init {
        // Registering in init means toggle changes reach onFeatureChanged from construction
        // onward.
        connection.addListener(this)
    }

    public suspend fun saveAlarms(alarm: Alarm) {
        val (dalarm, ddays) = AlarmMapper.toEntities(alarm)
        // Kind 0 selects insertAlarmWithDays, so the alarm row and its day rows are written in one
        // transaction.
        database.database.withTransaction(AlarmQueryCoroutine(database, dalarm, ddays, 0))
        notifyListeners()
    }

    override fun onFeatureChanged() {
        notifyListeners()
    }

    public suspend fun getAlarmById(id: String): Alarm? {
        val enabled = connection.isEnabled()
        // One bind argument, bound at index 1 because SQLite parameter indices start at 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM alarms WHERE alarms.id = ?", 1)
        query.bindString(1, id)
        val signal = CancellationSignal()
        // The true flag runs the read in a transaction, and a null result, meaning no matching
        // row, makes the method return null.
        val alarmWithDays = CoroutinesRoom.execute(
            database.database,
            true,
            signal,
            AlarmWithDaysQuery(database, query, 0)
        ) as DAlarmWithDays?
        return alarmWithDays?.let { AlarmMapper.toAlarm(it.alarm, it.days, enabled) }
    }

    public suspend fun getAllAlarms(): List<Alarm> {
        val enabled = connection.isEnabled()
        // Zero bind arguments, since every row in the table is read.
        val query = RoomSQLiteQuery.acquire(
            "SELECT `alarms`.`id` AS `id`, `alarms`.`sound` AS `sound`, `alarms`.`time` AS `time`, `alarms`.`active` AS `active`, `alarms`.`sleep_type` AS `sleep_type` FROM alarms",
            0
        )
        val signal = CancellationSignal()
        // The cast to Iterable relies on mode 1 producing a list, unlike mode 0 above, which
        // yields one row or null.
        val alarmsWithDays = CoroutinesRoom.execute(
            database.database,
            true,
            signal,
            AlarmWithDaysQuery(database, query, 1)
        ) as Iterable<DAlarmWithDays>
        // An empty table gives an empty list.
        return alarmsWithDays.map {
            AlarmMapper.toAlarm(it.alarm, it.days, enabled)
        }
    }

    public fun notifyListeners() {
        // Listeners are called one by one on the caller's thread, after the write has finished.
        for (listener in listeners) {
            listener.onAlarmsChanged()
        }
    }

    public suspend fun saveAlarm(alarm: Alarm) {
        // Only the alarm row is written; the day rows from the mapper are dropped.
        val (dalarm, _) = AlarmMapper.toEntities(alarm)
        val task = AlarmWriteTask(database, dalarm, 2)
        val db = database.database
        // Run directly inside an open transaction, otherwise on the transaction dispatcher
        if (db.isOpen && db.inTransaction()) {
            task.call()
        } else {
            withContext(db.transactionExecutor.asCoroutineDispatcher()) {
                task.call()
            }
        }
        // Listeners fire whichever path ran the task.
        notifyListeners()
    }

    public suspend fun deleteAllAlarms() {
        val task = DatabaseTask(3, database)
        val db = database.database
        // Run directly inside an open transaction, otherwise on the transaction dispatcher
        if (db.isOpen && db.inTransaction()) {
            task.call()
        } else {
            withContext(db.transactionExecutor.asCoroutineDispatcher()) {
                task.call()
            }
        }
        notifyListeners()
    }

    public suspend fun replaceAlarms(alarm: Alarm) {
        val (dalarm, ddays) = AlarmMapper.toEntities(alarm)
        // Kind 1 routes to resolveComponentDependencies rather than the plain insert used by
        // saveAlarms.
        database.database.withTransaction(AlarmQueryCoroutine(database, dalarm, ddays, 1))
        notifyListeners()
    }
}
