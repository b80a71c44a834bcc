/*
 * Defines the SQLite schema for the SubscribedCalendar table, where each row holds a code, a name
 * and an integer ordering, and provides the two hooks that build it. onCreate runs the CREATE
 * statement, and onUpgrade drops the table and recreates it empty, so every stored row is lost
 * whenever the upgrade runs.
 */
package my.solvovio.earlyedition.repository.local.database

import android.database.sqlite.SQLiteDatabase
import android.util.Log

object SubscribedCalendarTable {

    val TABLE_NAME = "SubscribedCalendar"
    val COLUMN_ID = "_id"
    val COLUMN_CODE = "code"
    val COLUMN_NAME = "name"
    val COLUMN_ORDERING = "ordering"

    /**
     * IF NOT EXISTS turns the statement into a no-op when the table is already there, so repeated
     * calls to onCreate do not throw.
     */
    val CREATE_SUBSCRIBED_CALENDAR_TABLE = ("CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + COLUMN_CODE + " TEXT,"
            + COLUMN_NAME + " TEXT,"
            + COLUMN_ORDERING + " INTEGER);")

    fun onCreate(database: SQLiteDatabase) {
        database.execSQL(CREATE_SUBSCRIBED_CALENDAR_TABLE)
    }

    fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.w(NotificationTable::class.java.name,
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data")
        // The drop must come before the create, because the create is a no-op on an existing table
        // and would keep the old columns. Any exception is only logged, so the caller never learns
        // whether the table was rebuilt.
        try {
            database.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
            database.execSQL(CREATE_SUBSCRIBED_CALENDAR_TABLE)
        } catch(ex: Exception) {
            Log.e("onUpgrade dept table:", ex.toString())
        }
    }

}
