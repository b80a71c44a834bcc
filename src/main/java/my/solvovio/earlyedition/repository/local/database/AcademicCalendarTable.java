/*
 * Describes the AcademicCalendar SQLite table through public column-name constants and one CREATE
 * TABLE statement, and runs that statement on a database passed in by the caller. onCreate adds
 * the table only when it is missing. onUpgrade drops the table and builds it again, so every
 * stored row is lost on any upgrade call. NewlyAddedView reads several of these columns and
 * matches category against the account role.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

public class AcademicCalendarTable {

    public static final String TABLE_NAME = "AcademicCalendar";
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_SUBSCRIBABLE_CODE = "subscribable_code";
    public static final String COLUMN_SEMESTER = "semester";
    public static final String COLUMN_START_DATE = "startDate";
    public static final String COLUMN_END_DATE = "endDate";
    public static final String COLUMN_POST_STATUS = "postStatus";
    public static final String COLUMN_ALREADY_READ = "alreadyRead"; // if it has been read and opened by user, put 1 else 0
    public static final String COLUMN_CALENDAR_ID = "calendarId"; // event id on calendar
    public static final String COLUMN_IN_FAVORITE = "inFavorite";
    public static final String COLUMN_DATE_CREATED = "dateCreated";
    public static final String COLUMN_DATE_MODIFIED = "dateModified";


    /**
     * startDate and endDate are NOT NULL, so an insert that lacks either fails. When omitted,
     * alreadyRead and inFavorite start at 0 and calendarId at -1. Both date stamps get
     * CURRENT_TIMESTAMP only at insert, so dateModified does not change by itself on update.
     */
    private static final String CREATE_ACADEMIC_CALENDAR_TABLE =
            "CREATE TABLE IF NOT EXISTS "
                    + TABLE_NAME
                    + "("
                    + COLUMN_ID + " INTEGER PRIMARY KEY, "
                    + COLUMN_TITLE + " TEXT, "
                    + COLUMN_CATEGORY + " TEXT, "
                    + COLUMN_CONTENT + " TEXT, "
                    + COLUMN_SUBSCRIBABLE_CODE + " TEXT, "
                    + COLUMN_SEMESTER + " TEXT, "
                    + COLUMN_START_DATE + " DATETIME NOT NULL, "
                    + COLUMN_END_DATE + " DATETIME NOT NULL, "
                    + COLUMN_POST_STATUS + " TEXT, "
                    + COLUMN_ALREADY_READ + " INTEGER DEFAULT 0, "
                    + COLUMN_CALENDAR_ID + " INTEGER DEFAULT -1, "
                    + COLUMN_IN_FAVORITE + " INTEGER DEFAULT 0, "
                    + COLUMN_DATE_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                    + COLUMN_DATE_MODIFIED + " DATETIME DEFAULT CURRENT_TIMESTAMP);";


    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_ACADEMIC_CALENDAR_TABLE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(AcademicCalendarTable.class.getName(),
                "Upgrading database from version " + oldVersion + " to " + newVersion
                        + ", which will destroy all old data");

        // The drop has to come first, because the IF NOT EXISTS create would otherwise leave the
        // old table and its columns untouched; the version numbers are only logged, never
        // compared.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(database);
    }


}
