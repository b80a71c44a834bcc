/*
 * Defines a local SQLite table holding student finance transactions and the SQL to create and
 * rebuild it. onCreate makes the table only if it is missing, and onUpgrade drops it and calls
 * onCreate, discarding every stored row. Each row keeps a local autoincrement _id apart from a
 * serverId text column, plus a sync date for when it was stored.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class StudentFinanceTable {
    public static final String TABLE_NAME = "StudentDebt";

    public static final String COLUMN_AMOUNT = "amount";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_DETAIL = "details";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_SERVER_ID = "serverId";
    public static final String COLUMN_MATRIC_NO = "matricNo";
    public static final String COLUMN_TRANSACTION_DATE = "transactionDate";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_MODULE_CODE = "moduleCode";
    public static final String COLUMN_SYNC_DATE = "syncDate";

    /**
     * amount is stored as TEXT, and transactionDate and syncDate are NOT NULL, so any insert must
     * supply both dates or it fails.
     */
    private static final String CREATE_STUDENT_FINANCE_TABLE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME + "(" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_SERVER_ID + " TEXT, " + COLUMN_AMOUNT + " TEXT, "
            + COLUMN_DETAIL + " TEXT, " + COLUMN_MATRIC_NO
            + " TEXT, " + COLUMN_TRANSACTION_DATE + " DATETIME NOT NULL, "
            + COLUMN_TYPE + " TEXT, " + COLUMN_CATEGORY
            + " TEXT, " + COLUMN_SYNC_DATE + " DATETIME NOT NULL, "
            + COLUMN_MODULE_CODE + " TEXT);";

    public static void onCreate(SQLiteDatabase database) {
        Log.w(EventTable.class.getName(), "recreating student finance table");
        // Thanks to IF NOT EXISTS, calling this again on an existing table leaves the table and
        // its rows unchanged.
        database.execSQL(CREATE_STUDENT_FINANCE_TABLE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(EventTable.class.getName(), "Upgrading database from version "
                + oldVersion + " to " + newVersion + ", dropping table");
        // Without this drop, onCreate would keep the old table as it is, so a schema change would
        // not take effect.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(database);
    }


}
