/*
 * Builds a local SQLite table of notification preferences and seeds it with default rows. onCreate
 * creates the table and inserts one row per setting, keyed by a fixed _id. onUpgrade drops the
 * table and calls onCreate, so every upgrade resets each setting to its default. The user column
 * is created but left null in every seeded row.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class PreferencesTable {
    public static final String TABLE_NAME = "Preferences";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_PREF_DESC = "pref_description";
    public static final String COLUMN_USER = "user";
    public static final String COLUMN_PREF_VALUE = "pref_value";

    /**
     * _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so the explicit ids in the seed inserts
     * are kept as given and must be unique.
     */
    private static final String CREATE_PREFERENCES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
            COLUMN_ID + " INTEGER PRIMARY KEY, " + COLUMN_PREF_DESC
            + " TEXT, " + COLUMN_USER + " TEXT, " + COLUMN_PREF_VALUE
            + " INTEGER);";


    /**
     * The user column is not in this list, so seeded rows store null for it.
     */
    private static final String INSERT_COLUMN_LIST = COLUMN_ID + ", " + COLUMN_PREF_DESC + ", " + COLUMN_PREF_VALUE;


    public static void onCreate(SQLiteDatabase database) {
        // Because of IF NOT EXISTS, running this on an existing seeded table skips the create but
        // the first insert hits a duplicate _id; the exception then skips the remaining inserts
        // and is only logged, never rethrown.
        try {
            database.execSQL(CREATE_PREFERENCES_TABLE);
            database.execSQL("INSERT INTO " + TABLE_NAME + " (" + INSERT_COLUMN_LIST + ") VALUES (7,'notify_news_&_stories',1);");
            database.execSQL("INSERT INTO " + TABLE_NAME + " (" + INSERT_COLUMN_LIST + ") VALUES (0,'notify_event',1);");
            database.execSQL("INSERT INTO " + TABLE_NAME + " (" + INSERT_COLUMN_LIST + ") VALUES (1,'notify_announcement',1);");
            database.execSQL("INSERT INTO " + TABLE_NAME + " (" + INSERT_COLUMN_LIST + ") VALUES (2,'notify_conferences',1);");
            database.execSQL("INSERT INTO " + TABLE_NAME + " (" + INSERT_COLUMN_LIST + ") VALUES (3,'notify_tender',1);");
            database.execSQL("INSERT INTO " + TABLE_NAME + " (" + INSERT_COLUMN_LIST + ") VALUES (4,'notify_vacancies',1);");
            database.execSQL("INSERT INTO " + TABLE_NAME + " (" + INSERT_COLUMN_LIST + ") VALUES (5,'notify_eclaim_travel',1);");
            database.execSQL("INSERT INTO " + TABLE_NAME + " (" + INSERT_COLUMN_LIST + ") VALUES (6,'notify_academic_calendar',1);");
            // Unlike the other seeded rows, hide_read starts at 0, and its _id of 999 sits apart
            // from the 0 to 7 range.
            database.execSQL("INSERT INTO " + TABLE_NAME + " (" + INSERT_COLUMN_LIST + ") VALUES (999,'hide_read',0);");
        } catch (Exception ex) {
            Log.e("DbaseError", ex.toString());
        }

    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(NotificationTable.class.getName(), "Upgrading database from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        // Dropping first means onCreate finds no table, so all the seed inserts succeed and any
        // values stored before the upgrade are replaced by the defaults.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(database);
    }
}
