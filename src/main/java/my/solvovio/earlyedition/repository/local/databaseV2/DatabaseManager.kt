/*
 * Shares one SQLiteDatabase among callers through a counter: the first openDatabase takes the
 * helper's writable database and the matching last closeDatabase closes it. initializeInstance
 * must run before getInstance, and every open needs exactly one close.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseManager{
    private var mDatabase: SQLiteDatabase? = null
    private var mOpenCounter = 0

    companion object{
        private var instance: DatabaseManager? = null
        private var mDatabaseHelper: SQLiteOpenHelper? = null

        @Synchronized
        fun initializeInstance(helper: SQLiteOpenHelper) {
            // Later calls are ignored, so the first helper stays in use.
            if(instance == null){
                instance = DatabaseManager()
                mDatabaseHelper = helper
            }
        }

        @Synchronized
        fun getInstance(): DatabaseManager{
            return if (instance != null){
                instance!!
            } else{
                throw IllegalStateException("DatabaseManager is not initialized, call " + "initializeInstance(..) method first.")
            }
        }
    }

    @Synchronized
    fun openDatabase(): SQLiteDatabase {
        // Only the first of overlapping opens asks the helper; later ones reuse mDatabase.
        if (++mOpenCounter == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper?.writableDatabase
        }
        return mDatabase!!
    }

    @Synchronized
    fun closeDatabase() {
        if (--mOpenCounter == 0) {
            // Closing database
            mDatabase?.close()
        }
    }
}
