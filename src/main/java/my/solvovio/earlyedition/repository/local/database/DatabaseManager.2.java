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
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.Utils;
import my.solvovio.earlyedition.view.carditem.EventCardItem;
import my.solvovio.earlyedition.view.carditem.GenericCardItem;

/**
 * Reads card lists from the AcademicCalendar and Event tables. Each read opens the database,
 * builds one query and closes the database again before returning.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    /**
     * Used both to write the date bounds into the SQL and to parse date columns back, so stored
     * date text must use this same format or rows fail to parse.
     */
    DateFormat iso8601Format = AppConstant.DATE_FORMATTER;

    private static DatabaseManager instance=null;

    /**
     * Returns up to fetchLimit calendar events in the current role's category, oldest start first.
     * LastFeedDate and LastEventDateInList must be non-null, since both are compared and formatted
     * before any query runs.
     */
    public ArrayList<EventCardItem> getAcademicCalendarCardItemList(LayoutInflater inflater, int fetchLimit, Date LastFeedDate, Date LastEventDateInList) {

        //preferenceReadStatus //0=all / 1=unread/
        int preferenceReadStatus = getPreferenceReadStatus();
        String userCurrentRole = getCurrentRole();

        Date lastIncomingEventDate = Calendar.getInstance().getTime();

        Date usedDate;
        // The lower bound on startDate is the earlier of now and the last listed event. If the
        // last listed event starts in three days, now is used; if it started two days ago, that
        // earlier time is used.
        if (lastIncomingEventDate.before(LastEventDateInList)) {
            usedDate = lastIncomingEventDate;
        } else {
            usedDate = LastEventDateInList;
        }

        Utils utility = new Utils();
        // Set to today's midnight so that daysBetween counts whole calendar days rather than
        // elapsed hours.
        Calendar todayDung = new GregorianCalendar();
        todayDung.set(Calendar.HOUR_OF_DAY, 0);
        todayDung.set(Calendar.MINUTE, 0);
        todayDung.set(Calendar.SECOND, 0);
        todayDung.set(Calendar.MILLISECOND, 0);

        // One calendar is reused for every row; it is reset to that row's start date and truncated
        // to midnight on each pass.
        Calendar startDateDung = GregorianCalendar.getInstance();

        String strLastIncomingEventDate = iso8601Format.format(lastIncomingEventDate);
        String strLastFeedDate = iso8601Format.format(LastFeedDate);
        String strUsedDate = iso8601Format.format(usedDate);

        ArrayList<EventCardItem> eventCardItemList = new ArrayList<>();
        // Column positions in this SELECT are the indices read from the cursor below, so
        // reordering columns means updating every getString and getInt index.
        String strSQL = "SELECT _id, title, category, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, postStatus, alreadyRead, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified " +
                " FROM AcademicCalendar " +
                "WHERE startDate>= Datetime('" + strUsedDate + "') " +
                " AND dateCreated > Datetime('" + strLastFeedDate + "') " +
                " AND (startDate >= Datetime('" + strLastIncomingEventDate + "') " +
                " OR endDate >= Datetime('" + strLastIncomingEventDate + "')) " +
                " AND category = ? " +
                "ORDER BY  startDate ASC " +
                "LIMIT " + fetchLimit;
        // A preference value of 1 shows only unread rows; this adds the alreadyRead filter to the
        // same query.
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

            // The single "?" in both query variants is bound to the role, so the argument array
            // must hold exactly one value.
            cursorEventCategory = dbaseReadCalendar.rawQuery(strSQL, new String[]{String.valueOf(userCurrentRole)});

            // Move to first row
            if (cursorEventCategory.moveToFirst()) {
                do {

                    try {
                        EventCardItem singleEventCardItem = new EventCardItem(inflater);
                        // A non-numeric _id throws outside the ParseException handler. It ends the
                        // loop through the outer catch, and the rows gathered so far are still
                        // returned.
                        singleEventCardItem.setId(Integer.parseInt(cursorEventCategory.getString(0)));
                        singleEventCardItem.setTitle(cursorEventCategory.getString(1));
                        singleEventCardItem.setCategory(cursorEventCategory.getString(2));
                        singleEventCardItem.setDateCreated(new Timestamp(iso8601Format.parse(cursorEventCategory.getString(3)).getTime()));
                        singleEventCardItem.setStartDate(new Timestamp(iso8601Format.parse(cursorEventCategory.getString(4)).getTime()));
                        singleEventCardItem.setEndDate(new Timestamp(iso8601Format.parse(cursorEventCategory.getString(5)).getTime()));
                        singleEventCardItem.setStatus(cursorEventCategory.getString(7));
                        singleEventCardItem.setAlreadyRead(cursorEventCategory.getInt(8));
                        singleEventCardItem.setDateModified(new Timestamp(iso8601Format.parse(cursorEventCategory.getString(11)).getTime()));

                        startDateDung.setTime(singleEventCardItem.getStartDate());
                        startDateDung.set(Calendar.HOUR_OF_DAY, 0);
                        startDateDung.set(Calendar.MINUTE, 0);
                        startDateDung.set(Calendar.SECOND, 0);
                        startDateDung.set(Calendar.MILLISECOND, 0);
                        // Days between midnight of the start date and midnight today, for example
                        // three for an event starting in three days at any hour.
                        singleEventCardItem.setDayToGo(utility.daysBetween(startDateDung, todayDung));

                        eventCardItemList.add(singleEventCardItem);

                    }catch (ParseException e){
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }

                } while (cursorEventCategory.moveToNext());
            }

        } catch (Exception eventDBerror) {
            Log.e("Error Dbase", eventDBerror.toString());
        } finally {
            if (cursorEventCategory != null) {
                cursorEventCategory.close();
            }
            try {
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

        Date lastIncomingEventDate = Calendar.getInstance().getTime();

        Date usedDate;
        // The same rule as in the calendar read: the earlier of now and the last listed event
        // bounds startDate.
        if (lastIncomingEventDate.before(LastEventDateInList)) {
            usedDate = lastIncomingEventDate;
        } else {
            usedDate = LastEventDateInList;
        }

        Utils utility = new Utils();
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

        // In unread mode the query also keeps only items that start or end at or after now,
        // besides the alreadyRead filter.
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

        // ORDER BY and LIMIT are appended after every WHERE variant has been chosen, so they must
        // stay last. Announcements and news list the most recently modified first; other modules
        // list the soonest start first.
        if ((("announcement").equals(moduleCategory)) || (("news").equals(moduleCategory))) {
            strSQL = strSQL + " ORDER BY  dateModified DESC LIMIT " + fetchLimit;
        } else {
            strSQL = strSQL + " ORDER BY  startDate ASC LIMIT " + fetchLimit;
        }

        SQLiteDatabase dbaseReadCalendar = openDatabase();
        Cursor cursorEventCategory = null;

        try {

            // The moduleCategory string is bound to the moduleCode placeholder, the only "?" in
            // every variant.
            cursorEventCategory = dbaseReadCalendar.rawQuery(strSQL, new String[]{String.valueOf(moduleCategory)});

            // Move to first row
            if (cursorEventCategory.moveToFirst()) {
                do {

                    try {
                        GenericCardItem singleGenericCardItem = new GenericCardItem(inflater);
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

                        // Same midnight truncation as in the calendar read, so dayToGo is counted
                        // in whole days.
                        startDateDung.setTime(singleGenericCardItem.getStartDate());
                        startDateDung.set(Calendar.HOUR_OF_DAY, 0);
                        startDateDung.set(Calendar.MINUTE, 0);
                        startDateDung.set(Calendar.SECOND, 0);
                        startDateDung.set(Calendar.MILLISECOND, 0);
                        singleGenericCardItem.setDayToGo(utility.daysBetween(startDateDung, todayDung));

                        genericCardItemList.add(singleGenericCardItem);

                    }catch (ParseException e){
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }

                } while (cursorEventCategory.moveToNext());
            }

        } catch (Exception eventDBerror) {
            Log.e("Error Dbase", eventDBerror.toString());
        } finally {
            if (cursorEventCategory != null) {
                cursorEventCategory.close();
            }
            try {
                closeDatabase();
            } catch (Exception databaseCloseError) {
                Log.e("Error Dbase", databaseCloseError.toString());
            }
        }

        return genericCardItemList;
    }
}
