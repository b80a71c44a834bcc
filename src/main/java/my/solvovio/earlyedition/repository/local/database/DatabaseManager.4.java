/*
 * Reads card rows from the local SQLite Event table and the NewlyAddedView view and turns them
 * into list items for feed screens. Each public method formats its date bounds with the shared
 * formatter, builds a SELECT string, calls openDatabase, copies each cursor row into an item
 * object, and calls closeDatabase in a finally block. Date columns stored as text are parsed back
 * with the same formatter. Each item's day-to-go value comes from Utils.daysBetween, given the
 * item's start date and today, both cut to midnight. Errors inside the query and the cursor loop
 * are logged rather than thrown, so the caller gets an empty or partial list.
 */
package my.solvovio.earlyedition.repository.local.database;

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
import my.solvovio.earlyedition.dto.EventCard;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.Utils;
import my.solvovio.earlyedition.view.carditem.AnnouncementCardItem;
import my.solvovio.earlyedition.view.carditem.EventCardItem;
import my.solvovio.earlyedition.view.carditem.GenericCardItem;
import my.solvovio.earlyedition.view.carditem.Item;

/**
 * Each query method opens the database once before its try block and closes it once in its finally
 * block.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static DatabaseManager instance;

    /**
     * The same formatter writes the date bounds into the SQL and parses the stored date text back,
     * so stored dates must match its pattern; a row that fails to parse is skipped.
     */
    DateFormat iso8601Format = AppConstant.DATE_FORMATTER;

    /**
     * Returns up to limit non-news rows ordered by start date, building an EventCardItem for rows
     * whose moduleCode is "event" and a GenericCardItem for all others, each built with the given
     * inflater.
     */
    public ArrayList<Item> getUpcomingEvent(LayoutInflater inflater, int limit, Date dateCreated, Date startDate) {
        Date compareDate, current;
        Utils utils = new Utils();
        // Today at local midnight; it is the SQL lower bound for start or end date and the
        // reference date for every day count.
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // One calendar is reused for every row; setTime in the loop overwrites it, so no value
        // carries over from one row to the next.
        Calendar c = GregorianCalendar.getInstance();
        current = Calendar.getInstance().getTime();
        // The earlier of now and startDate becomes the lower bound: if startDate is next week,
        // rows must start from now onward; if startDate was yesterday, rows from yesterday onward
        // qualify.
        compareDate = current.before(startDate)?current:startDate;
        String date = iso8601Format.format(calendar.getTime());
        String dateCreatedString = iso8601Format.format(dateCreated);
        String compareDateString = iso8601Format.format(compareDate);

        ArrayList<Item> itemList = new ArrayList<>();

        // Selects rows created strictly after dateCreated, with startDate at or after compareDate,
        // and starting or ending today or later, so an event that started earlier but is still
        // running can match. The computed columns shift the indices: dayLeftCount is 8, duration
        // 12, dayToGo 13 and dateModified 14. The integer cast truncates, so a start 2.75 days
        // after local midnight gives 2.
        String selectQuery = "SELECT _id, title, category, moduleCode, featuredImageUrl, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, status, postedBy, alreadyRead, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified  FROM Event " +
                "WHERE startDate>= Datetime('" + compareDateString + "') " +
                " AND dateCreated > Datetime('" + dateCreatedString + "') " +
                " AND (startDate >= Datetime('" + date + "') " +
                " OR endDate >= Datetime('" + date + "')) " +
                " AND moduleCode NOT IN ('news') ORDER BY " +
                " startDate ASC LIMIT " + limit;

        // An exception from openDatabase reaches the caller directly, because it is thrown before
        // the try whose finally calls closeDatabase.
        SQLiteDatabase db = openDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
            // An empty result makes moveToFirst return false, so an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    Item data;
                    // Column 3 is moduleCode, and its value picks the item class. A null
                    // moduleCode gives a GenericCardItem.
                    if ("event".equals(cursor.getString(3))) {
                        data = new EventCardItem(inflater);
                    } else {
                        data = new GenericCardItem(inflater);
                    }
                    try {
                        // _id is read as text and parsed. A NumberFormatException is not caught
                        // per row, so it ends the loop at the outer catch, and items already added
                        // stay in the list.
                        data.setId(Integer.parseInt(cursor.getString(0)));
                        data.setTitle(cursor.getString(1));
                        data.setCategory(cursor.getString(2));
                        data.setModuleCode(cursor.getString(3));
                        data.setFeaturedImageUrl(cursor.getString(4));
                        long dateCreatedLong = (iso8601Format.parse(cursor.getString(5))).getTime();
                        data.setDateCreated(new Timestamp(dateCreatedLong));
                        long semStart = (iso8601Format.parse(cursor.getString(6))).getTime();
                        data.setStartDate(new Timestamp(semStart));
                        long semEnd = (iso8601Format.parse(cursor.getString(7))).getTime();
                        data.setEndDate(new Timestamp(semEnd));
                        data.setStatus(cursor.getString(9));
                        data.setPostedBy(cursor.getString(10));
                        data.setAlreadyRead(cursor.getInt(11));
                        // Index 14 and not 12, because duration and dayToGo sit between
                        // alreadyRead and dateModified in the select list.
                        long dateModifiedLong = (iso8601Format.parse(cursor.getString(14))).getTime();
                        data.setDateModified(new Timestamp(dateModifiedLong));

                        //Setting the days to go
                        c.setTime(data.getStartDate());
                        // Both calendars now hold midnight, so the two dates passed to daysBetween
                        // differ only by calendar day.
                        c.set(Calendar.HOUR_OF_DAY, 0);
                        c.set(Calendar.MINUTE, 0);
                        c.set(Calendar.SECOND, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        int upcomingEventStart = utils.daysBetween(c, calendar);
                        data.setDayToGo(upcomingEventStart);

                        itemList.add(data);
                    } catch (ParseException e) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }
                } while (cursor.moveToNext());
            }

            } finally {
                // The cursor is closed here, before the outer finally closes the database, whether
                // the loop ends normally or throws.
                cursor.close();
            }

        } catch (Exception ex) {
            // Any other failure, including from rawQuery, is logged, and the items built so far
            // are returned.
            Log.e("Error Dbase", ex.toString());
        }
        finally {
            try{
                // A failure while closing is logged only, so it cannot replace the list being
                // returned.
                closeDatabase();
            }
            catch (Exception ex){
                Log.e("Error Dbase", ex.toString());
            }
        }

        return itemList;
    }

    /**
     * Returns up to limit announcement rows created strictly before dateCreated, newest
     * dateModified first. When the read-status preference is 1, rows already marked read are also
     * left out.
     */
    public ArrayList<AnnouncementCardItem> getAnnouncementCardItemList(LayoutInflater inflater, int limit, Date dateCreated) {
        Utils utils = new Utils();
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Calendar c = GregorianCalendar.getInstance();
        // Read before the query is built, because its value chooses between the two query strings.
        int setting = getPreferenceReadStatus();
        String dateCreatedString = iso8601Format.format(dateCreated);
        ArrayList<AnnouncementCardItem> itemList = new ArrayList<>();

        // The select list has only the dayLeftCount computed column, so dateModified is at index
        // 12 here.
        String selectQuery = "SELECT _id, title, category, moduleCode, featuredImageUrl, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now','localtime'))) as integer) as dayLeftCount, status, postedBy, alreadyRead, dateModified  FROM Event " +
                "WHERE dateCreated < Datetime('" + dateCreatedString + "') " +
                " AND moduleCode = 'announcement' " +
                "ORDER BY dateModified DESC LIMIT " + limit;

        // Hide entries already read when the read-status preference is on
        if (setting == 1) {
            // Rows whose alreadyRead is NULL are also excluded, because NULL <> 1 is not true in
            // SQL.
            selectQuery = "SELECT _id, title, category, moduleCode, featuredImageUrl, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now','localtime'))) as integer) as dayLeftCount, status, postedBy, alreadyRead, dateModified  FROM Event " +
                    "WHERE dateCreated < Datetime('" + dateCreatedString + "') " +
                    " AND moduleCode = 'announcement'" +
                    " AND alreadyRead <> 1 " +
                    "ORDER BY dateModified DESC LIMIT " + limit;
        }

        SQLiteDatabase db = openDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        // The item is created inside the per-row try, so a row that fails part-way
                        // is never added half-filled.
                        AnnouncementCardItem data = new AnnouncementCardItem(inflater);
                        data.setId(Integer.parseInt(cursor.getString(0)));
                        data.setTitle(cursor.getString(1));
                        data.setCategory(cursor.getString(2));
                        data.setModuleCode(cursor.getString(3));
                        data.setFeaturedImageUrl(cursor.getString(4));
                        data.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(5)).getTime()));
                        data.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(6)).getTime()));
                        data.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(7)).getTime()));
                        data.setStatus(cursor.getString(9));
                        data.setPostedBy(cursor.getString(10));
                        data.setAlreadyRead(cursor.getInt(11));
                        // Unlike in getUpcomingEvent, this is index 12, matching this method's
                        // shorter select list.
                        data.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(12)).getTime()));

                        //Setting the days to go
                        c.setTime(data.getStartDate());
                        c.set(Calendar.HOUR_OF_DAY, 0);
                        c.set(Calendar.MINUTE, 0);
                        c.set(Calendar.SECOND, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        // Same midnight-to-midnight day count as for upcoming events, taken from
                        // the announcement's start date.
                        int upcomingEventStart = utils.daysBetween(c, calendar);
                        data.setDayToGo(upcomingEventStart);

                        itemList.add(data);
                    } catch (ParseException | NullPointerException e) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }
                } while (cursor.moveToNext());
            }
            } finally {
                // The cursor is closed before the database, as in the other methods.
                cursor.close();
            }

        } catch (Exception ex) {
            Log.e("Error Dbase", ex.toString());
        }
        finally {
            try{
                closeDatabase();
            }
            catch (Exception ex){
                Log.e("Error Dbase", ex.toString());
            }
        }

        return itemList;
    }

    /**
     * Returns up to limit EventCard objects from NewlyAddedView, most recently modified first,
     * each filled according to its moduleCode.
     */
    public List<EventCard> getJustInList(int limit, Date dateCreated) {
        Utils utils = new Utils();
        /* initialize a new calendar set to current date */
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Calendar c = GregorianCalendar.getInstance();
        // The given date is an exclusive upper bound on event_date_modified.
        String dateCreatedString = iso8601Format.format(dateCreated);

        List<EventCard> cardList = new ArrayList<>();

        // Keeps rows whose account is 'guest' or is a username in Account with login_status '1'.
        // SELECT * takes every view column, so fields are read by column name and not by position.
        String selectQuery = "SELECT * , cast((julianday(event_start_date ) - julianday(Date('now','localtime'))) as integer) as dayLeftCount " +
                " FROM NewlyAddedView" +
                " WHERE event_date_modified < Datetime('" + dateCreatedString + "') " +
                " AND (account = 'guest' OR ( account IN (SELECT username FROM Account WHERE login_status = '1'))) " +
                " ORDER BY event_date_modified DESC LIMIT " + limit;

        // As in the other methods, openDatabase runs before the try, so its exceptions are not
        // caught here.
        SQLiteDatabase db = openDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        EventCard data = new EventCard();
                        // The moduleCode column is looked up again in each branch test. "event",
                        // "announcement" and the final else fill the same fields; "MyClaim" fills
                        // a different set.
                        if ("event".equals(cursor.getString(cursor.getColumnIndex("moduleCode")))) {
                            data.setId(cursor.getInt(cursor.getColumnIndex("event_ID")));
                            data.setTitle(cursor.getString(cursor.getColumnIndex("event_title")));
                            data.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                            data.setModuleCode(cursor.getString(cursor.getColumnIndex("moduleCode")));
                            data.setFeaturedImageUrl(cursor.getString(cursor.getColumnIndex("featuredImageUrl")));
                            // Event, announcement and default rows need non-null, parseable
                            // created, start, end and modified dates. A ParseException from any of
                            // them drops the whole row.
                            data.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_created"))).getTime()));
                            data.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_start_date"))).getTime()));
                            data.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_end_date"))).getTime()));
                            data.setStatus(cursor.getString(cursor.getColumnIndex("event_status")));
                            data.setPostedBy(cursor.getString(cursor.getColumnIndex("event_posted_by")));
                            data.setAlreadyRead(cursor.getInt(cursor.getColumnIndex("event_already_read")));
                            data.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_modified"))).getTime()));

                            //Setting the days to go
                            c.setTime(data.getStartDate());
                            c.set(Calendar.HOUR_OF_DAY, 0);
                            c.set(Calendar.MINUTE, 0);
                            c.set(Calendar.SECOND, 0);
                            c.set(Calendar.MILLISECOND, 0);
                            int upcomingEventStart = utils.daysBetween(c, calendar);
                            // The day count runs from this row's start date, cut to midnight, to
                            // today at midnight.
                            data.setDayToGo(upcomingEventStart);

                            cardList.add(data);
                        } else if ("announcement".equals(cursor.getString(cursor.getColumnIndex("moduleCode")))) {
                            // Announcement rows are filled exactly like event rows, including
                            // start and end dates and the day count.
                            data.setId(cursor.getInt(cursor.getColumnIndex("event_ID")));
                            data.setTitle(cursor.getString(cursor.getColumnIndex("event_title")));
                            data.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                            data.setModuleCode(cursor.getString(cursor.getColumnIndex("moduleCode")));
                            data.setFeaturedImageUrl(cursor.getString(cursor.getColumnIndex("featuredImageUrl")));
                            data.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_created"))).getTime()));
                            data.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_start_date"))).getTime()));
                            data.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_end_date"))).getTime()));
                            data.setStatus(cursor.getString(cursor.getColumnIndex("event_status")));
                            data.setPostedBy(cursor.getString(cursor.getColumnIndex("event_posted_by")));
                            data.setAlreadyRead(cursor.getInt(cursor.getColumnIndex("event_already_read")));
                            data.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_modified"))).getTime()));

                            //Setting the days to go
                            c.setTime(data.getStartDate());
                            c.set(Calendar.HOUR_OF_DAY, 0);
                            c.set(Calendar.MINUTE, 0);
                            c.set(Calendar.SECOND, 0);
                            c.set(Calendar.MILLISECOND, 0);
                            int upcomingEventStart = utils.daysBetween(c, calendar);
                            data.setDayToGo(upcomingEventStart);

                            cardList.add(data);
                        } else if ("MyClaim".equals(cursor.getString(cursor.getColumnIndex("moduleCode")))) {
                            // MyClaim rows take claim status and total claim and only the modified
                            // date. Start and end dates are not parsed, so a row with empty event
                            // dates is still added, and no day-to-go value is set.
                            data.setId(cursor.getInt(cursor.getColumnIndex("event_ID")));
                            data.setClaimStatus(cursor.getString(cursor.getColumnIndex("myClaim_claim_status")));
                            data.setTotalClaim(cursor.getInt(cursor.getColumnIndex("myClaim_total_claim")));
                            data.setTitle(cursor.getString(cursor.getColumnIndex("event_title")));
                            // The only parse in this branch, so a MyClaim row is dropped only when
                            // its modified date fails to parse.
                            data.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_modified"))).getTime()));
                            data.setAlreadyRead(cursor.getInt(cursor.getColumnIndex("event_already_read")));
                            data.setStatus(cursor.getString(cursor.getColumnIndex("event_status")));
                            data.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                            data.setModuleCode(cursor.getString(cursor.getColumnIndex("moduleCode")));

                            cardList.add(data);
                        } else {
                            // Any other module is filled like an event
                            data.setId(cursor.getInt(cursor.getColumnIndex("event_ID")));
                            data.setTitle(cursor.getString(cursor.getColumnIndex("event_title")));
                            data.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                            data.setModuleCode(cursor.getString(cursor.getColumnIndex("moduleCode")));
                            data.setFeaturedImageUrl(cursor.getString(cursor.getColumnIndex("featuredImageUrl")));
                            data.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_created"))).getTime()));
                            data.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_start_date"))).getTime()));
                            data.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_end_date"))).getTime()));
                            data.setStatus(cursor.getString(cursor.getColumnIndex("event_status")));
                            data.setPostedBy(cursor.getString(cursor.getColumnIndex("event_posted_by")));
                            data.setAlreadyRead(cursor.getInt(cursor.getColumnIndex("event_already_read")));
                            data.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(cursor.getColumnIndex("event_date_modified"))).getTime()));

                            //Setting the days to go
                            c.setTime(data.getStartDate());
                            c.set(Calendar.HOUR_OF_DAY, 0);
                            c.set(Calendar.MINUTE, 0);
                            c.set(Calendar.SECOND, 0);
                            c.set(Calendar.MILLISECOND, 0);
                            int upcomingEventStart = utils.daysBetween(c, calendar);
                            data.setDayToGo(upcomingEventStart);

                            cardList.add(data);
                        }

                    } catch (ParseException e) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }
                } while (cursor.moveToNext());
            }
            } finally {
                // Closing the cursor here releases it even when the loop is ended by an uncaught
                // exception.
                cursor.close();
            }

        } catch (Exception ex) {
            Log.e("Error Dbase", ex.toString());
        }
        finally {
            try{
                closeDatabase();
            }
            catch (Exception ex){
                Log.e("Error Dbase", ex.toString());
            }
        }
        // Holds every row read before any failure, in query order.
        return cardList;
    }
}
