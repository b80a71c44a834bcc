/*
 * Provides one shared Room database holding notifications, messages, topics, timetables and course
 * classes, and hands out a DAO for each. getInstance builds it lazily with double-checked locking,
 * and destroyInstance closes it and clears the field so the next getInstance builds a fresh one.
 */
package my.solvovio.earlyedition.repository.local.roomdatabase

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import my.solvovio.earlyedition.dao.CourseClassDao
import my.solvovio.earlyedition.dao.MessageDao
import my.solvovio.earlyedition.dao.NotificationDao
import my.solvovio.earlyedition.dao.TimetableDao
import my.solvovio.earlyedition.dao.TopicDao
import my.solvovio.earlyedition.model.Message
import my.solvovio.earlyedition.model.Notification
import my.solvovio.earlyedition.model.Topic
import my.solvovio.earlyedition.model.timetable.CourseClass
import my.solvovio.earlyedition.model.timetable.Timetable

@Database(entities = [Notification::class, Message::class, Topic::class, Timetable::class, CourseClass::class], version = 1, exportSchema = false)
abstract class SolvovioRoomDatabase : RoomDatabase() {

    abstract fun notificationDao() : NotificationDao
    abstract fun topicDao() : TopicDao
    abstract fun messageDao() : MessageDao
    abstract fun timetableDao() : TimetableDao
    abstract fun courseClassDao() : CourseClassDao

    companion object {
        /**
         * Volatile so that a database assigned inside the lock is seen by threads that read the
         * field without taking the lock.
         */
        @Volatile
        private var INSTANCE: SolvovioRoomDatabase? = null

        fun getInstance(context: Context): SolvovioRoomDatabase {
            return INSTANCE ?: kotlin.run {
                // The null check is repeated inside the lock so that two threads that both saw
                // null build only one database. The application context is passed so the database
                // does not keep an Activity alive.
                synchronized(this) {
                    // Schema changes wipe the local data instead of migrating it
                    INSTANCE = INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        SolvovioRoomDatabase::class.java,
                        "solvovio_room_database"
                    ).fallbackToDestructiveMigration()
                        .build()
                }

                return INSTANCE!!
            }
        }

    }

    fun destroyInstance() {
        INSTANCE?.close()
        INSTANCE = null
    }
}
