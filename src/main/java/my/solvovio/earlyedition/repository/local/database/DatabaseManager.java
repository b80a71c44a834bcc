package my.solvovio.earlyedition.repository.local.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.LayoutInflater;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import my.solvovio.earlyedition.dto.AcademicCalendarDetails;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.Utils;
import my.solvovio.earlyedition.view.carditem.EventCardItem;

public class DatabaseManager extends SQLiteOpenHelper {

    private static DatabaseManager instance;
    private static SQLiteOpenHelper mDatabaseHelper;

    private static final String DATABASE_NAME = "EarlyEdition.db";
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on existing installs; fresh installs go
     * straight to onCreate.
     */
    private static final int DATABASE_VERSION = 10;

    private AtomicInteger mOpenCounter = new AtomicInteger();
    private SQLiteDatabase mDatabase;

    DateFormat iso8601Format = AppConstant.DATE_FORMATTER;

    private DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so concurrent first calls build only one helper. The application context is
     * kept so the singleton does not hold on to an Activity.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Reference-counted open: only the first caller gets a fresh writable handle, and later
     * callers share it. Every call must be paired with exactly one closeDatabase(), as the finally
     * blocks below do.
     */
    public synchronized SQLiteDatabase openDatabase() {
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            mDatabase = getWritableDatabase();
        }

        return mDatabase;
    }

    /**
     * The shared handle is closed only when the last outstanding openDatabase() caller releases
     * it. Closing earlier would break queries still running on other callers' cursors.
     */
    public synchronized void closeDatabase() {
        if (mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            mDatabase.close();
        }
    }

	  @Override
	  public void onCreate(SQLiteDatabase db) {
        // Creates every table and view; NewlyAddedView is created last, after the tables.
        EventTable.onCreate(db);
        EventFileTable.onCreate(db);
        NotificationTable.onCreate(db);
        EclaimTravelTable.onCreate(db);
        PreferencesTable.onCreate(db);
        AccountTable.onCreate(db);
        AcademicCalendarTable.onCreate(db);
        FactsFiguresTable.onCreate(db);
        DepartmentTable.onCreate(db);
        StudentFinanceTable.onCreate(db);
        SubscriptionTable.INSTANCE.onCreate(db);
        SubscriptionParamTable.INSTANCE.onCreate(db);
        SubscribedCalendarTable.INSTANCE.onCreate(db);
        NewlyAddedView.onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        PreferencesTable.onUpgrade(db, oldVersion, newVersion);
		AccountTable.onUpgrade(db, oldVersion, newVersion);
		EventTable.onUpgrade(db, oldVersion, newVersion);
        EventFileTable.onUpgrade(db, oldVersion, newVersion);
		NotificationTable.onUpgrade(db, oldVersion, newVersion);
		EclaimTravelTable.onUpgrade(db, oldVersion, newVersion);
		AcademicCalendarTable.onUpgrade(db, oldVersion, newVersion);
		FactsFiguresTable.onUpgrade(db, oldVersion, newVersion);
        DepartmentTable.onUpgrade(db, oldVersion, newVersion);
        StudentFinanceTable.onUpgrade(db, oldVersion, newVersion);
        SubscriptionTable.INSTANCE.onUpgrade(db, oldVersion, newVersion);
        SubscriptionParamTable.INSTANCE.onUpgrade(db, oldVersion, newVersion);
        SubscribedCalendarTable.INSTANCE.onUpgrade(db, oldVersion, newVersion);
        NewlyAddedView.onUpgrade(db, oldVersion, newVersion);
	}

    public ArrayList<EventCardItem> getEventCardItemList(LayoutInflater inflater, int number, Date latestEventDateCreated, Date latestEventStartDate, String moduleCode){
        int preferenceReadStatus = getPreferenceReadStatus();
        Date nowDate = Calendar.getInstance().getTime();

        // Clamp the start-date lower bound to now, so the startDate filter below never asks for a
        // time later than the present.
        if(nowDate.before(latestEventStartDate)){
            latestEventStartDate = nowDate;
        }

        Utils utils = new Utils();
        // Midnight today in the default time zone, used as the reference day for dayToGo.
        Calendar dateWithZeroTime = new GregorianCalendar();
        dateWithZeroTime.set(Calendar.HOUR_OF_DAY, 0);
        dateWithZeroTime.set(Calendar.MINUTE, 0);
        dateWithZeroTime.set(Calendar.SECOND, 0);
        dateWithZeroTime.set(Calendar.MILLISECOND, 0);
        Calendar calendarInstance = GregorianCalendar.getInstance();

        String currentDateTime = iso8601Format.format(nowDate);
        String latestEventDateCreatedCompareTerm = iso8601Format.format(latestEventDateCreated);
        String latestEventStartDateCompareTerm = iso8601Format.format(latestEventStartDate);
        ArrayList<EventCardItem> itemlist = new ArrayList<EventCardItem>();



        // Dates are formatted with iso8601Format and wrapped in Datetime(); SQLite compares them
        // as text, so stored startDate, endDate and dateCreated must sort the same way as
        // Datetime() output. The rule is: created after the latest known item, and either not yet
        // started or not yet ended. moduleCode is bound, and number is placed directly into LIMIT.
        String selectQuery = "SELECT _id, title, category, moduleCode, featuredImageUrl, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, status, postedBy, alreadyRead, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified  FROM Event" +
                " WHERE " +
                "startDate>= Datetime('" + latestEventStartDateCompareTerm+"') " +
                " AND dateCreated > Datetime('" + latestEventDateCreatedCompareTerm + "') " +
                " AND (startDate >= Datetime('" + currentDateTime + "') " +
                " OR endDate >= Datetime('" + currentDateTime + "')) " +
                " AND moduleCode = ?" +
                " ORDER BY  " +
                "startDate DESC LIMIT " + number;

        // This query replaces the one above and differs only by the alreadyRead filter, so any
        // change to the column list or conditions must be made in both.
        if(preferenceReadStatus == 1){
            // ==== Exclude Already Read Events ===== //
            selectQuery = "SELECT _id, title, category, moduleCode, featuredImageUrl, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, status, postedBy, alreadyRead, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified  FROM Event" +
                    " WHERE " +
                    "startDate>= Datetime('" + latestEventStartDateCompareTerm+"') " +
                    " AND dateCreated > Datetime('" + latestEventDateCreatedCompareTerm + "') " +
                    " AND (startDate >= Datetime('" + currentDateTime + "') " +
                    " OR endDate >= Datetime('" + currentDateTime + "')) " +
                    " AND moduleCode = ?" +
                    " AND alreadyRead <> 1" +
                    " ORDER BY  " +
                    "startDate DESC LIMIT " + number;
        }

        SQLiteDatabase db = openDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{moduleCode});
            try {

            if (cursor.moveToFirst()) {
                do {
                    try{
                        EventCardItem eci = new EventCardItem(inflater);
                        // Cursor indices follow the SELECT column order: 9 is status, 11 is
                        // alreadyRead and 14 is dateModified. Reordering the SELECT list shifts
                        // them.
                        eci.setId(Integer.parseInt(cursor.getString(0)));
                        eci.setTitle(cursor.getString(1));
                        eci.setCategory(cursor.getString(2));
                        eci.setModuleCode(cursor.getString(3));
                        eci.setFeaturedImageUrl(cursor.getString(4));
                        // A ParseException on any date column skips only this row; other rows are
                        // still read.
                        eci.setDateCreated(new java.sql.Timestamp(iso8601Format.parse(cursor.getString(5)).getTime()));
                        eci.setStartDate(new java.sql.Timestamp(iso8601Format.parse(cursor.getString(6)).getTime()));
                        eci.setEndDate(new java.sql.Timestamp(iso8601Format.parse(cursor.getString(7)).getTime()));
                        eci.setStatus(cursor.getString(9));
                        eci.setPostedBy(cursor.getString(10));
                        eci.setAlreadyRead(cursor.getInt(11));
                        eci.setDateModified(new java.sql.Timestamp(iso8601Format.parse(cursor.getString(14)).getTime()));

                        // === set time to 00:00:00 to compare date only === //
                        calendarInstance.setTime(eci.getStartDate());
                        // Both calendars are cut to midnight, so dayToGo counts calendar days. An
                        // event tomorrow at 00:30 and one tomorrow at 23:00 get the same value.
                        calendarInstance.set(Calendar.HOUR_OF_DAY, 0);
                        calendarInstance.set(Calendar.MINUTE, 0);
                        calendarInstance.set(Calendar.SECOND, 0);
                        calendarInstance.set(Calendar.MILLISECOND, 0);

                        eci.setDayToGo(utils.daysBetween(calendarInstance, dateWithZeroTime));

                        // ====== adding event card item to list ===== //
                        itemlist.add(eci);
                    }catch (ParseException ep){
                        Log.e("Error", "Parsing ISO8601 datetime failed", ep);
                    }
                } while (cursor.moveToNext());
            }

            } finally {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            try {
                closeDatabase();
            } catch (Exception e) {
                Log.e("Error Dbase", e.toString());
            }
        }

        return itemlist;
    }

    public ArrayList<AcademicCalendarDetails> getAcademicCalendarList(Date latestAcadCalCreatedDate, Date latestAcadCalStartDate, String... subCodes){
        // The current role is bound to the category column, so only entries whose category equals
        // the role are returned.
        String role = getCurrentRole();

        Date nowDate = Calendar.getInstance().getTime();

        // Same clamp as for events, so the startDate lower bound is never after now.
        if(nowDate.before(latestAcadCalStartDate)){
            latestAcadCalStartDate = nowDate;
        }

        Utils utils = new Utils();
        Calendar dateWithZeroTime = new GregorianCalendar();
        dateWithZeroTime.set(Calendar.HOUR_OF_DAY, 0);
        dateWithZeroTime.set(Calendar.MINUTE, 0);
        dateWithZeroTime.set(Calendar.SECOND, 0);
        dateWithZeroTime.set(Calendar.MILLISECOND, 0);
        Calendar calendarInstance = GregorianCalendar.getInstance();

        String currentDateTime = iso8601Format.format(nowDate);
        String latestEventDateCreatedCompareTerm = iso8601Format.format(latestAcadCalCreatedDate);
        String latestEventStartDateCompareTerm = iso8601Format.format(latestAcadCalStartDate);
        ArrayList<AcademicCalendarDetails> itemlist = new ArrayList<AcademicCalendarDetails>();

        String sub_code_list = "";


        for(String entry : subCodes) {
            if(sub_code_list.equals(""))
                sub_code_list += "'" + entry + "'";
            else
                sub_code_list += ", '" + entry + "'";
        }

        // Sorted with the earliest start first and capped at 50 rows. The text-date comparison
        // rules from the event query apply here too.
        String selectQuery = "SELECT _id, title, category, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, postStatus, alreadyRead, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified " +
                " FROM AcademicCalendar" +
                " WHERE " +
                "startDate>= Datetime('" + latestEventStartDateCompareTerm+"') " +
                " AND dateCreated > Datetime('" + latestEventDateCreatedCompareTerm + "') " +
                " AND (startDate >= Datetime('" + currentDateTime + "') " +
                " OR endDate >= Datetime('" + currentDateTime + "')) " +
                " AND category = ?" +
                " ORDER BY  " +
                "startDate ASC LIMIT 50";

        SQLiteDatabase db = openDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{role});
            try {

            if (cursor.moveToFirst()) {
                do {
                    try{
                        AcademicCalendarDetails acd = new AcademicCalendarDetails();
                        acd.setId(Integer.parseInt(cursor.getString(0)));
                        acd.setTitle(cursor.getString(1));
                        acd.setCategory(cursor.getString(2));
                        acd.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(3)).getTime()));
                        acd.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(4)).getTime()));
                        acd.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(5)).getTime()));
                        // Index 7 is postStatus in this SELECT and is stored as the status; 8 is
                        // alreadyRead and 11 is dateModified.
                        acd.setStatus(cursor.getString(7));
                        acd.setAlreadyRead(cursor.getInt(8));
                        acd.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(11)).getTime()));

                        // === set time to 00:00:00 to compare date only === //
                        calendarInstance.setTime(acd.getStartDate());
                        calendarInstance.set(Calendar.HOUR_OF_DAY, 0);
                        calendarInstance.set(Calendar.MINUTE, 0);
                        calendarInstance.set(Calendar.SECOND, 0);
                        calendarInstance.set(Calendar.MILLISECOND, 0);

                        acd.setDayToGo(utils.daysBetween(calendarInstance, dateWithZeroTime));

                        // ====== adding calendar entry to list ===== //
                        itemlist.add(acd);
                    }catch (ParseException ep){
                        Log.e("Error", "Parsing ISO8601 datetime failed", ep);
                    }
                } while (cursor.moveToNext());
            }

            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            try {
                closeDatabase();
            } catch (Exception e) {
                Log.e("Error Dbase", e.toString());
            }
        }

        return itemlist;

    }

    public List<AcademicCalendarDetails> getAllAcadCalendarByCategory(String... subCodes){
        List<AcademicCalendarDetails> acadCalendarList = new ArrayList<AcademicCalendarDetails>();

        // The impossible-past lower bounds leave only the "still upcoming or ongoing" condition to
        // filter rows by date.
        Timestamp latestEventDateCreated = AppConstant.IMPOSSIBLE_PAST_DATE;
        Date latestEventStartDate = AppConstant.IMPOSSIBLE_PAST_DATE;

        Date nowDate = Calendar.getInstance().getTime();

        if(nowDate.before(AppConstant.IMPOSSIBLE_PAST_DATE)){
            latestEventStartDate = nowDate;
        }

        Utils utils = new Utils();
        Calendar dateWithZeroTime = new GregorianCalendar();
        dateWithZeroTime.set(Calendar.HOUR_OF_DAY, 0);
        dateWithZeroTime.set(Calendar.MINUTE, 0);
        dateWithZeroTime.set(Calendar.SECOND, 0);
        dateWithZeroTime.set(Calendar.MILLISECOND, 0);
        Calendar calendarInstance = GregorianCalendar.getInstance();

        String currentDateTime = iso8601Format.format(nowDate);
        String latestEventDateCreatedCompareTerm = iso8601Format.format(latestEventDateCreated);
        String latestEventStartDateCompareTerm = iso8601Format.format(latestEventStartDate);

        // One bind placeholder per subscribable code
        String sub_code_list = "";

        // One placeholder is built per code, and subCodes is passed as the bind arguments, so
        // their counts always match. With no codes the list is "IN ()", which SQLite accepts and
        // which matches no rows.
        for(String entry : subCodes) {
            if(sub_code_list.equals(""))
                sub_code_list += "?";
            else
                sub_code_list += ", ?";
        }

        // There is no ORDER BY or LIMIT, so every match is returned in whatever order SQLite
        // yields. The column indices here differ from the other queries: 3 is subscribable_code
        // and 10 is dateModified.
        String selectQuery = "SELECT _id, title, category, subscribable_code, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified FROM AcademicCalendar" +
                " WHERE subscribable_code IN (" + sub_code_list + ")" +
                " AND startDate >= Datetime('" + latestEventStartDateCompareTerm+"')" +
                " AND dateCreated > Datetime('" + latestEventDateCreatedCompareTerm + "')" +
                " AND (startDate >= Datetime('" + currentDateTime + "')" +
                " OR endDate >= Datetime('" + currentDateTime + "'))";

        SQLiteDatabase db = openDatabase();
        Cursor cursor = null;
        try {
            // The codes are bound as values, so quotes or commas inside a code cannot change the
            // query.
            cursor = db.rawQuery(selectQuery, subCodes);

            if (cursor.moveToFirst()) {
                do {
                    try{
                        AcademicCalendarDetails entry = new AcademicCalendarDetails();
                        entry.setId(cursor.getInt(0));
                        entry.setTitle(cursor.getString(1));
                        entry.setCategory(cursor.getString(2));
                        entry.setSubscribableCode(cursor.getString(3));
                        entry.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(4)).getTime()));
                        entry.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(5)).getTime()));
                        entry.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(6)).getTime()));
                        entry.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(10)).getTime()));

                        // === set time to 00:00:00 to compare date only === //
                        calendarInstance.setTime(entry.getStartDate());
                        calendarInstance.set(Calendar.HOUR_OF_DAY, 0);
                        calendarInstance.set(Calendar.MINUTE, 0);
                        calendarInstance.set(Calendar.SECOND, 0);
                        calendarInstance.set(Calendar.MILLISECOND, 0);

                        entry.setDayToGo(utils.daysBetween(calendarInstance, dateWithZeroTime));

                        // ====== adding calendar entry to list ===== //
                        acadCalendarList.add(entry);
                    }catch (Exception ep){
                        Log.e("Error", ep.toString());
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                closeDatabase();
            } catch (Exception e) {
                Log.e("Error Dbase", e.toString());
            }
        }

        return acadCalendarList;
    }
}
