/*
 * Reads and deletes rows of the event file table, and builds the SQL text that creates and drops
 * that table. Each public read or delete gets the database from the shared DatabaseManager and
 * calls closeDatabase in a finally block, so each open is paired with a close even when the work
 * fails. The two-argument delete works on a database the caller already holds and leaves closing
 * it to the caller. Errors are logged or turned into a false result rather than thrown. Date text
 * is parsed with the formatter held in iso8601Format.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.database.sqlite.SQLiteDatabase
import android.util.Log

import java.text.ParseException
import java.util.ArrayList

import my.solvovio.earlyedition.dto.EventFile
import my.solvovio.earlyedition.util.AppConstant

object EventFileRepo {
    private var databaseManager: DatabaseManager = DatabaseManager.getInstance()
    internal var iso8601Format = AppConstant.DATE_FORMATTER

    fun getEventFileList(eventId: Any): List<EventFile> {
        val list = ArrayList<EventFile>()
        val sql = "SELECT " + EventFileTable.COLUMN_ID + ", " +
                EventFileTable.COLUMN_EVENT + ", " +
                EventFileTable.COLUMN_FILE_TITLE + ", " +
                EventFileTable.COLUMN_FILE_TYPE + ", " +
                EventFileTable.COLUMN_FILE_URL + ", " +
                EventFileTable.COLUMN_DATE_CREATED +
                " FROM " + EventFileTable.TABLE_NAME +
                " WHERE " + EventFileTable.COLUMN_EVENT + "=?"


        val db = databaseManager.openDatabase()
        try {
            // eventId is bound through its toString text, so an Int 7 is passed as "7".
            val cursor = db.rawQuery(sql, arrayOf(eventId.toString()))
            if (cursor.moveToFirst()) {
                do {
                    try {
                        val eventFile = EventFile()
                        // Indices 0 to 5 follow the column order of the SELECT above, so
                        // reordering that list means changing these reads too.
                        eventFile.id = cursor.getInt(0)
                        eventFile.event = cursor.getInt(1)
                        eventFile.fileTitle = cursor.getString(2)
                        eventFile.fileType = cursor.getString(3)
                        eventFile.fileUrl = cursor.getString(4)
                        eventFile.dateCreated = iso8601Format.parse(cursor.getString(5))

                        list.add(eventFile)
                    } catch (e: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }

                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }
        }
        return list
    }

    fun deleteAllEventFile(): Boolean {
        val db = databaseManager.openDatabase()
        val deleteQuery = "DELETE FROM " + EventFileTable.TABLE_NAME
        val statement = db.compileStatement(deleteQuery)

        var b: Boolean
        try {
            // If execute throws, endTransaction runs without setTransactionSuccessful having been
            // called, and the outer catch turns the error into false.
            db.beginTransactionNonExclusive()
            try {
                statement.clearBindings()
                statement.execute()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            // This is reached only when the inner block finished without throwing.
            b = true
        } catch (e: Exception) {
            b = false
        } finally {
            statement.close()
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error", "Error closng dbase")
            }

        }
        return b
    }

    /**
     * Neither opens nor closes db, because the caller owns it. This lets the delete run inside
     * work that already holds the connection.
     */
    fun deleteEventFileByEvent(eventId: Int, db: SQLiteDatabase): Boolean {
        val deleteQuery = ("DELETE FROM " + EventFileTable.TABLE_NAME + " WHERE " +
                EventFileTable.COLUMN_EVENT + "=?")

        val statement = db.compileStatement(deleteQuery)
        var b: Boolean
        try {
            db.beginTransactionNonExclusive()
            try {
                statement.clearBindings()
                // The id is bound as the single placeholder; for example, 7 removes every file row
                // whose Event value is 7.
                statement.bindLong(1, eventId.toLong())
                statement.execute()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            b = true
        } catch (e: Exception) {
            b = false
        } finally {
            statement.close()
        }

        return b
    }

    /**
     * Wraps the two-argument version in an openDatabase and closeDatabase pair, returning its
     * result unchanged.
     */
    fun deleteEventFileByEvent(eventId: Int): Boolean {
        val db = databaseManager.openDatabase()
        try {
            return deleteEventFileByEvent(eventId, db)
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error", "Error closing dbase")
            }
        }
    }

    /**
     * Only returns the SQL, and the caller must execute it. The Event column references the event
     * table's id with ON DELETE CASCADE. dateCreated falls back to CURRENT_TIMESTAMP when an
     * insert leaves it out.
     */
    fun createTable(): String {
        return "CREATE TABLE IF NOT EXISTS " + EventFileTable.TABLE_NAME + "(" +
                EventFileTable.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                EventFileTable.COLUMN_EVENT + " INTEGER NOT NULL REFERENCES " +
                EventTable.TABLE_NAME + "(" + EventTable.COLUMN_ID + ") ON DELETE CASCADE, " +
                EventFileTable.COLUMN_FILE_TITLE + " TEXT, " +
                EventFileTable.COLUMN_FILE_TYPE + " TEXT, " +
                EventFileTable.COLUMN_FILE_URL + " TEXT, " +
                EventFileTable.COLUMN_DATE_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP);"
    }

    /**
     * Returns the SQL text only; nothing is run here.
     */
    fun dropTable(): String {
        return "DROP TABLE IF EXISTS " + EventFileTable.TABLE_NAME
    }
}
