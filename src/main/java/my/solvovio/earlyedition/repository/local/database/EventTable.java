/*
 * Defines the Event table as column constants and a CREATE statement whose primary key is the pair
 * (_id, category). onCreate prints SQL errors and swallows them, so a failed create does not stop
 * the caller's other table setup. onUpgrade drops and recreates the table, losing all stored
 * events. EventFile refers to Event._id, and NewlyAddedView selects most of these columns.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

public class EventTable {

    public static final String TABLE_NAME = "Event";
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_POSTED_BY = "postedBy";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_MODULE_CODE = "moduleCode";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_FEATURED_IMAGE = "featuredImageUrl";
    public static final String COLUMN_SUMMARY = "summary";
    public static final String COLUMN_START_DATE = "startDate";
    public static final String COLUMN_END_DATE = "endDate";
    public static final String COLUMN_LOCATION = "location";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_FILE_COUNT = "fileCount";
    public static final String COLUMN_ALREADY_READ = "alreadyRead"; // if it has been read and opened by user, put 1 else 0
    public static final String COLUMN_CALENDAR_ID = "calendarId"; // event id on calendar
    public static final String COLUMN_IN_FAVORITE = "inFavorite";
    public static final String COLUMN_DATE_CREATED = "dateCreated";
    public static final String COLUMN_DATE_MODIFIED = "dateModified";


    /**
     * Because the key is a pair, the same _id may be stored once per category. For example, id 7
     * under 'news' and id 7 under 'seminar' are two rows, while a second (7, 'news') insert
     * conflicts. _id is not a rowid alias, so callers must supply it. startDate and endDate are
     * NOT NULL; fileCount, alreadyRead and inFavorite default to 0, and calendarId defaults to -1.
     */
    private static final String CREATE_EVENT_TABLE =
            "CREATE TABLE IF NOT EXISTS "
                    + TABLE_NAME
                    + "("
                    + COLUMN_ID + " INTEGER, " // composite primary key so need not to use auto increment
                    + COLUMN_TITLE + " TEXT, "
                    + COLUMN_POSTED_BY + " TEXT, "
                    + COLUMN_CATEGORY + " TEXT, "
                    + COLUMN_MODULE_CODE + " TEXT, "
                    + COLUMN_CONTENT + " TEXT, "
                    + COLUMN_FEATURED_IMAGE + " TEXT, "
                    + COLUMN_SUMMARY + " TEXT, "
                    + COLUMN_START_DATE + " DATETIME NOT NULL, "
                    + COLUMN_END_DATE + " DATETIME NOT NULL, "
                    + COLUMN_LOCATION + " TEXT, "
                    + COLUMN_STATUS + " TEXT, "
                    + COLUMN_FILE_COUNT + " INTEGER DEFAULT 0, "
                    + COLUMN_ALREADY_READ + " INTEGER DEFAULT 0, "
                    + COLUMN_CALENDAR_ID + " INTEGER DEFAULT -1, "
                    + COLUMN_IN_FAVORITE + " INTEGER DEFAULT 0, "
                    + COLUMN_DATE_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                    + COLUMN_DATE_MODIFIED + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                    + "PRIMARY KEY (" + COLUMN_ID + ", " + COLUMN_CATEGORY + "));";


    public static void onCreate(SQLiteDatabase database) {
        // This warning is logged on every call, including first creation, not only during an
        // upgrade.
        Log.w(EventTable.class.getName(), "recreating Event table");

        try {
            database.execSQL(CREATE_EVENT_TABLE);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(EventTable.class.getName(),
                "Upgrading database from version " + oldVersion + " to " + newVersion
                        + ", dropping table, new composite prim key");

        // Dropping first is required, since the IF NOT EXISTS create would otherwise keep an
        // existing table with its old key.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(database);
    }


}
