/*
 * Runs the alarm DAO against a real Room database under Robolectric. One test saves, replaces,
 * reads and deletes alarms with their repeat days, and counts how often the change listener fires.
 * The other writes a version-1 file by hand and checks that the migrations carry its alarm
 * forward. Both tests use the file alarms_db through open(), so the hand-made file must exist
 * before open() is called. A mutable Premium toggle is given to the DAO and switched mid-test to
 * show how reads depend on it.
 */
package app.alarms.db

import alarm.model.Alarm
import alarm.model.SleepType
import alarm.model.SoundType
import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.feature.FeatureListener
import app.toggle.FeatureToggle
import com.quanoria.android.apps.sleep.calculator.model.database.AlarmDatabase
import database.DatabaseListener
import java.time.DayOfWeek
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SATURDAY
import java.time.DayOfWeek.TUESDAY
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalTime
import migrations.AlarmMigrations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The alarms database through the program's DAO, built as SingletonProvider builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmDaoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * addListener drops every listener, so a change of on reaches the DAO only when it calls
     * isEnabled again on a later read.
     */
    private class Premium(var on: Boolean) : FeatureToggle {
        override fun isEnabled() = on
        override fun addListener(listener: FeatureListener) {}
    }

    /**
     * All four migrations are registered so that a file at version 1 can be upgraded step by step.
     * Main-thread queries are allowed because the tests call the DAO from runBlocking on the test
     * thread.
     */
    private fun open(): AlarmDatabase =
        Room.databaseBuilder(context, AlarmDatabase::class.java, "alarms_db")
            .addMigrations(AlarmMigrations.migration1, AlarmMigrations.migration2, AlarmMigrations.migration3, AlarmMigrations.migration4)
            .allowMainThreadQueries()
            .build()

    /**
     * The minute is always 30, so h = 7 gives 07:30. The days are copied into a LinkedHashSet,
     * which keeps their insertion order.
     */
    private fun alarm(id: String, h: Int, days: Set<DayOfWeek>, sound: SoundType, active: Boolean = true) =
        Alarm(id, LocalTime(h, 30), LinkedHashSet(days), sound, active, SleepType.WakeUp, true)

    /**
     * Counts the alarm_days rows directly, without the DAO, to see whether the day rows go when
     * their alarm goes.
     */
    private fun dayRows(db: AlarmDatabase): Int =
        db.query("SELECT COUNT(*) FROM alarm_days", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun alarmsWithTheirDaysAreWrittenReadAndDeleted() = runBlocking {
        val db = open()
        val premium = Premium(true)
        val dao = AlarmDao(db.getAlarmDao(), premium)
        // Only writes should notify the listener. The count is checked against the five write
        // calls at the end.
        var launches = 0
        // the application's listener: each change launches the scheduling job again
        dao.listeners as MutableSet += object : DatabaseListener {
            override fun launchLifecycleJob() { launches++ }
        }
        val a1 = alarm("a1", 7, setOf(MONDAY, FRIDAY), SoundType.Sound3)
        val a2 = alarm("a2", 9, setOf(SATURDAY), SoundType.Sound1)
        dao.saveAlarms(a1)
        dao.saveAlarms(a2)
        // The list is sorted by id so the check does not depend on the order getAllAlarms returns.
        assertEquals(listOf(a1, a2), dao.getAllAlarms().sortedBy { it.id })
        assertEquals(setOf(MONDAY, FRIDAY), dao.getAlarmById("a1")!!.repeatDays)

        val toggled = alarm("a1", 7, setOf(TUESDAY), SoundType.Sound3, active = false)
        // a1 is written again under the same id, its days changing from Monday and Friday to
        // Tuesday. Full equality on read shows the old day rows were replaced, not added to.
        dao.replaceAlarms(toggled)
        assertEquals(toggled, dao.getAlarmById("a1"))
        // without premium a premium sound reads back as the free one
        premium.on = false
        assertEquals(SoundType.Sound1, dao.getAlarmById("a1")!!.sound)

        dao.saveAlarm(a2) // deletes the alarm, and its days with it
        assertNull(dao.getAlarmById("a2"))
        // Only a1's single Tuesday row is left, since a2's Saturday row went with a2.
        assertEquals(1, dayRows(db))
        dao.deleteAllAlarms()
        assertEquals(emptyList<Alarm>(), dao.getAllAlarms())
        assertEquals(0, dayRows(db))
        // saveAlarms twice, replaceAlarms, saveAlarm and deleteAllAlarms make 5 notifications; the
        // reads add none.
        assertEquals(5, launches)
        db.close()
    }

    @Test
    fun anAlarmStoredInVersionOneSurvivesTheMigrations() = runBlocking {
        // This is the same path open() uses, so Room finds this file and upgrades it.
        val file = context.getDatabasePath("alarms_db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // Version 1 has no sound or sleep-type columns; the migrations must supply values for
            // them.
            execSQL("CREATE TABLE alarms (id TEXT NOT NULL, time TEXT NOT NULL, active INTEGER NOT NULL, PRIMARY KEY(id))")
            execSQL("CREATE TABLE alarm_days (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, alarm_id TEXT NOT NULL, day INTEGER NOT NULL)")
            execSQL("INSERT INTO alarms VALUES (?, ?, ?)", arrayOf("old", "06:45", 1))
            // Days are stored as the java.time numbers: 1 reads back as MONDAY and 5 as FRIDAY.
            execSQL("INSERT INTO alarm_days (alarm_id, day) VALUES (?, ?), (?, ?)", arrayOf("old", 1, "old", 5))
            // Setting the schema version to 1 makes Room run migrations 1 to 4 on open.
            version = 1
            close()
        }
        val db = open()
        val dao = AlarmDao(db.getAlarmDao(), Premium(false))
        // With premium off, the values absent in version 1 come out as Sound1 and SleepType.Sleep.
        assertEquals(listOf(Alarm("old", LocalTime(6, 45), setOf(MONDAY, FRIDAY), SoundType.Sound1, true, SleepType.Sleep, true)), dao.getAllAlarms())
        db.clearAllTables()
        assertEquals(0, dayRows(db) + dao.getAllAlarms().size)
        db.close()
    }
}
