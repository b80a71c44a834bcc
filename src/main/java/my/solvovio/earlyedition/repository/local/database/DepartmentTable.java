/*
 * Holds the Department table schema as column constants and a CREATE statement keyed by the text
 * code column, so each code maps to at most one row. Both methods run directly against the open
 * database the caller passes in.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DepartmentTable {

    public static final String TABLE_NAME = "Department";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_NAME_BM = "name_bm";
    public static final String COLUMN_ALIAS = "alias";
    public static final String COLUMN_TAGS = "tags";


    private static final String CREATE_DEPARTMENT_TABLE =
            "CREATE TABLE IF NOT EXISTS "
                    + TABLE_NAME
                    + "("
                    + COLUMN_CODE + " TEXT PRIMARY KEY, "
                    + COLUMN_NAME + " TEXT, "
                    + COLUMN_NAME_BM + " TEXT, "
                    + COLUMN_ALIAS + " TEXT, "
                    + COLUMN_TAGS + " TEXT);";


    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_DEPARTMENT_TABLE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        Log.w(NotificationTable.class.getName(),
                "Upgrading database from version " + oldVersion + " to " + newVersion
                        + ", which will destroy all old data");
        // Upgrade re-runs only the IF NOT EXISTS create, so stored departments survive and a
        // missing table is added. A changed schema is not applied to a table that already exists.
        // Errors are logged and swallowed.
        try {
            database.execSQL(CREATE_DEPARTMENT_TABLE);
        } catch (Exception e) {
            Log.e("onUpgrade dept table:", e.toString());
        }

    }
}
