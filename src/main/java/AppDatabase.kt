/*
 * Abstract Room database whose only member hands out the message DAO.
 */
import androidx.room.RoomDatabase
import my.solvovio.earlyedition.dao.MessageDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
}
