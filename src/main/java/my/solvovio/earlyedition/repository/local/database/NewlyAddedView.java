/*
 * Builds a read-only SQL view that merges events, travel claims and academic calendar entries into
 * one list with a single set of columns. Each branch of the UNION maps its source columns onto the
 * same fifteen aliases and fills any column a source lacks with an empty string or fixed text. The
 * column constants name the view's aliases, not the source columns, and cursors over the view must
 * use them. onUpgrade drops the view and then recreates it.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class NewlyAddedView {

    public static final String VIEW_NAME = "NewlyAddedView";
    /**
     * These names belong to the view only. event_ID carries Event._id, EclaimTravel._id or
     * AcademicCalendar._id depending on the row's source, so ids from different sources can
     * coincide.
     */
    public static final String COLUMN_ID = "event_ID";
    public static final String COLUMN_TITLE = "event_title";
    /**
     * Claim rows carry the fixed text 'MyClaim' here and in moduleCode, while calendar rows repeat
     * their category as moduleCode.
     */
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_MODULE_CODE = "moduleCode";
    public static final String COLUMN_FEATURED_IMAGE = "featuredImageUrl";
    public static final String COLUMN_START_DATE = "event_start_date";
    public static final String COLUMN_END_DATE = "event_end_date";
    public static final String COLUMN_POST_STATUS = "event_status";
    public static final String COLUMN_POSTED_BY = "event_posted_by";
    public static final String COLUMN_ALREADY_READ = "event_already_read";
    /**
     * Only claim rows hold real values in the total and status columns; event and calendar rows
     * hold empty strings here.
     */
    public static final String COLUMN_TOTAL = "myClaim_total_claim";
    public static final String COLUMN_STATUS = "myClaim_claim_status";
    /**
     * account is the literal 'guest' for event rows, the claim's own account for claim rows, and
     * the matching logged-in username for calendar rows.
     */
    public static final String COLUMN_ACCOUNT = "account";
    public static final String COLUMN_DATE_CREATED = "event_date_created";
    public static final String COLUMN_DATE_MODIFIED = "event_date_modified";



    /**
     * UNION pairs columns by position, so all three SELECTs must list the same fifteen expressions
     * in the same order, and the view takes its column names from the first SELECT's aliases.
     * Plain UNION also drops rows that are equal in every column. The calendar branch crosses
     * AcademicCalendar with Account and keeps pairs whose category equals the role and whose
     * login_status is '1'. With no such account, no calendar rows appear. With two logged-in
     * 'student' accounts, each 'student' entry appears twice, once per username.
     */
    private static final String CREATE_NEWLY_ADDED_VIEW =
            "CREATE VIEW " + VIEW_NAME + " AS SELECT " +
                    EventTable.TABLE_NAME + "." + EventTable.COLUMN_ID + " AS " + COLUMN_ID + ", " +
                    EventTable.TABLE_NAME + "." + EventTable.COLUMN_TITLE + " AS " + COLUMN_TITLE + ", " +
                    EventTable.TABLE_NAME + "." + EventTable.COLUMN_CATEGORY + " AS " + COLUMN_CATEGORY + ", " +
                    EventTable.TABLE_NAME + "." + EventTable.COLUMN_MODULE_CODE + " AS " + COLUMN_MODULE_CODE + ", " +
                    EventTable.TABLE_NAME + "." + EventTable.COLUMN_FEATURED_IMAGE + " AS " + COLUMN_FEATURED_IMAGE + ", " +
                    EventTable.TABLE_NAME + "." + EventTable.COLUMN_DATE_CREATED + " AS " + COLUMN_DATE_CREATED + ", " +
                    EventTable.TABLE_NAME + "." + EventTable.COLUMN_START_DATE + " AS " + COLUMN_START_DATE + ", " +
                    EventTable.TABLE_NAME + "." + EventTable.COLUMN_END_DATE + " AS " + COLUMN_END_DATE + ", " +
                    EventTable.TABLE_NAME + "." + EventTable.COLUMN_STATUS + " AS " + COLUMN_POST_STATUS + ", " +
                    EventTable.TABLE_NAME + "." + EventTable.COLUMN_POSTED_BY + " AS " + COLUMN_POSTED_BY + ", " +
                    EventTable.TABLE_NAME + "." + EventTable.COLUMN_ALREADY_READ + " AS " + COLUMN_ALREADY_READ + ", " +
                    EventTable.TABLE_NAME + "." + EventTable.COLUMN_DATE_MODIFIED + " AS " + COLUMN_DATE_MODIFIED + ", " +
                    "'' AS " + COLUMN_STATUS + ", " +
                    "'' AS " + COLUMN_TOTAL + ", " +
                    "'guest' AS " + COLUMN_ACCOUNT +

                    " FROM " + EventTable.TABLE_NAME + " AS " + EventTable.TABLE_NAME +


                    " UNION SELECT " +
                    "myClaim." + EclaimTravelTable.COLUMN_ID + " AS " + COLUMN_ID + ", " +
                    "myClaim." + EclaimTravelTable.COLUMN_DESCRIPTION + " AS " + COLUMN_TITLE + ", " +
                    "'MyClaim' AS " + COLUMN_CATEGORY + ", " +
                    "'MyClaim' AS " + COLUMN_MODULE_CODE + ", " +
                    "'' AS " + COLUMN_FEATURED_IMAGE + ", " +
                    "myClaim." + EclaimTravelTable.COLUMN_DATE_CREATED + " AS " + COLUMN_DATE_CREATED + ", " +
                    "'' AS " + COLUMN_START_DATE + ", " +
                    "'' AS " + COLUMN_END_DATE + ", " +
                    "myClaim." + EclaimTravelTable.COLUMN_POST_STATUS + " AS " + COLUMN_POST_STATUS + ", " +
                    "'' AS " + COLUMN_POSTED_BY + ", " +
                    "myClaim." + EclaimTravelTable.COLUMN_ALREADY_READ + " AS " + COLUMN_ALREADY_READ + ", " +
                    "myClaim." + EclaimTravelTable.COLUMN_DATE_MODIFIED + " AS " + COLUMN_DATE_MODIFIED + ", " +
                    "myClaim." + EclaimTravelTable.COLUMN_CLAIM_STATUS + " AS " + COLUMN_STATUS + ", " +
                    "myClaim." + EclaimTravelTable.COLUMN_TOTAL_CLAIM + " AS " + COLUMN_TOTAL + ", " +
                    "myClaim." + EclaimTravelTable.COLUMN_ACCOUNT + " AS " + COLUMN_ACCOUNT +

                    " FROM " + EclaimTravelTable.TABLE_NAME + " AS myClaim " +

                    " UNION SELECT " +
                    "acadCal." + AcademicCalendarTable.COLUMN_ID + " AS " + COLUMN_ID + ", " +
                    "acadCal." + AcademicCalendarTable.COLUMN_TITLE + " AS " + COLUMN_TITLE + ", " +
                    "acadCal." + AcademicCalendarTable.COLUMN_CATEGORY + " AS " + COLUMN_CATEGORY + ", " +
                    "acadCal." + AcademicCalendarTable.COLUMN_CATEGORY + " AS " + COLUMN_MODULE_CODE + ", " +
                    "'' AS " + COLUMN_FEATURED_IMAGE + ", " +
                    "acadCal." + AcademicCalendarTable.COLUMN_DATE_CREATED + " AS " + COLUMN_DATE_CREATED + ", " +
                    "acadCal." + AcademicCalendarTable.COLUMN_START_DATE + " AS " + COLUMN_START_DATE + ", " +
                    "acadCal." + AcademicCalendarTable.COLUMN_END_DATE + " AS " + COLUMN_END_DATE + ", " +
                    "acadCal." + AcademicCalendarTable.COLUMN_POST_STATUS + " AS " + COLUMN_POST_STATUS + ", " +
                    "'' AS " + COLUMN_POSTED_BY + ", " +
                    "acadCal." + AcademicCalendarTable.COLUMN_ALREADY_READ + " AS " + COLUMN_ALREADY_READ + ", " +
                    "acadCal." + AcademicCalendarTable.COLUMN_DATE_MODIFIED + " AS " + COLUMN_DATE_MODIFIED + ", " +
                    "'' AS " + COLUMN_STATUS + ", " +
                    "'' AS " + COLUMN_TOTAL + ", " +
                    "acc." + AccountTable.COLUMN_USERNAME + " AS " + COLUMN_ACCOUNT +

                    " FROM " + AcademicCalendarTable.TABLE_NAME + " AS acadCal, " +
                    AccountTable.TABLE_NAME + " AS acc " +
                    " WHERE acadCal." + AcademicCalendarTable.COLUMN_CATEGORY + " = acc." + AccountTable.COLUMN_ROLE +
                    " AND acc." + AccountTable.COLUMN_LOGIN_STATUS + " = '1'";


    /**
     * CREATE VIEW has no IF NOT EXISTS here, so calling this while the view exists throws; only
     * onUpgrade drops the view first.
     */
    public static void onCreate(SQLiteDatabase database) {
        Log.w(NewlyAddedView.class.getName(), "Create new table, will destroy and upgrade");
        database.execSQL(CREATE_NEWLY_ADDED_VIEW);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(NewlyAddedView.class.getName(),
                "Upgrading database from version " + oldVersion + " to " + newVersion
                        + ", will destroy and upgrade");

        // The drop allows the create to run again and rebuilds the view from the current
        // statement, so changes to the selected columns take effect. A view stores no rows, so
        // nothing is lost.
        database.execSQL("DROP VIEW IF EXISTS " + VIEW_NAME);
        onCreate(database);
    }


}
