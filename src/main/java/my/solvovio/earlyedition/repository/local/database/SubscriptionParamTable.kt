/*
 * Defines the SQLite schema for SubscriptionParam, a table of parameter rows tied to a
 * subscription through subscription_code. Each row carries type, platform, name and value text
 * fields. onCreate builds the table. onUpgrade drops and rebuilds it, discarding every stored
 * parameter.
 */
package my.solvovio.earlyedition.repository.local.database

import android.database.sqlite.SQLiteDatabase
import android.util.Log

object SubscriptionParamTable {

    val TABLE_NAME = "SubscriptionParam"
    val COLUMN_ID = "_id"
    val COLUMN_SUBSCRIPTION_CODE = "subscription_code"
    val COLUMN_TYPE = "type"
    val COLUMN_PLATFORM = "platform"
    val COLUMN_NAME = "name"
    val COLUMN_VALUE = "value"

    /**
     * All parameter fields are TEXT with no constraints, so duplicate or missing name/value pairs
     * for a subscription are accepted. The only key is the autoincrement _id.
     */
    val CREATE_SUBSCRIPTION_PARAM_TABLE = ("CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + COLUMN_SUBSCRIPTION_CODE + " TEXT, "
            + COLUMN_TYPE + " TEXT, "
            + COLUMN_PLATFORM + " TEXT, "
            + COLUMN_NAME + " TEXT, "
            + COLUMN_VALUE + " TEXT);")

    fun onCreate(database: SQLiteDatabase) {
        database.execSQL(CREATE_SUBSCRIPTION_PARAM_TABLE)
    }

    fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.w(NotificationTable::class.java.name,
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data")
        // The table is dropped first because CREATE IF NOT EXISTS alone would leave the old layout
        // in place. Errors from either statement are caught and logged, and the call returns
        // normally.
        try {
            database.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
            database.execSQL(CREATE_SUBSCRIPTION_PARAM_TABLE)
        } catch(ex: Exception) {
            Log.e("onUpgrade dept table:", ex.toString())
        }
    }

}
