/*
 * Defines the EclaimTravel SQLite table for travel claims as column constants and a CREATE
 * statement run against the caller's database. NewlyAddedView lists these rows with
 * claimDescription as the title and exposes totalClaim, claimStatus and account, so renaming those
 * columns also means changing the view. Neither method drops anything, so rows persist across
 * upgrades.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class EclaimTravelTable {

    public static final String TABLE_NAME = "EclaimTravel";
    /**
     * _id is declared INTEGER PRIMARY KEY and is therefore the rowid; claimId is a separate text
     * column with no uniqueness rule.
     */
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_CLAIM_ID = "claimId";
    public static final String COLUMN_DESCRIPTION = "claimDescription";
    /**
     * NewlyAddedView shows this value as the row's account, whereas event rows get the fixed text
     * 'guest'.
     */
    public static final String COLUMN_ACCOUNT = "account";
    public static final String COLUMN_CLAIM_MONTH = "claimMonth";
    public static final String COLUMN_TOTAL_CLAIM = "totalClaim";
    public static final String COLUMN_MILEAGE_ALLOWANCE = "mileageAllowance";
    public static final String COLUMN_MEAL_ALLOWANCE = "mealAllowance";
    public static final String COLUMN_LODGING_ALLOWANCE = "lodgingAllowance";
    public static final String COLUMN_DAILY_ALLOWANCE = "dailyAllowance";
    public static final String COLUMN_AMOUNT_WITH_RECEIPT = "amountWithReceipt";
    public static final String COLUMN_AMOUNT_WITHOUT_RECEIPT = "amountWithoutReceipt";
    public static final String COLUMN_TRAVEL_START_DATE = "travelStartDate";
    public static final String COLUMN_TRAVEL_END_DATE = "travelEndDate";
    public static final String COLUMN_CHECKED_BY = "checkedBy";
    public static final String COLUMN_VERIFIED_BY = "verifiedBy";
    public static final String COLUMN_PAYMENT_ID = "paymentId";
    public static final String COLUMN_VOUCHER_ID = "voucherId";
    public static final String COLUMN_CLAIM_STATUS = "claimStatus";
    public static final String COLUMN_POST_STATUS = "postStatus";
    public static final String COLUMN_ALREADY_READ = "alreadyRead"; // if it has been read and opened by user, put 1 else 0
    public static final String COLUMN_DATE_CREATED = "dateCreated";
    public static final String COLUMN_DATE_MODIFIED = "dateModified";


    /**
     * Every amount column is INTEGER with default 0, so a claim saved without amounts reads back
     * as zeros rather than NULL. Both travel dates are NOT NULL and must be given on every insert.
     * dateModified is set only by its default at insert time.
     */
    private static final String CREATE_ECLAIM_TABLE =
            "CREATE TABLE IF NOT EXISTS "
                    + TABLE_NAME
                    + "("
                    + COLUMN_ID + " INTEGER PRIMARY KEY, "
                    + COLUMN_CLAIM_ID + " TEXT, "
                    + COLUMN_DESCRIPTION + " TEXT, "
                    + COLUMN_ACCOUNT + " TEXT, "
                    + COLUMN_CLAIM_MONTH + " TEXT, "
                    + COLUMN_TOTAL_CLAIM + " INTEGER DEFAULT 0, "
                    + COLUMN_MILEAGE_ALLOWANCE + " INTEGER DEFAULT 0, "
                    + COLUMN_MEAL_ALLOWANCE + " INTEGER DEFAULT 0, "
                    + COLUMN_LODGING_ALLOWANCE + " INTEGER DEFAULT 0, "
                    + COLUMN_DAILY_ALLOWANCE + " INTEGER DEFAULT 0, "
                    + COLUMN_AMOUNT_WITH_RECEIPT + " INTEGER DEFAULT 0, "
                    + COLUMN_AMOUNT_WITHOUT_RECEIPT + " INTEGER DEFAULT 0, "
                    + COLUMN_TRAVEL_START_DATE + " DATETIME NOT NULL, "
                    + COLUMN_TRAVEL_END_DATE + " DATETIME NOT NULL, "
                    + COLUMN_CHECKED_BY + " TEXT, "
                    + COLUMN_VERIFIED_BY + " TEXT, "
                    + COLUMN_PAYMENT_ID + " TEXT, "
                    + COLUMN_VOUCHER_ID + " TEXT, "
                    + COLUMN_CLAIM_STATUS + " TEXT, "
                    + COLUMN_POST_STATUS + " TEXT, "
                    + COLUMN_ALREADY_READ + " INTEGER DEFAULT 0, "
                    + COLUMN_DATE_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                    + COLUMN_DATE_MODIFIED + " DATETIME DEFAULT CURRENT_TIMESTAMP);";


    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_ECLAIM_TABLE);
    }

    /**
     * Upgrade only calls onCreate, whose IF NOT EXISTS leaves an existing table unchanged. Stored
     * claims are kept, but columns later added to the statement never reach a table that already
     * exists.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onCreate(database);
    }


}
