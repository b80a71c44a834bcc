/*
 * Defines the FactsFigures table as column constants and a CREATE statement: integer total and
 * year columns alongside text category, datatype and post status. Both methods only run the IF NOT
 * EXISTS create, so on upgrade the existing rows and columns stay as they are.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

public class FactsFiguresTable {

    public static final String TABLE_NAME = "FactsFigures";
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_DATATYPE = "datatype";
    public static final String COLUMN_TOTAL = "total";
    public static final String COLUMN_YEAR = "year";
    public static final String COLUMN_POST_STATUS = "postStatus";
    public static final String COLUMN_DATE_CREATED = "dateCreated";
    public static final String COLUMN_DATE_MODIFIED = "dateModified";


    private static final String CREATE_FACTS_FIGURES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_CATEGORY + " TEXT, "
            + COLUMN_DATATYPE + " TEXT, "
            + COLUMN_TOTAL + " INTEGER, "
            + COLUMN_YEAR + " INTEGER, "
            + COLUMN_POST_STATUS + " TEXT, "
            + COLUMN_DATE_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
            + COLUMN_DATE_MODIFIED + " DATETIME DEFAULT CURRENT_TIMESTAMP);";

    public static void onCreate(SQLiteDatabase database) {
        // Any exception from the create is caught and logged under a fixed tag, so callers never
        // see a failure and the table may simply be absent afterwards.
        try{
            database.execSQL(CREATE_FACTS_FIGURES_TABLE);
        } catch (Exception e) {
            Log.e("fnf db error",e.toString());
        }
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(FactsFiguresTable.class.getName(),
                "Upgrading database  from version " + oldVersion + " to " + newVersion + ", which will destroy all data");
        // No drop comes before this call, so stored rows are kept and an existing table is not
        // altered to match a changed schema.
        onCreate(database);
    }


}
