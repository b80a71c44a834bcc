/*
 * Defines the EventFile table, which stores files attached to events; each row points to an Event
 * row through the Event column. onUpgrade drops the table before recreating it, so all attachment
 * rows are lost on upgrade.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

public class EventFileTable {

    public static final String TABLE_NAME = "EventFile";
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_EVENT = "Event"; // references Event._id
    public static final String COLUMN_FILE_URL = "fileUrl";
    public static final String COLUMN_FILE_TITLE = "fileTitle";
    public static final String COLUMN_FILE_TYPE = "fileType";
    public static final String COLUMN_DATE_CREATED = "dateCreated";


    /**
     * AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. ON DELETE CASCADE removes a
     * file's row when its event is deleted, but SQLite applies this only when foreign key
     * enforcement is switched on for the connection.
     */
    private static final String CREATE_EVENT_FILE_TABLE =
            "CREATE TABLE IF NOT EXISTS "
                    + TABLE_NAME
                    + "("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_EVENT + " INTEGER NOT NULL REFERENCES " + EventTable.TABLE_NAME + "(" + EventTable.COLUMN_ID + ") ON DELETE CASCADE, "
                    + COLUMN_FILE_TITLE + " TEXT, "
                    + COLUMN_FILE_TYPE + " TEXT, "
                    + COLUMN_FILE_URL + " TEXT, "
                    + COLUMN_DATE_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP);";


    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_EVENT_FILE_TABLE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(EventFileTable.class.getName(),
                "Upgrading database from version " + oldVersion + " to " + newVersion
                        + ", dropping table");

        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(database);
    }


}
