/*
 * Local SQLite storage for the app. One shared helper creates and upgrades the listed tables and
 * NewlyAddedView by handing each step to that table's own onCreate or onUpgrade, and its query
 * methods turn Event, AcademicCalendar and NewlyAddedView rows into card items or detail objects
 * for the UI. Each query method builds its SQL, mostly with date bounds formatted by
 * iso8601Format, then calls openDatabase, walks the cursor, parses date columns back with the same
 * formatter, and calls closeDatabase in a finally block. openDatabase and closeDatabase share a
 * reference count, so overlapping callers share one handle and it is closed only when the last of
 * them releases it. Errors raised inside the query and the row loop are logged rather than thrown,
 * so callers get an empty or partly filled result instead of an exception.
 */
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
import my.solvovio.earlyedition.dto.EventDetails;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.Utils;
import my.solvovio.earlyedition.view.carditem.EventCardItem;
import my.solvovio.earlyedition.view.carditem.AnnouncementCardItem;
import my.solvovio.earlyedition.view.carditem.EclaimCardItem;
import my.solvovio.earlyedition.view.carditem.GenericCardItem;
import my.solvovio.earlyedition.view.carditem.Item;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate the first time the file is opened
 * without a schema and calls onUpgrade when the stored schema version is below DATABASE_VERSION.
 * Instances come only from getInstance, so the process shares one helper and one reference count.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    /**
     * The single shared helper, created lazily under the class lock in getInstance and kept for
     * the life of the process.
     */
    private static DatabaseManager instance;
    private static SQLiteOpenHelper mDatabaseHelper;

    private static final String DATABASE_NAME = "EarlyEdition.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; raising it makes the
     * next open call onUpgrade with the stored value as oldVersion and this value as newVersion.
     */
    private static final int DATABASE_VERSION = 10;

    /**
     * Number of openDatabase calls not yet matched by closeDatabase; the step from 0 to 1 opens
     * the handle and the step back to 0 closes it.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();
    /**
     * Handle returned to every openDatabase caller while the count is above zero; it is reassigned
     * only on the call that moves the count from 0 to 1.
     */
    private SQLiteDatabase mDatabase;

    /**
     * Used both to write the date bounds into the SQL and to parse date columns back, so stored
     * date text must use this same format or rows fail to parse.
     *
     * Formats the query bound and parses every date column. DateFormat is not synchronized, so
     * concurrent calls need outside locking.
     */
    DateFormat iso8601Format = AppConstant.DATE_FORMATTER;

    /**
     * Private, so the only way to get a helper is getInstance; the null factory argument gives the
     * framework's default cursors.
     */
    private DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized on the class so two threads cannot both see instance as null and build two
     * helpers over the same file. The helper is given the application context, not the context
     * passed in, and every later call ignores its argument and returns the first instance.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Each call must be matched by exactly one closeDatabase. Example: two callers open in turn;
     * the count goes 1 then 2, only the first call runs getWritableDatabase, and both receive the
     * same handle. Synchronized together with closeDatabase, so an open cannot interleave with a
     * close that is shutting the handle down.
     */
    public synchronized SQLiteDatabase openDatabase() {
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            mDatabase = getWritableDatabase();
        }

        return mDatabase;
    }

    /**
     * Releases one reference; only the call that brings the count to 0 closes the handle. A call
     * with no matching open drives the count below zero, after which the next openDatabase no
     * longer reaches 1 and returns the handle that was already closed.
     */
    public synchronized void closeDatabase() {
        if (mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            mDatabase.close();
        }
    }

	  /**
	   * Runs once, when the database has no schema yet; each table class issues its own CREATE
	   * statements on db. The subscription tables are reached through their INSTANCE singletons.
	   * NewlyAddedView is created after the tables, and getJustAddedCardItemList later reads it
	   * together with Account.
	   */
	  @Override
	  public void onCreate(SQLiteDatabase db) {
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

	/**
	 * Called by SQLiteOpenHelper when the stored version is below DATABASE_VERSION. Every table
	 * and the view receive the same old and new numbers and decide for themselves what to change.
	 * They run in the order listed here, which begins with Preferences and Account rather than
	 * following the order used in onCreate.
	 */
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

    /**
     * Returns up to number Event rows for one moduleCode, created after latestEventDateCreated,
     * starting on or after the clamped start bound, and not yet over, ordered by latest start
     * first. Each row becomes an EventCardItem built with inflater. A query failure leaves the
     * list empty, and a failing row is handled as described in the loop below.
     */
    public ArrayList<EventCardItem> getEventCardItemList(LayoutInflater inflater, int number, Date latestEventDateCreated, Date latestEventStartDate, String moduleCode){
        // Read-status preference. The value 1 switches to the query that drops rows whose
        // alreadyRead is 1, and any other value keeps every row.
        int preferenceReadStatus = getPreferenceReadStatus();
        Date nowDate = Calendar.getInstance().getTime();

        // A start bound that lies in the future is pulled back to now, so events starting between
        // now and that bound still qualify. Example: a bound three days ahead becomes now, and an
        // event starting tomorrow then passes startDate >= bound.
        if(nowDate.before(latestEventStartDate)){
            latestEventStartDate = nowDate;
        }

        Utils utils = new Utils();
        // Today at local midnight. Each row's start date is truncated the same way before
        // daysBetween, so only the date parts of the two calendars differ.
        Calendar dateWithZeroTime = new GregorianCalendar();
        dateWithZeroTime.set(Calendar.HOUR_OF_DAY, 0);
        dateWithZeroTime.set(Calendar.MINUTE, 0);
        dateWithZeroTime.set(Calendar.SECOND, 0);
        dateWithZeroTime.set(Calendar.MILLISECOND, 0);
        // One calendar reused for every row; setTime replaces the previous row's value before the
        // fields are zeroed.
        Calendar calendarInstance = GregorianCalendar.getInstance();

        // The three bounds go into the SQL as text made by iso8601Format and wrapped in
        // Datetime(), while moduleCode is passed separately as a bind argument.
        String currentDateTime = iso8601Format.format(nowDate);
        String latestEventDateCreatedCompareTerm = iso8601Format.format(latestEventDateCreated);
        String latestEventStartDateCompareTerm = iso8601Format.format(latestEventStartDate);
        ArrayList<EventCardItem> itemlist = new ArrayList<EventCardItem>();



        // Column order fixes the indexes read below, from 0 (_id) to 14 (dateModified).
        // dayLeftCount is the difference in days between startDate and today's local midnight,
        // cast to integer, which truncates toward zero: a start 1.75 days after midnight gives 1.
        // duration is endDate minus startDate in days, truncated the same way, and dayToGo is
        // dayLeftCount clamped at 0. The OR keeps events that started earlier but whose endDate is
        // still at or after now.
        String selectQuery = "SELECT _id, title, category, moduleCode, featuredImageUrl, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, status, postedBy, alreadyRead, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified  FROM Event" +
                " WHERE " +
                "startDate>= Datetime('" + latestEventStartDateCompareTerm+"') " +
                " AND dateCreated > Datetime('" + latestEventDateCreatedCompareTerm + "') " +
                " AND (startDate >= Datetime('" + currentDateTime + "') " +
                " OR endDate >= Datetime('" + currentDateTime + "')) " +
                " AND moduleCode = ?" +
                " ORDER BY  " +
                "startDate DESC LIMIT " + number;

        // The same query with alreadyRead <> 1 added, so any change to the base query has to be
        // repeated here. Rows whose alreadyRead is NULL also drop out, because NULL <> 1 is not
        // true in SQL.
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

        // Opened before the try. From here on, the outer finally makes the matching closeDatabase
        // call on every path.
        SQLiteDatabase db = openDatabase();
        try {
            // A null moduleCode makes the bind throw. The outer catch logs it and the method
            // returns an empty list.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{moduleCode});
            try {

            // moveToFirst is false for an empty result, so the loop body never runs and the list
            // stays empty.
            if (cursor.moveToFirst()) {
                do {
                    // A ParseException skips only the current row. Other exceptions, such as
                    // NumberFormatException from parseInt, leave the loop and reach the outer
                    // catch, and the rows added before that point are still returned.
                    try{
                        EventCardItem eci = new EventCardItem(inflater);
                        // _id is read as text and parsed; text that is not a number throws
                        // NumberFormatException.
                        eci.setId(Integer.parseInt(cursor.getString(0)));
                        eci.setTitle(cursor.getString(1));
                        eci.setCategory(cursor.getString(2));
                        eci.setModuleCode(cursor.getString(3));
                        eci.setFeaturedImageUrl(cursor.getString(4));
                        // Each date column is parsed with the same formatter that built the bounds
                        // and stored as a java.sql.Timestamp. Text in any other layout throws
                        // ParseException and the row is dropped.
                        eci.setDateCreated(new java.sql.Timestamp(iso8601Format.parse(cursor.getString(5)).getTime()));
                        eci.setStartDate(new java.sql.Timestamp(iso8601Format.parse(cursor.getString(6)).getTime()));
                        eci.setEndDate(new java.sql.Timestamp(iso8601Format.parse(cursor.getString(7)).getTime()));
                        // Index 8 (dayLeftCount) is passed over; index 9 is status and index 11 is
                        // alreadyRead.
                        eci.setStatus(cursor.getString(9));
                        eci.setPostedBy(cursor.getString(10));
                        eci.setAlreadyRead(cursor.getInt(11));
                        eci.setDateModified(new java.sql.Timestamp(iso8601Format.parse(cursor.getString(14)).getTime()));

                        // === set time to 00:00:00 to compare date only === //
                        calendarInstance.setTime(eci.getStartDate());
                        calendarInstance.set(Calendar.HOUR_OF_DAY, 0);
                        calendarInstance.set(Calendar.MINUTE, 0);
                        calendarInstance.set(Calendar.SECOND, 0);
                        calendarInstance.set(Calendar.MILLISECOND, 0);

                        // The card's day count is taken from daysBetween on the two midnight
                        // calendars, computed in Java from the parsed start date.
                        eci.setDayToGo(utils.daysBetween(calendarInstance, dateWithZeroTime));

                        // ====== adding event card item to list ===== //
                        itemlist.add(eci);
                    }catch (ParseException ep){
                        Log.e("Error", "Parsing ISO8601 datetime failed", ep);
                    }
                } while (cursor.moveToNext());
            }

            } finally {
                // Closes the cursor even when the loop throws, and does so before the outer catch
                // runs.
                cursor.close();
            }

        } catch (Exception e) {
            // Logs the failure and carries on, so the method still returns whatever itemlist holds
            // at this point.
            Log.e("Error Dbase", e.toString());
        } finally {
            try {
                // Wrapped so that a failure while closing cannot replace the returned list with an
                // exception.
                closeDatabase();
            } catch (Exception e) {
                Log.e("Error Dbase", e.toString());
            }
        }

        return itemlist;
    }

    /**
     * Returns up to 50 AcademicCalendar rows whose category equals the current role, created after
     * latestAcadCalCreatedDate, starting on or after the clamped start bound, and not yet over,
     * soonest start first. Date handling and per-row error handling match getEventCardItemList,
     * but this method applies no read-status filter.
     */
    public ArrayList<AcademicCalendarDetails> getAcademicCalendarList(Date latestAcadCalCreatedDate, Date latestAcadCalStartDate, String... subCodes){
        // Used as the bind value for category. A null role makes rawQuery throw, which is logged,
        // and the method returns an empty list.
        String role = getCurrentRole();

        Date nowDate = Calendar.getInstance().getTime();

        // A future start bound is clamped to now, as in getEventCardItemList.
        if(nowDate.before(latestAcadCalStartDate)){
            latestAcadCalStartDate = nowDate;
        }

        Utils utils = new Utils();
        // Today at local midnight, compared with each row's truncated start date.
        Calendar dateWithZeroTime = new GregorianCalendar();
        dateWithZeroTime.set(Calendar.HOUR_OF_DAY, 0);
        dateWithZeroTime.set(Calendar.MINUTE, 0);
        dateWithZeroTime.set(Calendar.SECOND, 0);
        dateWithZeroTime.set(Calendar.MILLISECOND, 0);
        Calendar calendarInstance = GregorianCalendar.getInstance();

        // All three bounds are embedded as formatter text; only the role is bound.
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

        // Indexes differ from the Event query: 7 is postStatus, 8 is alreadyRead and 11 is
        // dateModified. Ascending start order with the fixed LIMIT 50 returns the 50 soonest
        // matches.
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
                        // _id is parsed from text, so a non-numeric value ends the loop through
                        // the outer catch instead of skipping the row.
                        acd.setId(Integer.parseInt(cursor.getString(0)));
                        acd.setTitle(cursor.getString(1));
                        acd.setCategory(cursor.getString(2));
                        acd.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(3)).getTime()));
                        acd.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(4)).getTime()));
                        acd.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(5)).getTime()));
                        // postStatus is stored into the status field.
                        acd.setStatus(cursor.getString(7));
                        acd.setAlreadyRead(cursor.getInt(8));
                        acd.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(11)).getTime()));

                        // === set time to 00:00:00 to compare date only === //
                        calendarInstance.setTime(acd.getStartDate());
                        calendarInstance.set(Calendar.HOUR_OF_DAY, 0);
                        calendarInstance.set(Calendar.MINUTE, 0);
                        calendarInstance.set(Calendar.SECOND, 0);
                        calendarInstance.set(Calendar.MILLISECOND, 0);

                        // Day count from daysBetween, as in the Event list.
                        acd.setDayToGo(utils.daysBetween(calendarInstance, dateWithZeroTime));

                        // ====== adding calendar entry to list ===== //
                        itemlist.add(acd);
                    }catch (ParseException ep){
                        Log.e("Error", "Parsing ISO8601 datetime failed", ep);
                    }
                } while (cursor.moveToNext());
            }

            } finally {
                // The cursor is closed before the outer catch and finally run.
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

    /**
     * Returns AcademicCalendar rows whose subscribable_code is one of subCodes and which start or
     * end at or after now. The query has no ORDER BY and no LIMIT, so row order is whatever SQLite
     * produces. Both date bounds start at IMPOSSIBLE_PAST_DATE, so the created and start filters
     * drop only rows dated before that constant.
     */
    public List<AcademicCalendarDetails> getAllAcadCalendarByCategory(String... subCodes){
        List<AcademicCalendarDetails> acadCalendarList = new ArrayList<AcademicCalendarDetails>();

        Timestamp latestEventDateCreated = AppConstant.IMPOSSIBLE_PAST_DATE;
        Date latestEventStartDate = AppConstant.IMPOSSIBLE_PAST_DATE;

        Date nowDate = Calendar.getInstance().getTime();

        // The start bound becomes now only if now is earlier than IMPOSSIBLE_PAST_DATE; otherwise
        // it keeps that constant.
        if(nowDate.before(AppConstant.IMPOSSIBLE_PAST_DATE)){
            latestEventStartDate = nowDate;
        }

        Utils utils = new Utils();
        // Today at local midnight, used for each entry's day count.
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

        // Builds one ? per code so that subCodes can be passed directly as the bind arguments.
        // Example: three codes give "?, ?, ?", filled in array order. With no codes the list is
        // empty, and SQLite accepts IN () and matches no row.
        for(String entry : subCodes) {
            if(sub_code_list.equals(""))
                sub_code_list += "?";
            else
                sub_code_list += ", ?";
        }

        // Columns here include subscribable_code at 3, which moves the dates to 4 through 6 and
        // dateModified to 10.
        String selectQuery = "SELECT _id, title, category, subscribable_code, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified FROM AcademicCalendar" +
                " WHERE subscribable_code IN (" + sub_code_list + ")" +
                " AND startDate >= Datetime('" + latestEventStartDateCompareTerm+"')" +
                " AND dateCreated > Datetime('" + latestEventDateCreatedCompareTerm + "')" +
                " AND (startDate >= Datetime('" + currentDateTime + "')" +
                " OR endDate >= Datetime('" + currentDateTime + "'))";

        SQLiteDatabase db = openDatabase();
        // Declared outside the try so the finally can close it; it stays null if rawQuery throws.
        Cursor cursor = null;
        try {
            // subCodes is the bind array. A null element makes the bind throw; the catch below
            // prints the stack trace and the method returns an empty list.
            cursor = db.rawQuery(selectQuery, subCodes);

            if (cursor.moveToFirst()) {
                do {
                    // Catches any Exception per row, not only ParseException, so a bad row is
                    // skipped and the loop continues with the next one.
                    try{
                        AcademicCalendarDetails entry = new AcademicCalendarDetails();
                        // _id is read with getInt here, while the other methods parse its text.
                        entry.setId(cursor.getInt(0));
                        entry.setTitle(cursor.getString(1));
                        entry.setCategory(cursor.getString(2));
                        // Only this method copies subscribable_code into the entry.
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

                        // Day count from daysBetween on the midnight calendars.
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
            // cursor is still null when rawQuery itself failed, hence the check.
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


    /**
     * Uses the same selection as getAcademicCalendarList: category equals the current role,
     * created after LastFeedDate, starting on or after the clamped bound, not yet over, soonest
     * start first. It differs in three ways: the limit is fetchLimit, it honours the read-status
     * preference, and each row is wrapped in an EventCardItem.
     */
    public ArrayList<EventCardItem> getAcademicCalendarCardItemList(LayoutInflater inflater, int fetchLimit, Date LastFeedDate, Date LastEventDateInList) {

        //preferenceReadStatus //0=all / 1=unread/
        int preferenceReadStatus = getPreferenceReadStatus();
        // String.valueOf on a null role binds the text "null" instead of throwing, so the query
        // then matches only rows whose category is that text.
        String userCurrentRole = getCurrentRole();

        Date lastIncomingEventDate = Calendar.getInstance().getTime();

        Date usedDate;
        // usedDate is the earlier of now and LastEventDateInList. When the two are equal, before
        // is false and LastEventDateInList is used, which is the same instant.
        if (lastIncomingEventDate.before(LastEventDateInList)) {
            usedDate = lastIncomingEventDate;
        } else {
            usedDate = LastEventDateInList;
        }

        Utils utility = new Utils();
        // Today at local midnight, compared with each row's truncated start date.
        Calendar todayDung = new GregorianCalendar();
        todayDung.set(Calendar.HOUR_OF_DAY, 0);
        todayDung.set(Calendar.MINUTE, 0);
        todayDung.set(Calendar.SECOND, 0);
        todayDung.set(Calendar.MILLISECOND, 0);

        // Reused for every row; setTime overwrites it before truncation.
        Calendar startDateDung = GregorianCalendar.getInstance();

        // now's text is the cutoff for the not-yet-over check, and usedDate's text is the start
        // bound.
        String strLastIncomingEventDate = iso8601Format.format(lastIncomingEventDate);
        String strLastFeedDate = iso8601Format.format(LastFeedDate);
        String strUsedDate = iso8601Format.format(usedDate);

        ArrayList<EventCardItem> eventCardItemList = new ArrayList<>();
        // Same columns and indexes as getAcademicCalendarList. fetchLimit is concatenated into
        // LIMIT, and SQLite treats a negative limit as no upper bound.
        String strSQL = "SELECT _id, title, category, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, postStatus, alreadyRead, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified " +
                " FROM AcademicCalendar " +
                "WHERE startDate>= Datetime('" + strUsedDate + "') " +
                " AND dateCreated > Datetime('" + strLastFeedDate + "') " +
                " AND (startDate >= Datetime('" + strLastIncomingEventDate + "') " +
                " OR endDate >= Datetime('" + strLastIncomingEventDate + "')) " +
                " AND category = ? " +
                "ORDER BY  startDate ASC " +
                "LIMIT " + fetchLimit;
        // Unread variant: adds alreadyRead <> 1 and otherwise matches the query above, so the two
        // must change together.
        if (preferenceReadStatus == 1) {
            strSQL = "SELECT _id, title, category, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, postStatus, alreadyRead, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified " +
                    " FROM AcademicCalendar " +
                    "WHERE startDate>= Datetime('" + strUsedDate + "') " +
                    " AND dateCreated > Datetime('" + strLastFeedDate + "') " +
                    " AND (startDate >= Datetime('" + strLastIncomingEventDate + "') " +
                    " OR endDate >= Datetime('" + strLastIncomingEventDate + "')) " +
                    " AND category = ?" +
                    " AND alreadyRead <> 1 " +
                    "ORDER BY  startDate ASC " +
                    "LIMIT " + fetchLimit;
        }

        SQLiteDatabase dbaseReadCalendar = openDatabase();
        Cursor cursorEventCategory = null;

        try {

            // The role is the only bind argument; the dates are already in the SQL text.
            cursorEventCategory = dbaseReadCalendar.rawQuery(strSQL, new String[]{String.valueOf(userCurrentRole)});

            // Move to first row
            if (cursorEventCategory.moveToFirst()) {
                do {

                    try {
                        EventCardItem singleEventCardItem = new EventCardItem(inflater);
                        // A non-numeric _id throws NumberFormatException, which ends the loop
                        // through the outer catch.
                        singleEventCardItem.setId(Integer.parseInt(cursorEventCategory.getString(0)));
                        singleEventCardItem.setTitle(cursorEventCategory.getString(1));
                        singleEventCardItem.setCategory(cursorEventCategory.getString(2));
                        singleEventCardItem.setDateCreated(new Timestamp(iso8601Format.parse(cursorEventCategory.getString(3)).getTime()));
                        singleEventCardItem.setStartDate(new Timestamp(iso8601Format.parse(cursorEventCategory.getString(4)).getTime()));
                        singleEventCardItem.setEndDate(new Timestamp(iso8601Format.parse(cursorEventCategory.getString(5)).getTime()));
                        // postStatus becomes the card status. Module code, image and poster are
                        // not set here because this query selects no such columns.
                        singleEventCardItem.setStatus(cursorEventCategory.getString(7));
                        singleEventCardItem.setAlreadyRead(cursorEventCategory.getInt(8));
                        singleEventCardItem.setDateModified(new Timestamp(iso8601Format.parse(cursorEventCategory.getString(11)).getTime()));

                        startDateDung.setTime(singleEventCardItem.getStartDate());
                        startDateDung.set(Calendar.HOUR_OF_DAY, 0);
                        startDateDung.set(Calendar.MINUTE, 0);
                        startDateDung.set(Calendar.SECOND, 0);
                        startDateDung.set(Calendar.MILLISECOND, 0);
                        // Day count from daysBetween on the two midnight calendars.
                        singleEventCardItem.setDayToGo(utility.daysBetween(startDateDung, todayDung));

                        eventCardItemList.add(singleEventCardItem);

                    }catch (ParseException e){
                        // Only this row is dropped; the loop continues.
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }

                } while (cursorEventCategory.moveToNext());
            }

        } catch (Exception eventDBerror) {
            // Logged and dropped; the list built so far is returned.
            Log.e("Error Dbase", eventDBerror.toString());
        } finally {
            // Null when rawQuery failed before a cursor existed.
            if (cursorEventCategory != null) {
                cursorEventCategory.close();
            }
            try {
                // The matching release for the openDatabase above, run on every path.
                closeDatabase();
            } catch (Exception databaseCloseError) {
                Log.e("Error Dbase", databaseCloseError.toString());
            }
        }

        return eventCardItemList;
    }

    /**
     * This should be called as and when we need to show more events listing.
     *
     * @return : list of GenericCardItem
     */
    public ArrayList<GenericCardItem> getGenericCardItemList(LayoutInflater inflater, int fetchLimit, Date LastFeedDate, Date LastEventDateInList, String moduleCategory) {

        //preferenceReadStatus //0=all / 1=unread/
        int preferenceReadStatus = getPreferenceReadStatus();

        // now. It is used to clamp the start bound, and in the unread query only it is also the
        // not-yet-over cutoff.
        Date lastIncomingEventDate = Calendar.getInstance().getTime();

        Date usedDate;
        // usedDate is the earlier of now and LastEventDateInList, as in
        // getAcademicCalendarCardItemList.
        if (lastIncomingEventDate.before(LastEventDateInList)) {
            usedDate = lastIncomingEventDate;
        } else {
            usedDate = LastEventDateInList;
        }

        Utils utility = new Utils();
        // Today at local midnight for the per-row day count.
        Calendar todayDung = new GregorianCalendar();
        todayDung.set(Calendar.HOUR_OF_DAY, 0);
        todayDung.set(Calendar.MINUTE, 0);
        todayDung.set(Calendar.SECOND, 0);
        todayDung.set(Calendar.MILLISECOND, 0);

        Calendar startDateDung = GregorianCalendar.getInstance();

        String strLastIncomingEventDate =  iso8601Format.format(lastIncomingEventDate);
        String strLastFeedDate =  iso8601Format.format(LastFeedDate);
        String strUsedDate =  iso8601Format.format(usedDate);

        ArrayList<GenericCardItem> genericCardItemList = new ArrayList<>();
        // Base query: moduleCode equals moduleCategory, created after LastFeedDate, starting on or
        // after usedDate, with no check on whether the row has ended. ORDER BY and LIMIT are
        // appended further down.
        String strSQL = "SELECT _id, title, category, moduleCode, featuredImageUrl, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, status, postedBy, alreadyRead, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified " +
                " FROM Event " +
                "WHERE startDate>= Datetime('" + strUsedDate + "') " +
                " AND dateCreated > Datetime('" + strLastFeedDate + "') " +
                " AND moduleCode = ?" ;

        if (("news").equals(moduleCategory)) {
            strSQL = "SELECT _id, title, category, moduleCode, featuredImageUrl, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, status, postedBy, alreadyRead, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified " +
                    " FROM Event " +
                    "WHERE startDate>= Datetime('" + strUsedDate + "') " +
                    " AND dateCreated > Datetime('" + strLastFeedDate + "') " +
                    " AND moduleCode = ?";
        }

        // Unread variant. Besides alreadyRead <> 1, it also requires startDate or endDate at or
        // after now, which the base query does not.
        if (preferenceReadStatus == 1) {
            strSQL = "SELECT _id, title, category, moduleCode, featuredImageUrl, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, status, postedBy, alreadyRead, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified " +
                    " FROM Event " +
                    "WHERE startDate>= Datetime('" + strUsedDate + "') " +
                    " AND dateCreated > Datetime('" + strLastFeedDate + "') " +
                    " AND (startDate >= Datetime('" + strLastIncomingEventDate + "') " +
                    " OR endDate >= Datetime('" + strLastIncomingEventDate + "')) " +
                    " AND moduleCode = ?" +
                    " AND alreadyRead <> 1";
        }

        // Ordering is appended after the query is chosen, so it applies to either variant.
        // Example: "announcement" with fetchLimit 20 ends the SQL with ORDER BY dateModified DESC
        // LIMIT 20, while "event" ends with ORDER BY startDate ASC LIMIT 20. The comparison is
        // case-sensitive.
        if ((("announcement").equals(moduleCategory)) || (("news").equals(moduleCategory))) {
            strSQL = strSQL + " ORDER BY  dateModified DESC LIMIT " + fetchLimit;
        } else {
            strSQL = strSQL + " ORDER BY  startDate ASC LIMIT " + fetchLimit;
        }

        SQLiteDatabase dbaseReadCalendar = openDatabase();
        Cursor cursorEventCategory = null;

        try {

            // moduleCategory is bound to moduleCode; String.valueOf turns a null into the text
            // "null".
            cursorEventCategory = dbaseReadCalendar.rawQuery(strSQL, new String[]{String.valueOf(moduleCategory)});

            // Move to first row
            if (cursorEventCategory.moveToFirst()) {
                do {

                    try {
                        GenericCardItem singleGenericCardItem = new GenericCardItem(inflater);
                        // Same column indexes as the Event query in getEventCardItemList: status
                        // 9, alreadyRead 11, dateModified 14.
                        singleGenericCardItem.setId(Integer.parseInt(cursorEventCategory.getString(0)));
                        singleGenericCardItem.setTitle(cursorEventCategory.getString(1));
                        singleGenericCardItem.setCategory(cursorEventCategory.getString(2));
                        singleGenericCardItem.setModuleCode(cursorEventCategory.getString(3));
                        singleGenericCardItem.setFeaturedImageUrl(cursorEventCategory.getString(4));
                        singleGenericCardItem.setDateCreated(new Timestamp(iso8601Format.parse(cursorEventCategory.getString(5)).getTime()));
                        singleGenericCardItem.setStartDate(new Timestamp(iso8601Format.parse(cursorEventCategory.getString(6)).getTime()));
                        singleGenericCardItem.setEndDate(new Timestamp(iso8601Format.parse(cursorEventCategory.getString(7)).getTime()));
                        singleGenericCardItem.setStatus(cursorEventCategory.getString(9));
                        singleGenericCardItem.setPostedBy(cursorEventCategory.getString(10));
                        singleGenericCardItem.setAlreadyRead(cursorEventCategory.getInt(11));
                        singleGenericCardItem.setDateModified(new Timestamp(iso8601Format.parse(cursorEventCategory.getString(14)).getTime()));

                        startDateDung.setTime(singleGenericCardItem.getStartDate());
                        startDateDung.set(Calendar.HOUR_OF_DAY, 0);
                        startDateDung.set(Calendar.MINUTE, 0);
                        startDateDung.set(Calendar.SECOND, 0);
                        startDateDung.set(Calendar.MILLISECOND, 0);
                        // Day count from daysBetween on the two midnight calendars.
                        singleGenericCardItem.setDayToGo(utility.daysBetween(startDateDung, todayDung));

                        genericCardItemList.add(singleGenericCardItem);

                    }catch (ParseException e){
                        // Only the row with the unparseable date is dropped.
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }

                } while (cursorEventCategory.moveToNext());
            }

        } catch (Exception eventDBerror) {
            Log.e("Error Dbase", eventDBerror.toString());
        } finally {
            if (cursorEventCategory != null) {
                // Null when rawQuery failed before a cursor existed.
                cursorEventCategory.close();
            }
            try {
                // Matching release for this method's openDatabase.
                closeDatabase();
            } catch (Exception databaseCloseError) {
                Log.e("Error Dbase", databaseCloseError.toString());
            }
        }

        return genericCardItemList;
    }


    /**
     * Get list of event's details for the newly added cards
     */
    public ArrayList<Item> getJustAddedCardItemList(LayoutInflater inf, int rowLimit, Date lastCardDateCreated) {
        // Returns up to rowLimit NewlyAddedView rows modified strictly before lastCardDateCreated,
        // newest first, each wrapped in a card type chosen by its moduleCode. A row whose
        // event_date_modified equals the bound is excluded.
        Utils utils = new Utils();
        // Today at local midnight for the day counts of event, announcement and generic cards.
        Calendar dateToday = new GregorianCalendar();
        dateToday.set(Calendar.HOUR_OF_DAY, 0);
        dateToday.set(Calendar.MINUTE, 0);
        dateToday.set(Calendar.SECOND, 0);
        dateToday.set(Calendar.MILLISECOND, 0);
        // Reused for every row; setTime replaces the previous row's start date.
        Calendar eventDate = GregorianCalendar.getInstance(); // creates calendar

        // The only bound, embedded as formatter text in Datetime().
        String lastCardDateCreatedStr = iso8601Format.format(lastCardDateCreated);

        ArrayList<Item> just = new ArrayList<Item>();

        // SELECT * means the columns are looked up by name below rather than by index. Rows are
        // kept only if account is 'guest' or is a username in Account whose login_status is '1'.
        // No value is bound, so rawQuery gets null arguments.
        String selectQuery = "SELECT * , cast((julianday(event_start_date ) - julianday(Date('now','localtime'))) as integer) as dayLeftCount  FROM NewlyAddedView " +
                "WHERE event_date_modified < Datetime('" + lastCardDateCreatedStr + "') " +
                " AND (account = 'guest' OR ( account IN (SELECT username FROM Account WHERE login_status = '1'))) " +
                " ORDER BY event_date_modified DESC LIMIT " + rowLimit;


        SQLiteDatabase db = this.openDatabase();
        try {

            // The cursor is closed by the inner finally, and the handle is released by the outer
            // finally.
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {

            // Move to first row
            if (cursor.moveToFirst()) {
                do {

                    try {
                        // Dispatch on moduleCode using exact, case-sensitive matches. "event",
                        // "announcement" and "MyClaim" each get their own card type, and anything
                        // else, including a null moduleCode, becomes a GenericCardItem.
                        if ("event".equals(cursor.getString(cursor.getColumnIndex("moduleCode")))) {
                            Item eventCardItem = new EventCardItem(inf);

                            // The view prefixes the Event fields with event_, while category,
                            // moduleCode and featuredImageUrl keep their plain names.
                            eventCardItem.setId(cursor.getInt(cursor.getColumnIndex("event_ID")));
                            eventCardItem.setTitle(cursor.getString(cursor.getColumnIndex("event_title")));
                            eventCardItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                            eventCardItem.setModuleCode((cursor.getString(cursor.getColumnIndex("moduleCode"))));
                            eventCardItem.setFeaturedImageUrl(cursor.getString(cursor.getColumnIndex("featuredImageUrl")));
                            eventCardItem.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_created"))).getTime()));
                            eventCardItem.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_start_date"))).getTime()));
                            eventCardItem.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_end_date"))).getTime()));
                            eventCardItem.setStatus(cursor.getString(cursor.getColumnIndex("event_status")));
                            eventCardItem.setPostedBy(cursor.getString(cursor.getColumnIndex("event_posted_by")));
                            eventCardItem.setAlreadyRead(cursor.getInt(cursor.getColumnIndex("event_already_read")));
                            eventCardItem.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_modified"))).getTime()));

                            eventDate.setTime(eventCardItem.getStartDate());
                            eventDate.set(Calendar.HOUR_OF_DAY, 0);
                            eventDate.set(Calendar.MINUTE, 0);
                            eventDate.set(Calendar.SECOND, 0);
                            eventDate.set(Calendar.MILLISECOND, 0);
                            // Day count from daysBetween, the same as in the list methods.
                            eventCardItem.setDayToGo(utils.daysBetween(eventDate, dateToday));
                            just.add(eventCardItem);
                        } else if ("announcement".equals(cursor.getString(cursor.getColumnIndex("moduleCode")))) {
                            // Announcement cards read the same columns and compute the same day
                            // count as event cards.
                            Item announcementCardItem = new AnnouncementCardItem(inf);

                            announcementCardItem.setId(cursor.getInt(cursor.getColumnIndex("event_ID")));
                            announcementCardItem.setTitle(cursor.getString(cursor.getColumnIndex("event_title")));
                            announcementCardItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                            announcementCardItem.setModuleCode((cursor.getString(cursor.getColumnIndex("moduleCode"))));
                            announcementCardItem.setFeaturedImageUrl(cursor.getString(cursor.getColumnIndex("featuredImageUrl")));
                            announcementCardItem.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_created"))).getTime()));
                            announcementCardItem.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_start_date"))).getTime()));
                            announcementCardItem.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_end_date"))).getTime()));
                            announcementCardItem.setStatus(cursor.getString(cursor.getColumnIndex("event_status")));
                            announcementCardItem.setPostedBy(cursor.getString(cursor.getColumnIndex("event_posted_by")));
                            announcementCardItem.setAlreadyRead(cursor.getInt(cursor.getColumnIndex("event_already_read")));
                            announcementCardItem.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_modified"))).getTime()));

                            eventDate.setTime(announcementCardItem.getStartDate());
                            eventDate.set(Calendar.HOUR_OF_DAY, 0);
                            eventDate.set(Calendar.MINUTE, 0);
                            eventDate.set(Calendar.SECOND, 0);
                            eventDate.set(Calendar.MILLISECOND, 0);
                            announcementCardItem.setDayToGo(utils.daysBetween(eventDate, dateToday));
                            just.add(announcementCardItem);

                        } else if("MyClaim".equals(cursor.getString(cursor.getColumnIndex("moduleCode")))){
                            // Claim cards take their status and total from the myClaim_ columns,
                            // and among the dates they read only dateModified. They get no start
                            // date and no day count.
                            Item eclaimCardItem = new EclaimCardItem(inf);

                            eclaimCardItem.setId(cursor.getInt(cursor.getColumnIndex("event_ID")));
                            eclaimCardItem.setClaimStatus(cursor.getString(cursor.getColumnIndex("myClaim_claim_status")));
                            eclaimCardItem.setTotalClaim(cursor.getInt(cursor.getColumnIndex("myClaim_total_claim")));
                            eclaimCardItem.setTitle(cursor.getString(cursor.getColumnIndex("event_title")));
                            eclaimCardItem.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_modified"))).getTime()));
                            eclaimCardItem.setAlreadyRead(cursor.getInt(cursor.getColumnIndex("event_already_read")));
                            eclaimCardItem.setStatus(cursor.getString(cursor.getColumnIndex("event_status")));
                            eclaimCardItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                            eclaimCardItem.setModuleCode((cursor.getString(cursor.getColumnIndex("moduleCode"))));
                            just.add(eclaimCardItem);
                        } else {
                            // The fallback for any other moduleCode; it reads the same columns as
                            // an event card.
                            Item genericCardItem = new GenericCardItem(inf);

                            genericCardItem.setId(cursor.getInt(cursor.getColumnIndex("event_ID")));
                            genericCardItem.setTitle(cursor.getString(cursor.getColumnIndex("event_title")));
                            genericCardItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                            genericCardItem.setModuleCode((cursor.getString(cursor.getColumnIndex("moduleCode"))));
                            genericCardItem.setFeaturedImageUrl(cursor.getString(cursor.getColumnIndex("featuredImageUrl")));
                            genericCardItem.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_created"))).getTime()));
                            genericCardItem.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_start_date"))).getTime()));
                            genericCardItem.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_end_date"))).getTime()));
                            genericCardItem.setStatus(cursor.getString(cursor.getColumnIndex("event_status")));
                            genericCardItem.setPostedBy(cursor.getString(cursor.getColumnIndex("event_posted_by")));
                            genericCardItem.setAlreadyRead(cursor.getInt(cursor.getColumnIndex("event_already_read")));
                            genericCardItem.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_modified"))).getTime()));

                            eventDate.setTime(genericCardItem.getStartDate());
                            eventDate.set(Calendar.HOUR_OF_DAY, 0);
                            eventDate.set(Calendar.MINUTE, 0);
                            eventDate.set(Calendar.SECOND, 0);
                            eventDate.set(Calendar.MILLISECOND, 0);
                            genericCardItem.setDayToGo(utils.daysBetween(eventDate, dateToday));
                            just.add(genericCardItem);
                        }


                    } catch (ParseException e) {
                        // A ParseException skips only this row, whatever its card type; other
                        // exceptions end the loop through the outer catch.
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }

                } while (cursor.moveToNext());
            }

            } finally {
                // Closes the cursor before the outer handlers run.
                cursor.close();
            }

        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            try {
                // Matching release for the openDatabase above.
                closeDatabase();
            } catch (Exception e) {
                Log.e("Error Dbase", e.toString());
            }
        }

        return just;
    }

    /**
     * Get an event's details
     */
    public EventDetails getEventDetails(int postID, String category) {
        // Returned even when nothing matches, so a missing post gives an EventDetails with its
        // default field values rather than null.
        EventDetails events = new EventDetails();

        // postID is an int, so concatenating it puts only a number into the SQL; category is
        // bound. dayLeftCount at index 9 is not clamped here, and the cast truncates toward zero.
        // A start 1.75 days after today's midnight gives 1, half a day before it gives 0, and 1.5
        // days before gives -1.
        String selectQuery = "SELECT _id, title, category, moduleCode, content, featuredImageUrl, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now','localtime'))) as integer) as dayLeftCount, status, postedBy, alreadyRead, location, fileCount, calendarId, inFavorite, dateModified  FROM Event WHERE _id=" + postID + " AND category= ?";

        SQLiteDatabase db = this.openDatabase();
        try {

            // A null category makes the bind throw; the error is logged and the empty EventDetails
            // is returned.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{category});
            try {

            // Move to first row
            if (cursor.moveToFirst()) {
                // Every matching row writes into the same object, so when several rows match, the
                // last row's values remain.
                do {

                    // A ParseException stops filling the object part-way, keeping whatever fields
                    // were set before the date that failed.
                    try {
                        events.setId(Integer.parseInt(cursor.getString(0)));
                        events.setTitle(cursor.getString(1));
                        events.setCategory(cursor.getString(2));
                        events.setModuleCode((cursor.getString(3)));
                        events.setContent(cursor.getString(4));
                        events.setFeaturedImageUrl(cursor.getString(5));
                        events.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(6)).getTime()));
                        events.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(7)).getTime()));
                        events.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(8)).getTime()));
                        // Unlike the card lists, this day count comes straight from the SQL column
                        // instead of daysBetween, and it can be negative for past starts.
                        events.setDayToGo(cursor.getInt(9));
                        events.setStatus(cursor.getString(10));
                        events.setPostedBy(cursor.getString(11));
                        events.setAlreadyRead(cursor.getInt(12));
                        events.setLocation(cursor.getString(13));
                        // fileCount, calendarId and inFavorite are read as integers; getInt on a
                        // NULL column gives 0.
                        events.setFileCount(cursor.getInt(14));
                        events.setCalendarId(cursor.getInt(15));
                        events.setInFavorite(cursor.getInt(16));
                        events.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(17)).getTime()));
                    } catch (ParseException e) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }

                } while (cursor.moveToNext());
            }

            } finally {
                // The cursor is closed before the outer catch and finally run.
                cursor.close();
            }

        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            try {
                // Matching release for this method's openDatabase.
                closeDatabase();
            } catch (Exception e) {
                Log.e("Error Dbase", e.toString());
            }
        }

        return events;
    }
}
