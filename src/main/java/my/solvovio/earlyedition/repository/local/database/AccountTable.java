/*
 * Holds the Account table schema as column constants and a CREATE statement, with username as the
 * text primary key, so each username has at most one row. NewlyAddedView joins on role and keeps
 * only accounts whose login_status is the text '1'.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class AccountTable {

    public static final String TABLE_NAME = "Account";
    public static final String COLUMN_USERNAME = "username";
    public static final String COLUMN_CITIZEN_NO = "citizenNo";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_ROLE = "role";
    public static final String COLUMN_REG_ID = "reg_id";
    public static final String COLUMN_LOGIN_STATUS = "login_status";


    private static final String CREATE_ACCOUNT_TABLE =
            "CREATE TABLE IF NOT EXISTS "
                    + TABLE_NAME
                    + "("
                    + COLUMN_USERNAME + " TEXT PRIMARY KEY, "
                    + COLUMN_CITIZEN_NO + " TEXT, "
                    + COLUMN_NAME + " TEXT, "
                    + COLUMN_ROLE + " TEXT, "
                    + COLUMN_REG_ID + " TEXT, "
                    + COLUMN_LOGIN_STATUS + " TEXT);";


    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_ACCOUNT_TABLE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        Log.w(NotificationTable.class.getName(),
                "Upgrading database from version " + oldVersion + " to " + newVersion
                        + ", which will destroy all old data");
        // Only the IF NOT EXISTS create runs here, so on upgrade the existing rows and columns
        // stay as they are and the table is added only when missing; any error is logged and not
        // rethrown.
        try {
            database.execSQL(CREATE_ACCOUNT_TABLE);
        } catch (Exception e) {
            Log.e("onUpgrade Account:", e.toString());
        }

    }
}
