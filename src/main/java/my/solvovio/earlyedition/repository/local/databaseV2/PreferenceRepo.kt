/*
 * Keeps a small SQLite table of per-category notification switches plus one hide-read switch, and
 * reads and writes it through a shared DatabaseManager. onCreate runs the createTable DDL and
 * seeds category rows 0 to 7 and row 999, all set to 1. The update methods write 1 or 0 to one id
 * at a time, each in its own transaction, and the query methods collect ids or values by raw SQL.
 * Each read or write method after onCreate opens the database itself and closes it in a finally
 * block, and exceptions raised while running the SQL are logged rather than thrown.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.util.Log

import java.text.DateFormat

import my.solvovio.earlyedition.util.AppConstant

object PreferenceRepo {

    /**
     * Fetched once when the object initializes; every read and update below pairs openDatabase
     * with closeDatabase on it in a finally block.
     */
    private var databaseManager: DatabaseManager = DatabaseManager.getInstance()
    internal var iso8601Format: DateFormat = AppConstant.DATE_FORMATTER

    /**
     * Builds the DDL string only, and onCreate executes it. _id is INTEGER PRIMARY KEY, so each id
     * holds at most one row, which the single-value reads below depend on.
     */
    fun createTable(): String {
        return "CREATE TABLE IF NOT EXISTS " + PreferencesTable.TABLE_NAME +
                "(" +
                "${PreferencesTable.COLUMN_ID} INTEGER PRIMARY KEY, " +
                "${PreferencesTable.COLUMN_PREF_DESC} TEXT, " +
                "${PreferencesTable.COLUMN_USER} TEXT, " +
                "${PreferencesTable.COLUMN_PREF_VALUE} INTEGER" +
                ");"
    }

    /**
     * Needs a table with no seeded rows: the inserts give explicit ids, so a second run would hit
     * the primary key once the table exists. The user column is left null in every seeded row.
     */
    fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTable())
        // Shared column list for the remaining inserts; it names the same three columns as the id
        // 7 insert above it.
        val table = PreferencesTable.COLUMN_ID + ", " +
                PreferencesTable.COLUMN_PREF_DESC + ", " +
                PreferencesTable.COLUMN_PREF_VALUE

        db.execSQL("INSERT INTO ${PreferencesTable.TABLE_NAME} (${PreferencesTable.COLUMN_ID}, ${PreferencesTable.COLUMN_PREF_DESC}, ${PreferencesTable.COLUMN_PREF_VALUE}) VALUES (7, 'notify_news_&_stories', 1)")
        db.execSQL("INSERT INTO ${PreferencesTable.TABLE_NAME} ($table) VALUES (0, 'notify_event', 1)")
        db.execSQL("INSERT INTO ${PreferencesTable.TABLE_NAME} ($table) VALUES (1, 'notify_announcement', 1)")
        db.execSQL("INSERT INTO ${PreferencesTable.TABLE_NAME} ($table) VALUES (2, 'notify_conferences', 1)")
        db.execSQL("INSERT INTO ${PreferencesTable.TABLE_NAME} ($table) VALUES (3, 'notify_tender', 1)")
        db.execSQL("INSERT INTO ${PreferencesTable.TABLE_NAME} ($table) VALUES (4, 'notify_vacancies', 1)")
        db.execSQL("INSERT INTO ${PreferencesTable.TABLE_NAME} ($table) VALUES (5, 'notify_eclaim_travel', 1)")
        db.execSQL("INSERT INTO ${PreferencesTable.TABLE_NAME} ($table) VALUES (6, 'notify_academic_calendar', 1)")
        // Row 999 lies outside the category ranges queried below (id < 7 or id < 8), so only
        // getPreferenceReadStatus and changeReadPreferences touch it.
        db.execSQL("INSERT INTO ${PreferencesTable.TABLE_NAME} ($table) VALUES (999, 'hide_read', 1)")
    }

    /**
     * Returns the statement without running it; the caller executes it.
     */
    fun dropTable(): String {
        return "DROP TABLE IF EXISTS ${PreferencesTable.TABLE_NAME}"
    }

    /**
     * Sets pref_value to 1 for every id in the list. Each id gets its own open, transaction and
     * close, so a failed update is logged and the loop goes on to the next id. An id with no row
     * changes nothing, and an empty list never opens the database.
     */
    fun saveMutedPreferences(selectedItems: ArrayList<Int>) {
        for (k in 0 until selectedItems.size) {
            val db = databaseManager.openDatabase()
            val j = selectedItems.get(k)
            val stmt = db.compileStatement("UPDATE ${PreferencesTable.TABLE_NAME} SET ${PreferencesTable.COLUMN_PREF_VALUE}=1 WHERE ${PreferencesTable.COLUMN_ID}=$j;")
            try {
                db.beginTransactionNonExclusive()
                try {
                    stmt.execute()
                    db.setTransactionSuccessful()
                } finally {
                    // endTransaction commits only when setTransactionSuccessful ran, so a failed
                    // execute rolls back just this one update.
                    db.endTransaction()
                }
            } catch (e: Exception) {
                Log.e("Error", "Error Updating Preferences table : ${e}")
            } finally {
                try {
                    databaseManager.closeDatabase()
                } catch (e: Exception) {
                    Log.e("Error", "Error Updating Preferences table${e}")
                }
            }
        }
    }


    /**
     * Returns ids below 7 whose pref_value is 1, so rows 7 and 999 never appear. Example: straight
     * after onCreate it yields 0 through 6; if the read throws partway, the ids gathered so far
     * are returned.
     */
    fun getMutedPrefKey(): ArrayList<Int> {
        val theprefs = ArrayList<Int>()
        val db = databaseManager.openDatabase()
        val selectQuery = "SELECT ${PreferencesTable.COLUMN_ID} FROM ${PreferencesTable.TABLE_NAME} WHERE ${PreferencesTable.COLUMN_PREF_VALUE}=1 AND ${PreferencesTable.COLUMN_ID} < 7"
        try {
            val c = db.rawQuery(selectQuery, null)
            if (c.moveToFirst()) {
                do {
                    theprefs.add(c.getInt(0))
                } while (c.moveToNext())
            }
            c.close()
        } catch (e: Exception) {
            Log.e("Error", "${e}")
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error", "${e}")
            }
        }
        return theprefs
    }


    /**
     * Same read as getMutedPrefKey, but the range reaches id 7, minus ids picked by role. Example:
     * with every row at 1, STAFF_GRP yields 0,1,2,3,4,5,7, UGRAD_GRP yields 0,1,2,3,4,6,7, and any
     * other string yields 0,1,2,3,4,7.
     */
    fun getMutedPrefKeyWithCondition(fetchedRoles: String): ArrayList<Int> {
        val theprefs = ArrayList<Int>()
        val db = databaseManager.openDatabase()
        var selectQuery = ""
        // staff skip the academic calendar (6), students skip eclaim travel (5), anyone else skips both
        when (fetchedRoles) {
            "STAFF_GRP" -> selectQuery = "SELECT ${PreferencesTable.COLUMN_ID} FROM ${PreferencesTable.TABLE_NAME} WHERE ${PreferencesTable.COLUMN_PREF_VALUE}=1 AND ${PreferencesTable.COLUMN_ID} < 8 AND ${PreferencesTable.COLUMN_ID} <> 6"
            "PREU_GRP", "UGRAD_GRP", "PGRAD_GRP" -> selectQuery = "SELECT ${PreferencesTable.COLUMN_ID} FROM ${PreferencesTable.TABLE_NAME} WHERE ${PreferencesTable.COLUMN_PREF_VALUE}=1 AND ${PreferencesTable.COLUMN_ID} < 8 AND ${PreferencesTable.COLUMN_ID} <> 5"
            else -> selectQuery = "SELECT ${PreferencesTable.COLUMN_ID} FROM ${PreferencesTable.TABLE_NAME} WHERE ${PreferencesTable.COLUMN_PREF_VALUE}=1 AND ${PreferencesTable.COLUMN_ID} < 8 AND ${PreferencesTable.COLUMN_ID} <> 5 AND ${PreferencesTable.COLUMN_ID} <> 6"
        }
        try {
            val c = db.rawQuery(selectQuery, null)
            if (c.moveToFirst()) {
                do {
                    theprefs.add(c.getInt(0))
                } while (c.moveToNext())
            }
            c.close()
        } catch (e: Exception) {
            Log.e("Error get muted List", e.toString())
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error x db getmutedlist", e.toString())
            }
        }
        return theprefs
    }


    fun updateRejectedItems(rejectedItems: ArrayList<Int>) {
        for (k in 0 until rejectedItems.size) {
            val db = databaseManager.openDatabase()
            val j = rejectedItems.get(k)
            val stmt = db.compileStatement("UPDATE ${PreferencesTable.TABLE_NAME} SET ${PreferencesTable.COLUMN_PREF_VALUE}=0 WHERE ${PreferencesTable.COLUMN_ID}=$j;")
            try {
                db.beginTransactionNonExclusive()
                try {
                    stmt.execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } catch (e: Exception) {
                Log.e("Error Updating", e.toString())
            } finally {
                try {
                    databaseManager.closeDatabase()
                } catch (e: Exception) {
                    Log.e("Error Updating", e.toString())
                }
            }
        }
    }


    /**
     * Returns true when the category's pref_value is 0 or when no row has that id, since theprefs
     * starts at 0. Example: id 3 at 1 gives false, id 3 at 0 gives true, id 42 gives true. An
     * exception during the query leaves mute false.
     */
    fun notificationMuteChecking(receivedCategory: Int): Boolean {
        val db = databaseManager.openDatabase()
        val selectQuery = "SELECT ${PreferencesTable.COLUMN_PREF_VALUE} FROM ${PreferencesTable.TABLE_NAME} WHERE ${PreferencesTable.COLUMN_ID}=$receivedCategory"
        var theprefs: Int
        var mute = false
        try {
            val c = db.rawQuery(selectQuery, null)
            theprefs = 0
            if (c.moveToFirst()) {
                do {
                    theprefs = c.getInt(0)
                } while (c.moveToNext())
            }
            c.close()
            if (theprefs == 0) {
                mute = true
            }
        } catch (e: Exception) {
            Log.e("Error", e.toString())
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error", e.toString())
            }
        }
        return mute
    }

    /**
     * Returns the value of row 999, or 1 if the row is missing or the query throws.
     */
    fun getPreferenceReadStatus(): Int {
        val db = databaseManager.openDatabase()
        // row 999 holds the hide-read setting
        val selectQuery = "SELECT ${PreferencesTable.COLUMN_PREF_VALUE} FROM ${PreferencesTable.TABLE_NAME} WHERE ${PreferencesTable.COLUMN_ID}= 999"
        var readpreference = 1
        try {
            val c = db.rawQuery(selectQuery, null)
            if (c.moveToFirst()) {
                do {
                    readpreference = c.getInt(0)
                } while (c.moveToNext())
            }
            c.close()
        } catch (e: Exception) {
            Log.e("Error", e.toString())
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error", e.toString())
            }
        }
        return readpreference
    }


    /**
     * Flips the hide-read row: status 1 writes 0, and any other value, such as 0 or 2, writes 1.
     */
    fun changeReadPreferences(status: Int) {
        val db = databaseManager.openDatabase()
        var stmt: SQLiteStatement
        if (status == 1) {
            stmt = db.compileStatement("UPDATE ${PreferencesTable.TABLE_NAME} SET ${PreferencesTable.COLUMN_PREF_VALUE}=0 WHERE ${PreferencesTable.COLUMN_ID}= 999")
        } else {
            stmt = db.compileStatement("UPDATE ${PreferencesTable.TABLE_NAME} SET ${PreferencesTable.COLUMN_PREF_VALUE}=1 WHERE ${PreferencesTable.COLUMN_ID}= 999")
        }
        try {
            db.beginTransactionNonExclusive()
            try {
                stmt.execute()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } catch (e: Exception) {
            Log.e("Preftableread status", e.toString())
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("UpdatPreftablereadsta", e.toString())
            }
        }
    }
}
