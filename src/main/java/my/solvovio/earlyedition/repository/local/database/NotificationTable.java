/*
 * Defines the schema of a local SQLite table of notifications and the SQL to create it, fill it
 * and rebuild it. A database helper is expected to call onCreate when the database is first built
 * and onUpgrade on a version change. Rows are added through the SQL_INSERT statement, which binds
 * only the caller-supplied columns.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class NotificationTable {
    public static final String TABLE_NAME = "Notification";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_EVENT = "Event";
    public static final String COLUMN_DATE_CREATED = "dateCreated";

    /**
     * There is no IF NOT EXISTS here, so onCreate fails if the table already exists; it may only
     * run on a database without it, as after the drop in onUpgrade.
     */
    private static final String CREATE_NOTIFICATION_TABLE = "CREATE TABLE " +
            TABLE_NAME + "(" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_TITLE + " TEXT, " + COLUMN_TYPE + " TEXT, "
            + COLUMN_EVENT + " INTEGER DEFAULT 0, "
            + COLUMN_DATE_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP);";

    private static final String INSERT_COLUMN_LIST = COLUMN_TITLE + ", " + COLUMN_TYPE +
            ", " + COLUMN_EVENT;

    /**
     * The three placeholders bind, in order, title, type and Event; _id comes from AUTOINCREMENT
     * and dateCreated from CURRENT_TIMESTAMP.
     */
    public static final String SQL_INSERT = "INSERT INTO " + TABLE_NAME + " (" + INSERT_COLUMN_LIST + ") VALUES (?,?,?);";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_NOTIFICATION_TABLE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(NotificationTable.class.getName(), "Upgrading database from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        // The drop must come first because the create statement would fail on an existing table;
        // all stored notifications are lost.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(database);
    }
}
