/*
 * Defines the SQLite schema for the Subscription table, with one row per subscribable item. Each
 * row holds its code, module, type and parent code, image and icon locations, a detail target,
 * status flags and a default ordering. onCreate runs the CREATE statement. onUpgrade drops and
 * recreates the table, so all rows are discarded on every upgrade.
 */
package my.solvovio.earlyedition.repository.local.database

import android.database.sqlite.SQLiteDatabase
import android.util.Log

object SubscriptionTable {

    val TABLE_NAME = "Subscription"
    val COLUMN_ID = "_id"
    val COLUMN_CODE = "code"
    val COLUMN_MODULE = "module_name"
    val COLUMN_SUBSCRIBABLE_TYPE = "subscribable_type"
    val COLUMN_PARENT_CODE = "parent_code"
    val COLUMN_HIDE_STATUS = "hide_status"
    val COLUMN_TILE_IMAGE_URL = "tile_image_url"
    val COLUMN_TILE_IMAGE_NAME = "tile_image_name"
    val COLUMN_ICON_URL = "icon_url"
    val COLUMN_ICON_NAME = "icon_name"
    val COLUMN_SEGUE_IDENTIFIER = "segue_identifier"
    val COLUMN_DETAIL_ACTIVITY = "detail_activity"
    val COLUMN_ACTIVE_STATUS = "active_status"
    val COLUMN_NOTIFY_STATUS = "notify_status"
    /**
     * The constant is named ORDERING, but the stored column is default_ordering, so raw SQL must
     * use the column name, not the constant's name.
     */
    val COLUMN_ORDERING = "default_ordering"

    /**
     * The hide, active and notify statuses are INTEGER columns, since SQLite has no boolean type,
     * so readers must convert them, for example 0 or 1. parent_code is plain TEXT with no foreign
     * key, so nothing enforces that it matches another row's code.
     */
    val CREATE_SUBSCRIPTION_TABLE = ("CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + COLUMN_CODE + " TEXT,"
            + COLUMN_MODULE + " TEXT,"
            + COLUMN_SUBSCRIBABLE_TYPE + " TEXT,"
            + COLUMN_PARENT_CODE + " TEXT,"
            + COLUMN_HIDE_STATUS + " INTEGER,"
            + COLUMN_TILE_IMAGE_URL + " TEXT,"
            + COLUMN_TILE_IMAGE_NAME + " TEXT,"
            + COLUMN_ICON_URL + " TEXT,"
            + COLUMN_ICON_NAME + " TEXT,"
            + COLUMN_SEGUE_IDENTIFIER + " TEXT,"
            + COLUMN_DETAIL_ACTIVITY + " TEXT,"
            + COLUMN_ACTIVE_STATUS + " INTEGER,"
            + COLUMN_NOTIFY_STATUS + " INTEGER,"
            + COLUMN_ORDERING + " INTEGER);")

    fun onCreate(database: SQLiteDatabase) {
        database.execSQL(CREATE_SUBSCRIPTION_TABLE)
    }

    fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.w(NotificationTable::class.java.name,
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data")
        // Dropping before creating is what applies new column definitions. An exception is only
        // logged, which can leave the table missing if the drop succeeded and the create failed.
        try {
            database.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
            database.execSQL(CREATE_SUBSCRIPTION_TABLE)
        } catch(ex: Exception) {
            Log.e("onUpgrade dept table:", ex.toString())
        }
    }

}
