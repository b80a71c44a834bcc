/*
 * Stores the list of subscribed calendars locally and reads it back. saveSubscribedCalendarList
 * wipes the table and inserts the given list inside one transaction, while
 * getSubscribedCalendarList reads every row back. Both open the database through the shared
 * DatabaseManager and close it in finally. Neither method throws: errors are logged or swallowed
 * and show up only as a false result or a shorter list. createTable and dropTable only return SQL
 * for the caller to run.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.database.Cursor
import android.util.Log

import java.util.ArrayList

import my.solvovio.earlyedition.dto.SubscribedCalendar

object SubscribedCalendarRepo {
    private var database = DatabaseManager.getInstance()

    /**
     * The column order here fixes the cursor indexes used when reading: _id is 0, code 1, name 2
     * and ordering 3.
     */
    fun createTable(): String {
        /*
            - code TEXT
            - name TEXT
            - ordering INTEGER
        */
        return "CREATE TABLE IF NOT EXISTS " + SubscribedCalendarTable.TABLE_NAME + " (" +
            SubscribedCalendarTable.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            SubscribedCalendarTable.COLUMN_CODE + " TEXT," +
            SubscribedCalendarTable.COLUMN_NAME + " TEXT," +
            SubscribedCalendarTable.COLUMN_ORDERING + " INTEGER);"
    }

    fun dropTable(): String {
        return "DROP TABLE IF EXISTS " + SubscribedCalendarTable.TABLE_NAME
    }

    fun saveSubscribedCalendarList(subscribedCalendarList: List<SubscribedCalendar>): Boolean {
        var success = false
        val db = database.openDatabase()

        val sqlColumn =
            SubscribedCalendarTable.COLUMN_CODE + ", " +
                    SubscribedCalendarTable.COLUMN_NAME + ", " +
                    SubscribedCalendarTable.COLUMN_ORDERING

        val insertSQL = "INSERT INTO " + SubscribedCalendarTable.TABLE_NAME + " (" +
            sqlColumn +
            ") VALUES (?,?,?);"

        val deleteSQL = "DELETE FROM " + SubscribedCalendarTable.TABLE_NAME

        val insertStatement = db.compileStatement(insertSQL)
        val deleteTableStatement = db.compileStatement(deleteSQL)
        try {
            // Deleting and inserting in one transaction means a failure partway through leaves the
            // previous list in place. An empty input list commits an empty table and returns true.
            db.beginTransactionNonExclusive()
            deleteTableStatement.clearBindings()
            deleteTableStatement.execute()

            for (s in subscribedCalendarList) {
                insertStatement.clearBindings()
                insertStatement.bindString(1, s.code)
                insertStatement.bindString(2, s.name)
                insertStatement.bindLong(3, s.ordering.toLong())
                insertStatement.execute()
            }

            db.setTransactionSuccessful()
            db.endTransaction()
            success = true

        } catch (e: Exception) {
            // Ending the transaction here without marking it successful rolls back the delete. The
            // inner try keeps an error from this cleanup from escaping.
            try {
                if (db.inTransaction()) db.endTransaction()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }
        } finally {
            try {
                insertStatement.close()
                deleteTableStatement.close()
                database.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }

        }
        return success
    }

    fun getSubscribedCalendarList(): List<SubscribedCalendar> {
        val subscribedCalendarList = ArrayList<SubscribedCalendar>()
        val SQL = "SELECT * FROM " + SubscribedCalendarTable.TABLE_NAME

        val db = database.openDatabase()
        try {
            val cursor: Cursor = db.rawQuery(SQL, null)
            // An empty table skips the loop and returns an empty list.
            if (cursor.moveToFirst()) {
                do {
                    // A row that fails to read is logged and skipped, so the rest of the list is
                    // still returned.
                    try {
                        val s = SubscribedCalendar()
                        s.code = cursor.getString(1)
                        s.name = cursor.getString(2)
                        s.ordering = cursor.getInt(3)
                        subscribedCalendarList.add(s)

                    } catch (e: Exception) {
                        Log.e("Error", "retrieve sub list", e)
                    }

                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())
        } finally {
            try {
                database.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }

        }
        return subscribedCalendarList
    }

    /**
     * Nested holder for this table's names; both the SQL builders and the insert in this repo take
     * their names from here.
     */
    object SubscribedCalendarTable {
        val TABLE_NAME = "SubscribedCalendar"

        val COLUMN_ID = "_id"
        val COLUMN_CODE = "code"
        val COLUMN_NAME = "name"
        val COLUMN_ORDERING = "ordering"
    }

}
