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
import my.solvovio.earlyedition.dto.EventDetails;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.Utils;
import my.solvovio.earlyedition.view.carditem.AnnouncementCardItem;
import my.solvovio.earlyedition.view.carditem.EclaimCardItem;
import my.solvovio.earlyedition.view.carditem.EventCardItem;
import my.solvovio.earlyedition.view.carditem.GenericCardItem;
import my.solvovio.earlyedition.view.carditem.Item;

/**
 * Reads card and event data from SQLite. Every query opens through openDatabase and releases
 * through closeDatabase in a finally block.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static DatabaseManager instance;


    /**
     * Formats the query bound and parses every date column. DateFormat is not synchronized, so
     * concurrent calls need outside locking.
     */
    DateFormat iso8601Format = AppConstant.DATE_FORMATTER;

    /**
     * Get list of event's details for the newly added cards
     */
    public ArrayList<Item> getJustAddedCardItemList(LayoutInflater inf, int rowLimit, Date lastCardDateCreated) {
        Utils utils = new Utils();
        // Today is truncated to midnight, and each start date is truncated the same way, so the
        // day count depends only on calendar dates. For example, 23:00 tomorrow and 08:00 today
        // are one day apart.
        Calendar dateToday = new GregorianCalendar();
        dateToday.set(Calendar.HOUR_OF_DAY, 0);
        dateToday.set(Calendar.MINUTE, 0);
        dateToday.set(Calendar.SECOND, 0);
        dateToday.set(Calendar.MILLISECOND, 0);
        // One calendar is reused for every row. Each branch resets it with setTime before
        // truncating, so no value carries over between rows.
        Calendar eventDate = GregorianCalendar.getInstance(); // creates calendar

        // This string is placed inside SQLite's Datetime(). If SQLite cannot read the formatter's
        // output as a date, Datetime yields NULL and the WHERE clause matches no rows.
        String lastCardDateCreatedStr = iso8601Format.format(lastCardDateCreated);

        ArrayList<Item> just = new ArrayList<Item>();

        // Pages backwards through newly added rows. Only rows modified strictly before the given
        // date come back, newest first, at most rowLimit of them. Passing the last shown card's
        // modified date fetches the next page, but rows with exactly that timestamp are skipped.
        // Only guest rows or rows of accounts whose login_status is '1' are included.
        String selectQuery = "SELECT * , cast((julianday(event_start_date ) - julianday(Date('now','localtime'))) as integer) as dayLeftCount  FROM NewlyAddedView " +
                "WHERE event_date_modified < Datetime('" + lastCardDateCreatedStr + "') " +
                " AND (account = 'guest' OR ( account IN (SELECT username FROM Account WHERE login_status = '1'))) " +
                " ORDER BY event_date_modified DESC LIMIT " + rowLimit;


        SQLiteDatabase db = this.openDatabase();
        try {

            Cursor cursor = db.rawQuery(selectQuery, null);
            try {

            // Move to first row
            if (cursor.moveToFirst()) {
                do {

                    // A date that fails to parse drops only this row, since add comes after the
                    // parsing. The loop then continues with the next row.
                    try {
                        // Cards are chosen by moduleCode. "MyClaim" rows read the claim columns,
                        // set no start, end or created date, and get no day count. Any
                        // unrecognised code becomes a generic card.
                        if ("event".equals(cursor.getString(cursor.getColumnIndex("moduleCode")))) {
                            Item eventCardItem = new EventCardItem(inf);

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
                            eventCardItem.setDayToGo(utils.daysBetween(eventDate, dateToday));
                            just.add(eventCardItem);
                        } else if ("announcement".equals(cursor.getString(cursor.getColumnIndex("moduleCode")))) {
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
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }

                } while (cursor.moveToNext());
            }

            } finally {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            // Runs even after an exception so that every openDatabase is matched by closeDatabase.
            // A failure here is only logged, so the method still returns.
            try {
                closeDatabase();
            } catch (Exception e) {
                Log.e("Error Dbase", e.toString());
            }
        }

        // Never null. The list is empty when nothing matched or the query failed.
        return just;
    }

    /**
     * Get an event's details
     */
    public EventDetails getEventDetails(int postID, String category) {
        EventDetails events = new EventDetails();

        // Column positions 0 to 17 below follow this select list, so adding or reordering columns
        // means shifting every index. postID is concatenated as an int, while category is bound as
        // a parameter. dayLeftCount counts from today's local midnight to startDate, truncated by
        // the cast; a start at noon two days ahead gives 2.5, stored as 2.
        String selectQuery = "SELECT _id, title, category, moduleCode, content, featuredImageUrl, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now','localtime'))) as integer) as dayLeftCount, status, postedBy, alreadyRead, location, fileCount, calendarId, inFavorite, dateModified  FROM Event WHERE _id=" + postID + " AND category= ?";

        SQLiteDatabase db = this.openDatabase();
        try {

            Cursor cursor = db.rawQuery(selectQuery, new String[]{category});
            try {

            // Move to first row
            if (cursor.moveToFirst()) {
                // If more than one row matches _id and category, each later row overwrites the
                // fields, so the last row wins.
                do {

                    try {
                        // _id is read as text and parsed. A non-numeric value reaches the outer
                        // catch and leaves the details unfilled.
                        events.setId(Integer.parseInt(cursor.getString(0)));
                        events.setTitle(cursor.getString(1));
                        events.setCategory(cursor.getString(2));
                        events.setModuleCode((cursor.getString(3)));
                        events.setContent(cursor.getString(4));
                        events.setFeaturedImageUrl(cursor.getString(5));
                        events.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(6)).getTime()));
                        events.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(7)).getTime()));
                        events.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(8)).getTime()));
                        events.setDayToGo(cursor.getInt(9));
                        events.setStatus(cursor.getString(10));
                        events.setPostedBy(cursor.getString(11));
                        events.setAlreadyRead(cursor.getInt(12));
                        events.setLocation(cursor.getString(13));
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

        // Never null. When no row matches, an EventDetails with default values is returned.
        return events;
    }

}
