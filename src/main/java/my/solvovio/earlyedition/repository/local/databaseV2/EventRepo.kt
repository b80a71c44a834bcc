/*
 * Reads and writes the local event table behind the card feeds, the detail screens and sync. List
 * readers build SQL whose date bounds come from the caller's last card, then map each cursor row
 * to a card view or DTO by fixed column position; rows whose dates fail to parse are skipped.
 * Writers use compiled statements inside non-exclusive transactions and key every row on the (id,
 * category) pair that createTable declares as primary key. Some writers then call EventFileRepo to
 * remove file rows. Methods that open the shared connection pair openDatabase with closeDatabase,
 * while isEventExist and the three-argument deleteEventById use a connection the caller supplies
 * so they can join its transaction.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.LayoutInflater
import my.solvovio.earlyedition.dto.EventCard
import my.solvovio.earlyedition.dto.EventDetails
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.util.Utils
import my.solvovio.earlyedition.view.carditem.AnnouncementCardItem
import my.solvovio.earlyedition.view.carditem.EventCardItem
import my.solvovio.earlyedition.view.carditem.GenericCardItem
import my.solvovio.earlyedition.view.carditem.Item
import java.sql.Timestamp
import java.text.DateFormat
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Repository for function CRUD operation
 */
object EventRepo {


    /**
     * Fetched once when the object is first used and shared by every method. Methods here call
     * openDatabase on it and later closeDatabase. The variants that take an SQLiteDatabase
     * parameter leave opening and closing to their caller.
     */
    private var databaseManager = DatabaseManager.getInstance()

    /**
     * One formatter works in both directions. Inserts and updates write date columns with it, and
     * the readers parse those strings back with it. Changing it therefore changes both the stored
     * text and the text expected on read, and list readers skip any row whose date text it cannot
     * parse.
     */
    internal var iso8601Format: DateFormat = AppConstant.DATE_FORMATTER

    /**
     * Counts every row in the event table, whatever its module or read state. deleteOnLimit uses
     * the result to decide whether to trim the table.
     */
    fun getEventCount(): Int {

        // Stays 0 when the query fails, so a failed count looks the same as an empty table to the
        // caller.
        var count = 0

        // Count query
        val selectQuery = "SELECT COUNT(" + EventTable.COLUMN_ID + ")" +
                " FROM " + EventTable.TABLE_NAME


        val write = databaseManager.openDatabase()

        try {

            val cursor = write.rawQuery(selectQuery, null)

            // COUNT always returns exactly one row, so this loop runs once.
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getInt(0)

                } while (cursor.moveToNext())
            }

            cursor.close()

        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())

        } finally {

            // A failure to release the connection is only logged and does not change the returned
            // count.
            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }

        }
        return count
    }


    /**
     * Builds one page of event cards for a single module, newest start first, with at most limit
     * rows. Besides the paging bounds, it keeps only rows that start or end at or after the
     * current instant, including time of day, so an item that ended earlier today is dropped. Rows
     * must also be created strictly after the last card's creation time, so a page never repeats a
     * card with an equal or earlier creation stamp.
     */
    fun getEventCardItemList(layoutInflater: LayoutInflater, limit: Int, lastCardDateCreated: Date, lastCardEventDate: Date, moduleCode: String): ArrayList<EventCardItem> {

        // Query event cards of a module, paged by the last card loaded.
        // The start date bound is whichever comes first: the device time now or the last card's event date.

        val pref = PreferenceRepo.getPreferenceReadStatus()

        val aDateToday = Calendar.getInstance().time
        // Worked case: if the last card's event date lies three days ahead, now is earlier and
        // becomes the bound. If it lies two days back, that date stays the bound.
        var deviceDateCompare = lastCardEventDate
        if (aDateToday.before(lastCardEventDate)) {
            deviceDateCompare = aDateToday
        }

        //
        val currentDateUtil = Utils()

        // Today at local midnight, built once per call so every card on the page is measured
        // against the same day.
        val calendarToday = GregorianCalendar()
        calendarToday.set(Calendar.HOUR_OF_DAY, 0)
        calendarToday.set(Calendar.MINUTE, 0)
        calendarToday.set(Calendar.SECOND, 0)
        calendarToday.set(Calendar.MILLISECOND, 0)

        //
        val cal = GregorianCalendar.getInstance()

        // Keeps the time of day. getUpcoming and getUpcomingEvent format midnight instead for the
        // same kind of filter, so the two kinds of list can differ for items that end today.
        val currentDateStr = iso8601Format.format(aDateToday)
        val lastCardDateCreatedStr = iso8601Format.format(lastCardDateCreated)
        val lastCardEventDateStr = iso8601Format.format(deviceDateCompare)

        // Returned empty when nothing matches or the query itself fails.
        val eventCardItemList = ArrayList<EventCardItem>()

        //
        val columnDayLeft = "cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount"
        // The three computed columns take result positions 8, 12 and 13. dayLeftCount truncates
        // the fractional Julian-day gap toward zero: a start 2.75 days after today's local
        // midnight gives 2. dayToGo also clamps negatives to 0. The loop below takes its day count
        // from Utils instead, but these positions fix the index of every later column.
        val columnDuration = "cast((julianday(" + EventTable.COLUMN_END_DATE + ") - julianday(" + EventTable.COLUMN_START_DATE + ")) as integer) as duration"
        val columnDayToGo = "max(cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo"


        //query
        var selectQuery = "SELECT " +
                EventTable.COLUMN_ID + ", " +
                EventTable.COLUMN_TITLE + ", " +
                EventTable.COLUMN_CATEGORY + ", " +
                EventTable.COLUMN_MODULE_CODE + ", " +
                EventTable.COLUMN_FEATURED_IMAGE + ", " +
                EventTable.COLUMN_DATE_CREATED + ", " +
                EventTable.COLUMN_START_DATE + ", " +
                EventTable.COLUMN_END_DATE + ", " +
                columnDayLeft + ", " +
                EventTable.COLUMN_STATUS + ", " +
                EventTable.COLUMN_POSTED_BY + ", " +
                EventTable.COLUMN_ALREADY_READ + ", " +
                columnDuration + ", " +
                columnDayToGo + ", " +
                EventTable.COLUMN_DATE_MODIFIED +
                "  FROM " + EventTable.TABLE_NAME +
                " WHERE " +
                EventTable.COLUMN_START_DATE + ">= Datetime('" + lastCardEventDateStr + "') " +
                " AND " + EventTable.COLUMN_DATE_CREATED + " > Datetime('" + lastCardDateCreatedStr + "') " +
                " AND (" + EventTable.COLUMN_START_DATE + " >= Datetime('" + currentDateStr + "') " +
                " OR " + EventTable.COLUMN_END_DATE + " >= Datetime('" + currentDateStr + "'))" +
                " AND " + EventTable.COLUMN_MODULE_CODE + " = ?" +
                " ORDER BY  " + EventTable.COLUMN_START_DATE + " DESC LIMIT " + limit


        // read status preference 1: leave out items already read
        if (pref == 1) {
            // Replaces the query above with the same filters plus already_read <> 1. Rows an
            // update marked 2 still pass, so edited items appear again. Any preference value other
            // than 1 keeps the unfiltered query.
            selectQuery = "SELECT " +
                    EventTable.COLUMN_ID + ", " +
                    EventTable.COLUMN_TITLE + ", " +
                    EventTable.COLUMN_CATEGORY + ", " +
                    EventTable.COLUMN_MODULE_CODE + ", " +
                    EventTable.COLUMN_FEATURED_IMAGE + ", " +
                    EventTable.COLUMN_DATE_CREATED + ", " +
                    EventTable.COLUMN_START_DATE + ", " +
                    EventTable.COLUMN_END_DATE + ", " +
                    columnDayLeft + ", " +
                    EventTable.COLUMN_STATUS + ", " +
                    EventTable.COLUMN_POSTED_BY + ", " +
                    EventTable.COLUMN_ALREADY_READ + ", " +
                    columnDuration + ", " +
                    columnDayToGo + ", " +
                    EventTable.COLUMN_DATE_MODIFIED +
                    "  FROM " + EventTable.TABLE_NAME +
                    " WHERE " +
                    EventTable.COLUMN_START_DATE + ">= Datetime('" + lastCardEventDateStr + "') " +
                    " AND " + EventTable.COLUMN_DATE_CREATED + " > Datetime('" + lastCardDateCreatedStr + "') " +
                    " AND (" + EventTable.COLUMN_START_DATE + " >= Datetime('" + currentDateStr + "') " +
                    " OR " + EventTable.COLUMN_END_DATE + " >= Datetime('" + currentDateStr + "'))" +
                    " AND " + EventTable.COLUMN_MODULE_CODE + " = ?" +
                    " AND " + EventTable.COLUMN_ALREADY_READ + " <> 1 ORDER BY  " + EventTable.COLUMN_START_DATE + " DESC LIMIT " + limit
        }

        // Opened only once the SQL is built. From here every path reaches the finally block that
        // closes it.
        val write = databaseManager.openDatabase()

        try {

            // moduleCode is the only bound argument. The formatted dates and the limit are already
            // part of the SQL text.
            val cursorEventCardItem = write.rawQuery(selectQuery, arrayOf(moduleCode))

            // moveToFirst is false for an empty result, which skips the loop and returns an empty
            // list.
            if (cursorEventCardItem.moveToFirst()) {
                do {
                    // Per-row guard: a ParseException from any of the four date columns drops only
                    // this row and the loop goes on. Any other exception escapes to the outer
                    // catch, ends the loop and leaves the cards built so far as the result.
                    try {

                        val eventCardItem = EventCardItem(layoutInflater)
                        // The id is read as text and parsed. A non-numeric value throws
                        // NumberFormatException, which is not a ParseException, so it ends the
                        // whole page rather than skipping one row.
                        eventCardItem.id = Integer.parseInt(cursorEventCardItem.getString(0))
                        eventCardItem.title = cursorEventCardItem.getString(1)
                        eventCardItem.category = cursorEventCardItem.getString(2)
                        eventCardItem.moduleCode = cursorEventCardItem.getString(3)
                        eventCardItem.featuredImageUrl = cursorEventCardItem.getString(4)
                        // The parsed Date is wrapped as a Timestamp through its millisecond value,
                        // keeping the exact instant.
                        eventCardItem.dateCreated = Timestamp(iso8601Format.parse(cursorEventCardItem.getString(5)).time)
                        eventCardItem.startDate = Timestamp(iso8601Format.parse(cursorEventCardItem.getString(6)).time)
                        eventCardItem.endDate = Timestamp(iso8601Format.parse(cursorEventCardItem.getString(7)).time)

                        // The index jumps from 7 to 9, and later from 11 to 14, because the
                        // computed columns sit at 8, 12 and 13. Adding or moving a selected column
                        // shifts every one of these indexes.
                        eventCardItem.status = cursorEventCardItem.getString(9)
                        eventCardItem.postedBy = cursorEventCardItem.getString(10)
                        eventCardItem.alreadyRead = cursorEventCardItem.getInt(11)
                        eventCardItem.dateModified = Timestamp(iso8601Format.parse(cursorEventCardItem.getString(14)).time)

                        // The shared cal is reset from each card's start and then truncated to
                        // midnight. Two starts on the same day therefore get the same count
                        // whatever their hour, and no value carries over from the previous row.
                        cal.time = eventCardItem.startDate
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.set(Calendar.MINUTE, 0)
                        cal.set(Calendar.SECOND, 0)
                        cal.set(Calendar.MILLISECOND, 0)
                        eventCardItem.setDayToGo(currentDateUtil.daysBetween(cal, calendarToday))

                        // Added only after every field parsed, so the list never holds a
                        // half-filled card.
                        eventCardItemList.add(eventCardItem)

                    } catch (e: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }

                } while (cursorEventCardItem.moveToNext())
            }

            cursorEventCardItem.close()

        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())

        } finally {

            try {
                databaseManager.closeDatabase()

            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }

        }

        // May be partial if a non-parse error stopped the loop; the error is only logged.
        return eventCardItemList
    }


    /**
     * Builds one page of generic cards for one module. Unlike getEventCardItemList it has no bound
     * on the current time, so past items are returned. The sort order depends on the module and is
     * appended after the read-status choice.
     */
    fun getGenericCardItemList(layoutInflater: LayoutInflater, limit: Int, lastCardDateCreated: Date, lastCardEventDate: Date, moduleCode: String): ArrayList<GenericCardItem> {

        // Read on every call, so a change of preference applies from the next page loaded.
        val pref = PreferenceRepo.getPreferenceReadStatus()

        val aDateToday = Calendar.getInstance().time
        // The same lower-of-now-and-last-event-date start bound as in getEventCardItemList.
        var deviceDateCompare = lastCardEventDate
        if (aDateToday.before(lastCardEventDate)) {
            deviceDateCompare = aDateToday
        }

        val currentDateUtil = Utils()

        val calendarToday = GregorianCalendar()
        calendarToday.set(Calendar.HOUR_OF_DAY, 0)
        calendarToday.set(Calendar.MINUTE, 0)
        calendarToday.set(Calendar.SECOND, 0)
        calendarToday.set(Calendar.MILLISECOND, 0)

        //
        val cal = GregorianCalendar.getInstance()

        // Only two bounds are formatted here, because this query has no current-date filter.
        val lastCardDateCreatedStr = iso8601Format.format(lastCardDateCreated)
        val lastCardEventDateStr = iso8601Format.format(deviceDateCompare)

        val genericCardItemList = ArrayList<GenericCardItem>()

        //
        val columnDayLeft = "cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount"
        // These computed columns keep positions 8, 12 and 13, the same as in the event-card query,
        // so the mapping below uses the same indexes.
        val columnDuration = "cast((julianday(" + EventTable.COLUMN_END_DATE + ") - julianday(" + EventTable.COLUMN_START_DATE + ")) as integer) as duration"
        val columnDayToGo = "max(cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo"


        //query
        var selectQuery = "SELECT " +
                EventTable.COLUMN_ID + ", " +
                EventTable.COLUMN_TITLE + ", " +
                EventTable.COLUMN_CATEGORY + ", " +
                EventTable.COLUMN_MODULE_CODE + ", " +
                EventTable.COLUMN_FEATURED_IMAGE + ", " +
                EventTable.COLUMN_DATE_CREATED + ", " +
                EventTable.COLUMN_START_DATE + ", " +
                EventTable.COLUMN_END_DATE + ", " +
                columnDayLeft + ", " +
                EventTable.COLUMN_STATUS + ", " +
                EventTable.COLUMN_POSTED_BY + ", " +
                EventTable.COLUMN_ALREADY_READ + ", " +
                columnDuration + ", " +
                columnDayToGo + ", " +
                EventTable.COLUMN_DATE_MODIFIED +
                "  FROM " + EventTable.TABLE_NAME +
                " WHERE " +
                EventTable.COLUMN_START_DATE + ">= Datetime('" + lastCardEventDateStr + "') " +
                " AND " + EventTable.COLUMN_DATE_CREATED + " > Datetime('" + lastCardDateCreatedStr + "') " +
                " AND " + EventTable.COLUMN_MODULE_CODE + " = ?"

        // For news the query is rebuilt with the same filters, so news and the other modules are
        // filtered alike here. Only the ordering step below treats modules differently.
        if ("news" == moduleCode) {
            selectQuery = "SELECT " +
                    EventTable.COLUMN_ID + ", " +
                    EventTable.COLUMN_TITLE + ", " +
                    EventTable.COLUMN_CATEGORY + ", " +
                    EventTable.COLUMN_MODULE_CODE + ", " +
                    EventTable.COLUMN_FEATURED_IMAGE + ", " +
                    EventTable.COLUMN_DATE_CREATED + ", " +
                    EventTable.COLUMN_START_DATE + ", " +
                    EventTable.COLUMN_END_DATE + ", " +
                    columnDayLeft + ", " +
                    EventTable.COLUMN_STATUS + ", " +
                    EventTable.COLUMN_POSTED_BY + ", " +
                    EventTable.COLUMN_ALREADY_READ + ", " +
                    columnDuration + ", " +
                    columnDayToGo + ", " +
                    EventTable.COLUMN_DATE_MODIFIED +
                    "  FROM " + EventTable.TABLE_NAME +
                    " WHERE " +
                    EventTable.COLUMN_START_DATE + ">= Datetime('" + lastCardEventDateStr + "') " +
                    " AND " + EventTable.COLUMN_DATE_CREATED + " > Datetime('" + lastCardDateCreatedStr + "') " +
                    " AND " + EventTable.COLUMN_MODULE_CODE + " = ?"
        }

        // read status preference 1: leave out items already read
        if (pref == 1) {
            // Replaces whichever query was chosen above, so the read filter also applies to news.
            // None of these strings contains ORDER BY or LIMIT yet.
            selectQuery = "SELECT " +
                    EventTable.COLUMN_ID + ", " +
                    EventTable.COLUMN_TITLE + ", " +
                    EventTable.COLUMN_CATEGORY + ", " +
                    EventTable.COLUMN_MODULE_CODE + ", " +
                    EventTable.COLUMN_FEATURED_IMAGE + ", " +
                    EventTable.COLUMN_DATE_CREATED + ", " +
                    EventTable.COLUMN_START_DATE + ", " +
                    EventTable.COLUMN_END_DATE + ", " +
                    columnDayLeft + ", " +
                    EventTable.COLUMN_STATUS + ", " +
                    EventTable.COLUMN_POSTED_BY + ", " +
                    EventTable.COLUMN_ALREADY_READ + ", " +
                    columnDuration + ", " +
                    columnDayToGo + ", " +
                    EventTable.COLUMN_DATE_MODIFIED +
                    "  FROM " + EventTable.TABLE_NAME +
                    " WHERE " +
                    EventTable.COLUMN_START_DATE + ">= Datetime('" + lastCardEventDateStr + "') " +
                    " AND " + EventTable.COLUMN_DATE_CREATED + " > Datetime('" + lastCardDateCreatedStr + "') " +
                    " AND " + EventTable.COLUMN_MODULE_CODE + " = ?" +
                    " AND " + EventTable.COLUMN_ALREADY_READ + " <> 1"
        }

        // event tunjuk yg akan datang
        if ("event" == moduleCode) {
            // Appended last so the chosen order covers every variant above. The event module lists
            // the soonest start first: with limit 10 it returns the ten earliest qualifying
            // starts.
            selectQuery = selectQuery + " ORDER BY  " + EventTable.COLUMN_START_DATE + " ASC LIMIT " + limit
        } else {
            // Every other module, news included, lists the most recently modified first, at most
            // limit rows.
            selectQuery = selectQuery + " ORDER BY  " + EventTable.COLUMN_DATE_MODIFIED + " DESC LIMIT " + limit
        }
        val write = databaseManager.openDatabase()

        try {

            // moduleCode fills the single placeholder, which every variant ends its filters with.
            val cursorGeneric = write.rawQuery(selectQuery, arrayOf(moduleCode))

            if (cursorGeneric.moveToFirst()) {
                do {
                    // Same per-row rule as in getEventCardItemList: a date parse failure skips the
                    // row, and any other failure ends the page.
                    try {

                        val genericCardItem = GenericCardItem(layoutInflater)
                        genericCardItem.id = Integer.parseInt(cursorGeneric.getString(0))
                        genericCardItem.title = cursorGeneric.getString(1)
                        genericCardItem.category = cursorGeneric.getString(2)
                        genericCardItem.moduleCode = cursorGeneric.getString(3)
                        genericCardItem.featuredImageUrl = cursorGeneric.getString(4)
                        genericCardItem.dateCreated = Timestamp(iso8601Format.parse(cursorGeneric.getString(5)).time)
                        genericCardItem.startDate = Timestamp(iso8601Format.parse(cursorGeneric.getString(6)).time)
                        genericCardItem.endDate = Timestamp(iso8601Format.parse(cursorGeneric.getString(7)).time)

                        genericCardItem.status = cursorGeneric.getString(9)
                        genericCardItem.postedBy = cursorGeneric.getString(10)
                        genericCardItem.alreadyRead = cursorGeneric.getInt(11)
                        // dateModified sits at index 14, behind the three computed columns.
                        genericCardItem.dateModified = Timestamp(iso8601Format.parse(cursorGeneric.getString(14)).time)

                        cal.time = genericCardItem.startDate
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.set(Calendar.MINUTE, 0)
                        cal.set(Calendar.SECOND, 0)
                        cal.set(Calendar.MILLISECOND, 0)
                        // The day count is measured from the start date's midnight to today's
                        // midnight, both truncated above.
                        genericCardItem.setDayToGo(currentDateUtil.daysBetween(cal, calendarToday))

                        genericCardItemList.add(genericCardItem)

                    } catch (e: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }

                } while (cursorGeneric.moveToNext())
            }

            cursorGeneric.close()

        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())

        } finally {

            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }

        }

        // Empty when nothing matches or the query fails; partial when a non-parse error cut the
        // loop short.
        return genericCardItemList
    }

    /**
     * Returns upcoming items as plain EventCard objects rather than inflated views. It draws from
     * every module but keeps only the categories Event and Conference, matched exactly with that
     * case. No read-status preference applies, so items already read are included, and rows come
     * soonest start first.
     */
    fun getUpcoming(limit: Int, lastCardDateCreated: Date, lastCardEventDate: Date): List<EventCard> {

        // Current instant, used only to pick the start bound. The still-current filter uses
        // midnight below.
        val aDateToday = Calendar.getInstance().time


        val currentDateUtil = Utils()

        // Local midnight today serves both as the per-card day reference and, formatted, as the
        // bound that start or end must reach.
        val calendarToday = GregorianCalendar()
        calendarToday.set(Calendar.HOUR_OF_DAY, 0)
        calendarToday.set(Calendar.MINUTE, 0)
        calendarToday.set(Calendar.SECOND, 0)
        calendarToday.set(Calendar.MILLISECOND, 0)

        //
        val cal = GregorianCalendar.getInstance()

        //whichever come first
        var deviceDateCompare = aDateToday
        // Both branches end with the earlier of the two instants. When they are equal the else
        // branch keeps lastCardEventDate, which is the same value.
        if (aDateToday.before(lastCardEventDate)) {
            deviceDateCompare = aDateToday
        } else {
            deviceDateCompare = lastCardEventDate
        }

        // Midnight rather than the current instant. Example: an event that started today at 09:00
        // and ended at 10:00 still passes at 15:00, because its start is not before midnight.
        val currentDateStr = iso8601Format.format(calendarToday.time)
        val lastCardDateCreatedStr = iso8601Format.format(lastCardDateCreated)
        val lastCardEventDateStr = iso8601Format.format(deviceDateCompare)

        val eventArrayList = ArrayList<EventCard>()

        //
        val columnDayLeft = "cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount"
        // Computed columns at 8, 12 and 13 again, so the later mappings read status at 9 and
        // dateModified at 14.
        val columnDuration = "cast((julianday(" + EventTable.COLUMN_END_DATE + ") - julianday(" + EventTable.COLUMN_START_DATE + ")) as integer) as duration"
        val columnDayToGo = "max(cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo"

        //query
        val selectQuery = "SELECT " +
                EventTable.COLUMN_ID + ", " +
                EventTable.COLUMN_TITLE + ", " +
                EventTable.COLUMN_CATEGORY + ", " +
                EventTable.COLUMN_MODULE_CODE + ", " +
                EventTable.COLUMN_FEATURED_IMAGE + ", " +
                EventTable.COLUMN_DATE_CREATED + ", " +
                EventTable.COLUMN_START_DATE + ", " +
                EventTable.COLUMN_END_DATE + ", " +
                columnDayLeft + ", " +
                EventTable.COLUMN_STATUS + ", " +
                EventTable.COLUMN_POSTED_BY + ", " +
                EventTable.COLUMN_ALREADY_READ + ", " +
                columnDuration + ", " +
                columnDayToGo + ", " +
                EventTable.COLUMN_DATE_MODIFIED +
                "  FROM " + EventTable.TABLE_NAME +
                " WHERE (" + EventTable.COLUMN_CATEGORY + "= 'Event' OR " + EventTable.COLUMN_CATEGORY + "= 'Conference')" +
                " AND " + EventTable.COLUMN_START_DATE + ">= Datetime('" + lastCardEventDateStr + "') " +
                " AND " + EventTable.COLUMN_DATE_CREATED + " > Datetime('" + lastCardDateCreatedStr + "') " +
                " AND (" + EventTable.COLUMN_START_DATE + " >= Datetime('" + currentDateStr + "') " +
                " OR " + EventTable.COLUMN_END_DATE + " >= Datetime('" + currentDateStr + "'))" +
                "  ORDER BY  " + EventTable.COLUMN_START_DATE + " ASC LIMIT " + limit

        val write = databaseManager.openDatabase()

        try {

            // The query has no placeholders, so nothing is bound.
            val cursor = write.rawQuery(selectQuery, null)

            if (cursor.moveToFirst()) {
                do {
                    try {

                        val event = EventCard()

                        event.id = Integer.parseInt(cursor.getString(0))
                        event.title = cursor.getString(1)
                        event.category = cursor.getString(2)
                        event.moduleCode = cursor.getString(3)
                        event.featuredImageUrl = cursor.getString(4)
                        event.dateCreated = Timestamp(iso8601Format.parse(cursor.getString(5)).time)
                        event.startDate = Timestamp(iso8601Format.parse(cursor.getString(6)).time)
                        event.endDate = Timestamp(iso8601Format.parse(cursor.getString(7)).time)

                        event.status = cursor.getString(9)
                        event.postedBy = cursor.getString(10)
                        event.alreadyRead = cursor.getInt(11)
                        event.dateModified = Timestamp(iso8601Format.parse(cursor.getString(14)).time)

                        // Same midnight truncation as in the card readers, with the shared cal
                        // reset for each row.
                        cal.time = event.startDate
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.set(Calendar.MINUTE, 0)
                        cal.set(Calendar.SECOND, 0)
                        cal.set(Calendar.MILLISECOND, 0)
                        event.setDayToGo(currentDateUtil.daysBetween(cal, calendarToday))

                        eventArrayList.add(event)

                    } catch (ee: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", ee)
                    }

                } while (cursor.moveToNext())
            }

            cursor.close()

        } catch (e: Exception) {

            Log.e("Error Dbase", e.toString())

        } finally {

            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }

        }
        // Empty on no match or on a failed query.
        return eventArrayList

    }


    /**
     * Create ArrayList of Item to represent event to be shown on event tab UI
     *
     * @param limit : number of card
     */
    fun getUpcomingEvent(layoutInflater: LayoutInflater, limit: Int, lastCardDateCreated: Date, lastCardEventDate: Date): ArrayList<Item> {

        // Mixed feed of upcoming items from every module except news, with no category restriction
        // and no read filter, soonest start first. It uses the same three bounds as getUpcoming:
        // the lower of now and the last event date, the last creation time, and today's midnight.
        val aDateToday = Calendar.getInstance().time


        val currentDateUtil = Utils()

        // Midnight today, used both for the day count and as the still-current bound.
        val calendarToday = GregorianCalendar()
        calendarToday.set(Calendar.HOUR_OF_DAY, 0)
        calendarToday.set(Calendar.MINUTE, 0)
        calendarToday.set(Calendar.SECOND, 0)
        calendarToday.set(Calendar.MILLISECOND, 0)

        //
        val cal = GregorianCalendar.getInstance()

        //whichever come first
        var deviceDateCompare = aDateToday
        // Picks the earlier of now and the last card's event date, as in getUpcoming.
        if (aDateToday.before(lastCardEventDate)) {
            deviceDateCompare = aDateToday
        } else {
            deviceDateCompare = lastCardEventDate
        }

        val currentDateStr = iso8601Format.format(calendarToday.time)
        val lastCardDateCreatedStr = iso8601Format.format(lastCardDateCreated)
        val lastCardEventDateStr = iso8601Format.format(deviceDateCompare)

        // Typed as Item so both card classes chosen below fit in one list.
        val eventArrayList = ArrayList<Item>()

        //
        val columnDayLeft = "cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount"
        // Same computed-column positions as the other list readers, so status is at 9 and
        // dateModified at 14.
        val columnDuration = "cast((julianday(" + EventTable.COLUMN_END_DATE + ") - julianday(" + EventTable.COLUMN_START_DATE + ")) as integer) as duration"
        val columnDayToGo = "max(cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo"

        //query
        val selectQuery = "SELECT " +
                EventTable.COLUMN_ID + ", " +
                EventTable.COLUMN_TITLE + ", " +
                EventTable.COLUMN_CATEGORY + ", " +
                EventTable.COLUMN_MODULE_CODE + ", " +
                EventTable.COLUMN_FEATURED_IMAGE + ", " +
                EventTable.COLUMN_DATE_CREATED + ", " +
                EventTable.COLUMN_START_DATE + ", " +
                EventTable.COLUMN_END_DATE + ", " +
                columnDayLeft + ", " +
                EventTable.COLUMN_STATUS + ", " +
                EventTable.COLUMN_POSTED_BY + ", " +
                EventTable.COLUMN_ALREADY_READ + ", " +
                columnDuration + ", " +
                columnDayToGo + ", " +
                EventTable.COLUMN_DATE_MODIFIED +
                "  FROM " + EventTable.TABLE_NAME +
                " WHERE " +
                EventTable.COLUMN_START_DATE + ">= Datetime('" + lastCardEventDateStr + "') " +
                " AND " + EventTable.COLUMN_DATE_CREATED + " > Datetime('" + lastCardDateCreatedStr + "') " +
                " AND (" + EventTable.COLUMN_START_DATE + " >= Datetime('" + currentDateStr + "') " +
                " OR " + EventTable.COLUMN_END_DATE + " >= Datetime('" + currentDateStr + "'))" +
                " AND " + EventTable.COLUMN_MODULE_CODE + " NOT IN ('news')" +
                " ORDER BY  " + EventTable.COLUMN_START_DATE + " ASC LIMIT " + limit

        // Opened after the SQL is complete; the finally block closes it on every path once inside
        // the try.
        val write = databaseManager.openDatabase()

        try {

            // The news exclusion is a literal in the SQL, so no arguments are passed.
            val cursor = write.rawQuery(selectQuery, null)

            if (cursor.moveToFirst()) {
                do {
                    try {

                        val entry: Item
                        // The module column picks the card class per row: exactly "event" gives an
                        // EventCardItem. The assignments below go through the Item type, so each
                        // of those fields must exist on Item.
                        if ("event" == cursor.getString(3)) {
                            entry = EventCardItem(layoutInflater)

                        } else {
                            // Every other module, such as conference, vacancy or announcement,
                            // gets a GenericCardItem.
                            entry = GenericCardItem(layoutInflater)
                        }

                        entry.id = Integer.parseInt(cursor.getString(0))
                        entry.title = cursor.getString(1)
                        entry.category = cursor.getString(2)
                        entry.moduleCode = cursor.getString(3)
                        entry.featuredImageUrl = cursor.getString(4)
                        entry.dateCreated = Timestamp(iso8601Format.parse(cursor.getString(5)).time)
                        entry.startDate = Timestamp(iso8601Format.parse(cursor.getString(6)).time)
                        entry.endDate = Timestamp(iso8601Format.parse(cursor.getString(7)).time)

                        entry.status = cursor.getString(9)
                        entry.postedBy = cursor.getString(10)
                        entry.alreadyRead = cursor.getInt(11)
                        entry.dateModified = Timestamp(iso8601Format.parse(cursor.getString(14)).time)

                        cal.time = entry.startDate
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.set(Calendar.MINUTE, 0)
                        cal.set(Calendar.SECOND, 0)
                        cal.set(Calendar.MILLISECOND, 0)
                        // Day count from the start date's midnight to today's midnight, as in the
                        // typed readers.
                        entry.setDayToGo(currentDateUtil.daysBetween(cal, calendarToday))

                        eventArrayList.add(entry)

                    } catch (ee: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", ee)
                    }

                } while (cursor.moveToNext())
            }

            cursor.close()

        } catch (e: Exception) {

            Log.e("Error Dbase", e.toString())

        } finally {

            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }

        }
        // Holds both card kinds in start order; the caller tells them apart by runtime class.
        return eventArrayList

    }


    /**
     * Pages backwards through announcements. Rows must be created strictly before the last card's
     * creation time, the opposite direction to the other readers. There is no date window, and
     * results sort by modification time, newest first. A first page needs a creation time later
     * than every stored row, or nothing qualifies.
     */
    fun getAnnouncementCardItemList(layoutInflater: LayoutInflater, limit: Int, lastCardDateCreated: Date): ArrayList<AnnouncementCardItem> {

        //
        val currentDateUtil = Utils()
        // Midnight today, the reference for each announcement's day count.
        val calendarToday = GregorianCalendar()
        calendarToday.set(Calendar.HOUR_OF_DAY, 0)
        calendarToday.set(Calendar.MINUTE, 0)
        calendarToday.set(Calendar.SECOND, 0)
        calendarToday.set(Calendar.MILLISECOND, 0)
        //
        val cal = GregorianCalendar.getInstance()

        // Preference 1 switches to the query that leaves out read items; any other value keeps all
        // of them.
        val pref = PreferenceRepo.getPreferenceReadStatus()

        // The only date bound in this method; announcements are not filtered by start or end.
        val lastCardDateCreatedStr = iso8601Format.format(lastCardDateCreated)

        //
        val announcementCardItemList = ArrayList<AnnouncementCardItem>()
        //
        //get unexpired and expired announcement
        val columnDayLeft = "cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now','localtime'))) as integer) as dayLeftCount"
        // Selects only thirteen columns, with no duration or dayToGo, so dateModified ends up at
        // index 12 rather than 14.
        var selectQuery = "SELECT " +
                EventTable.COLUMN_ID + ", " +
                EventTable.COLUMN_TITLE + ", " +
                EventTable.COLUMN_CATEGORY + ", " +
                EventTable.COLUMN_MODULE_CODE + ", " +
                EventTable.COLUMN_FEATURED_IMAGE + ", " +
                EventTable.COLUMN_DATE_CREATED + ", " +
                EventTable.COLUMN_START_DATE + ", " +
                EventTable.COLUMN_END_DATE + ", " +
                columnDayLeft + ", " +
                EventTable.COLUMN_STATUS + ", " +
                EventTable.COLUMN_POSTED_BY + ", " +
                EventTable.COLUMN_ALREADY_READ + ", " +
                EventTable.COLUMN_DATE_MODIFIED + "  FROM " + EventTable.TABLE_NAME +
                " WHERE " + EventTable.COLUMN_DATE_CREATED + " < Datetime('" + lastCardDateCreatedStr + "') " +
                " AND " + EventTable.COLUMN_MODULE_CODE + " = 'announcement'" +
                " ORDER BY " + EventTable.COLUMN_DATE_MODIFIED + " DESC LIMIT " + limit

        //
        // read status preference 1: leave out items already read
        if (pref == 1) {
            // Replaces the query above with an added already_read <> 1. Items an update set to 2
            // therefore show again.
            selectQuery = "SELECT " +
                    EventTable.COLUMN_ID + ", " +
                    EventTable.COLUMN_TITLE + ", " +
                    EventTable.COLUMN_CATEGORY + ", " +
                    EventTable.COLUMN_MODULE_CODE + ", " +
                    EventTable.COLUMN_FEATURED_IMAGE + ", " +
                    EventTable.COLUMN_DATE_CREATED + ", " +
                    EventTable.COLUMN_START_DATE + ", " +
                    EventTable.COLUMN_END_DATE + ", " +
                    columnDayLeft + ", " +
                    EventTable.COLUMN_STATUS + ", " +
                    EventTable.COLUMN_POSTED_BY + ", " +
                    EventTable.COLUMN_ALREADY_READ + ", " +
                    EventTable.COLUMN_DATE_MODIFIED + "  FROM " + EventTable.TABLE_NAME +
                    " WHERE " + EventTable.COLUMN_DATE_CREATED + " < Datetime('" + lastCardDateCreatedStr + "') " +
                    " AND " + EventTable.COLUMN_MODULE_CODE + " = 'announcement'" +
                    " AND " + EventTable.COLUMN_ALREADY_READ + " <> 1" +
                    " ORDER BY " + EventTable.COLUMN_DATE_MODIFIED + " DESC LIMIT " + limit
        }
        val write = databaseManager.openDatabase()

        try {

            // The module is fixed in the SQL text, so no arguments are bound.
            val cursor = write.rawQuery(selectQuery, null)

            if (cursor.moveToFirst()) {
                do {
                    try {

                        val announcementCardItem = AnnouncementCardItem(layoutInflater)
                        announcementCardItem.id = Integer.parseInt(cursor.getString(0))
                        announcementCardItem.title = cursor.getString(1)
                        announcementCardItem.category = cursor.getString(2)
                        announcementCardItem.moduleCode = cursor.getString(3)
                        announcementCardItem.featuredImageUrl = cursor.getString(4)
                        announcementCardItem.dateCreated = Timestamp(iso8601Format.parse(cursor.getString(5)).time)
                        announcementCardItem.startDate = Timestamp(iso8601Format.parse(cursor.getString(6)).time)
                        announcementCardItem.endDate = Timestamp(iso8601Format.parse(cursor.getString(7)).time)

                        announcementCardItem.status = cursor.getString(9)
                        announcementCardItem.postedBy = cursor.getString(10)
                        announcementCardItem.alreadyRead = cursor.getInt(11)
                        // Index 12 matches this method's shorter column list. Mapping code copied
                        // from the other readers would use 14 and read past the last column.
                        announcementCardItem.dateModified = Timestamp(iso8601Format.parse(cursor.getString(12)).time)

                        cal.time = announcementCardItem.startDate
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.set(Calendar.MINUTE, 0)
                        cal.set(Calendar.SECOND, 0)
                        cal.set(Calendar.MILLISECOND, 0)
                        // Announcements often start in the past; the count covers whatever the
                        // start date gives, measured midnight to midnight.
                        announcementCardItem.setDayToGo(currentDateUtil.daysBetween(cal, calendarToday))

                        announcementCardItemList.add(announcementCardItem)

                    } catch (e: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }

                } while (cursor.moveToNext())
            }

            cursor.close()

        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())

        } finally {

            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }

        }

        // Empty when nothing matches or the query fails.
        return announcementCardItemList
    }

    /**
     * Loads the full record for one (id, category) pair. That pair is the table's primary key, so
     * at most one row matches. With no match or on error, the newly constructed EventDetails comes
     * back unfilled rather than null, so callers must check its fields. The id is an Int placed in
     * the SQL text; the category is bound.
     */
    fun getEventDetails(id: Int, category: String): EventDetails {

        val eventDetails = EventDetails()

        // Here the day count comes from SQL rather than Utils: the Julian-day gap between the
        // start and today's local date, cast toward zero. A start 2.75 days after midnight gives
        // 2; a start 0.25 days before midnight gives 0, not -1.
        val columnDayLeft = "cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now','localtime'))) as integer) as dayLeftCount"

        // Positions 13 to 16 (location, file count, calendar id, favourite flag) appear only in
        // the two detail queries, and content sits at 4, shifting every later index by one
        // compared with the card readers.
        val selectQuery = "SELECT " +
                EventTable.COLUMN_ID + ", " +
                EventTable.COLUMN_TITLE + ", " +
                EventTable.COLUMN_CATEGORY + ", " +
                EventTable.COLUMN_MODULE_CODE + ", " +
                EventTable.COLUMN_CONTENT + ", " +
                EventTable.COLUMN_FEATURED_IMAGE + ", " +
                EventTable.COLUMN_DATE_CREATED + ", " +
                EventTable.COLUMN_START_DATE + ", " +
                EventTable.COLUMN_END_DATE + ", " +
                columnDayLeft + ", " +
                EventTable.COLUMN_STATUS + ", " +
                EventTable.COLUMN_POSTED_BY + ", " +
                EventTable.COLUMN_ALREADY_READ + ", " +
                EventTable.COLUMN_LOCATION + ", " +
                EventTable.COLUMN_FILE_COUNT + ", " +
                EventTable.COLUMN_CALENDAR_ID + ", " +
                EventTable.COLUMN_IN_FAVORITE + ", " +
                EventTable.COLUMN_DATE_MODIFIED +
                "  FROM " + EventTable.TABLE_NAME +
                " WHERE " + EventTable.COLUMN_ID + "=" + id + " AND " + EventTable.COLUMN_CATEGORY + "= ?"


        val write = databaseManager.openDatabase()

        try {

            // category fills the only placeholder.
            val cursorEventDetail = write.rawQuery(selectQuery, arrayOf(category))

            if (cursorEventDetail.moveToFirst()) {
                do {
                    try {

                        // The assignments run in order. A ParseException at a date column leaves
                        // the earlier fields set and the later ones at their defaults, and the
                        // partly filled object is still returned.
                        eventDetails.id = Integer.parseInt(cursorEventDetail.getString(0))
                        eventDetails.title = cursorEventDetail.getString(1)
                        eventDetails.category = cursorEventDetail.getString(2)
                        eventDetails.moduleCode = cursorEventDetail.getString(3)
                        eventDetails.content = cursorEventDetail.getString(4)
                        eventDetails.featuredImageUrl = cursorEventDetail.getString(5)
                        eventDetails.dateCreated = Timestamp(iso8601Format.parse(cursorEventDetail.getString(6)).time)
                        eventDetails.startDate = Timestamp(iso8601Format.parse(cursorEventDetail.getString(7)).time)
                        eventDetails.endDate = Timestamp(iso8601Format.parse(cursorEventDetail.getString(8)).time)
                        // dayLeftCount from index 9 is the SQL-computed, truncated value described
                        // above.
                        eventDetails.setDayToGo(cursorEventDetail.getInt(9))
                        eventDetails.status = cursorEventDetail.getString(10)
                        eventDetails.postedBy = cursorEventDetail.getString(11)
                        eventDetails.alreadyRead = cursorEventDetail.getInt(12)
                        eventDetails.location = cursorEventDetail.getString(13)
                        eventDetails.fileCount = cursorEventDetail.getInt(14)
                        eventDetails.calendarId = cursorEventDetail.getInt(15)
                        eventDetails.inFavorite = cursorEventDetail.getInt(16)
                        eventDetails.dateModified = Timestamp(iso8601Format.parse(cursorEventDetail.getString(17)).time)
                    } catch (e: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }

                } while (cursorEventDetail.moveToNext())
            }

            cursorEventDetail.close()

        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())

        } finally {

            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }

        }
        // The same object that was filled in place, or left at its defaults.
        return eventDetails
    }


    /**
     * Like getEventDetails, but matching on id alone. Because the key is (id, category), one id
     * stored under two categories returns two rows. The loop overwrites the same object each time,
     * so the last row returned wins. The id is bound through toString, so any type whose text
     * matches the stored id works.
     */
    fun getEventDetail(id: Any): EventDetails {

        val eventDetail = EventDetails()

        val columnDayLeft = "cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now','localtime'))) as integer) as dayLeftCount"

        // Same column list and positions as getEventDetails, so the mapping below uses identical
        // indexes.
        val selectQuery = "SELECT " +
                EventTable.COLUMN_ID + ", " +
                EventTable.COLUMN_TITLE + ", " +
                EventTable.COLUMN_CATEGORY + ", " +
                EventTable.COLUMN_MODULE_CODE + ", " +
                EventTable.COLUMN_CONTENT + ", " +
                EventTable.COLUMN_FEATURED_IMAGE + ", " +
                EventTable.COLUMN_DATE_CREATED + ", " +
                EventTable.COLUMN_START_DATE + ", " +
                EventTable.COLUMN_END_DATE + ", " +
                columnDayLeft + ", " +
                EventTable.COLUMN_STATUS + ", " +
                EventTable.COLUMN_POSTED_BY + ", " +
                EventTable.COLUMN_ALREADY_READ + ", " +
                EventTable.COLUMN_LOCATION + ", " +
                EventTable.COLUMN_FILE_COUNT + ", " +
                EventTable.COLUMN_CALENDAR_ID + ", " +
                EventTable.COLUMN_IN_FAVORITE + ", " +
                EventTable.COLUMN_DATE_MODIFIED +
                "  FROM " + EventTable.TABLE_NAME +
                " WHERE " + EventTable.COLUMN_ID + "=?"


        val write = databaseManager.openDatabase()

        try {

            // Passing the id as text lets SQLite compare it with the integer column by its usual
            // affinity rules.
            val cursorEventDetail = write.rawQuery(selectQuery, arrayOf(id.toString()))

            if (cursorEventDetail.moveToFirst()) {
                do {
                    try {

                        eventDetail.id = Integer.parseInt(cursorEventDetail.getString(0))
                        eventDetail.title = cursorEventDetail.getString(1)
                        eventDetail.category = cursorEventDetail.getString(2)
                        eventDetail.moduleCode = cursorEventDetail.getString(3)
                        eventDetail.content = cursorEventDetail.getString(4)
                        eventDetail.featuredImageUrl = cursorEventDetail.getString(5)
                        eventDetail.dateCreated = Timestamp(iso8601Format.parse(cursorEventDetail.getString(6)).time)
                        eventDetail.startDate = Timestamp(iso8601Format.parse(cursorEventDetail.getString(7)).time)
                        eventDetail.endDate = Timestamp(iso8601Format.parse(cursorEventDetail.getString(8)).time)
                        eventDetail.setDayToGo(cursorEventDetail.getInt(9))
                        eventDetail.status = cursorEventDetail.getString(10)
                        eventDetail.postedBy = cursorEventDetail.getString(11)
                        eventDetail.alreadyRead = cursorEventDetail.getInt(12)
                        eventDetail.location = cursorEventDetail.getString(13)
                        eventDetail.fileCount = cursorEventDetail.getInt(14)
                        eventDetail.calendarId = cursorEventDetail.getInt(15)
                        eventDetail.inFavorite = cursorEventDetail.getInt(16)
                        eventDetail.dateModified = Timestamp(iso8601Format.parse(cursorEventDetail.getString(17)).time)
                    } catch (e: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }

                } while (cursorEventDetail.moveToNext())
            }

            cursorEventDetail.close()

        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())

        } finally {

            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }

        }
        // Defaults when nothing matched; otherwise the values of the last row read.
        return eventDetail
    }

    /**
     * Checks for a row with this (id, category) on the caller's connection and never opens or
     * closes one. That lets it run inside the caller's open transaction, as the save methods do,
     * and see rows written earlier in that transaction. The id is bound as its toString text.
     */
    fun isEventExist(id: Any, category: String, db: SQLiteDatabase): Boolean {
        var value = false

        val selectQuery = "SELECT COUNT(" + EventTable.COLUMN_ID + ") FROM " +
                EventTable.TABLE_NAME +
                " WHERE " + EventTable.COLUMN_ID + "=? AND " + EventTable.COLUMN_CATEGORY + " = ?"


        try {

            // Both values are bound, so the category text must match exactly in case.
            val cursor = db.rawQuery(selectQuery, arrayOf(id.toString(), category))

            if (cursor.moveToFirst()) {
                val count = cursor.getInt(0)
                // COUNT returns one row, so any positive value means the key exists.
                value = count > 0
            }

            cursor.close()

        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())
        }

        // False also on a query error, which callers then treat as a new event.
        return value
    }

    /**
     * Syncs a batch of events in one transaction. Four statements are compiled once and rebound
     * for each event. Either every change commits, or the first exception rolls the whole batch
     * back and false is returned. The per-event outcome depends on existence, status and published
     * flag, as traced at the first branch below.
     */
    fun saveEventList(eventDetailsList: List<EventDetails>): Boolean {

        // Becomes true only after the commit.
        var isSuccess = false

        // Opened before the statements are compiled, because they are bound to this connection.
        val write = databaseManager.openDatabase()

        // Fifteen placeholders in column order. The binds below use the same numbering, so adding
        // a column means renumbering every later bind. already_read, calendar id and favourite are
        // left to their schema defaults.
        val insertQuery = "INSERT INTO " + EventTable.TABLE_NAME + " (" +
                EventTable.COLUMN_ID + ", " +
                EventTable.COLUMN_TITLE + ", " +
                EventTable.COLUMN_CATEGORY + ", " +
                EventTable.COLUMN_MODULE_CODE + ", " +
                EventTable.COLUMN_SUMMARY + ", " +
                EventTable.COLUMN_START_DATE + ", " +
                EventTable.COLUMN_END_DATE + ", " +
                EventTable.COLUMN_FILE_COUNT + ", " +
                EventTable.COLUMN_STATUS + ", " +
                EventTable.COLUMN_PUBLISHED + ", " +
                EventTable.COLUMN_DATE_CREATED + ", " +
                EventTable.COLUMN_CONTENT + ", " +
                EventTable.COLUMN_FEATURED_IMAGE + ", " +
                EventTable.COLUMN_POSTED_BY + ", " +
                EventTable.COLUMN_DATE_MODIFIED +
                ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);"

        // File rows carry only the event id, not the category.
        val insertEventFileDTO = "INSERT INTO " + EventFileTable.TABLE_NAME + " (" +
                EventFileTable.COLUMN_EVENT + ", " +
                EventFileTable.COLUMN_FILE_TYPE + ", " +
                EventFileTable.COLUMN_FILE_TITLE + ", " +
                EventFileTable.COLUMN_FILE_URL +
                ") VALUES (?,?,?,?);"

        // Every update forces already_read to 2. The unread-only readers exclude only 1, so an
        // item the user had read shows again once the server changes it. The WHERE keys take
        // positions 15 and 16.
        val updateQuery = "UPDATE " + EventTable.TABLE_NAME +
                " SET " +
                EventTable.COLUMN_TITLE + "=?, " +
                EventTable.COLUMN_CATEGORY + "=?," +
                EventTable.COLUMN_MODULE_CODE + "=?," +
                EventTable.COLUMN_SUMMARY + "=?," +
                EventTable.COLUMN_START_DATE + "=?," +
                EventTable.COLUMN_END_DATE + "=?," +
                EventTable.COLUMN_FILE_COUNT + "=?," +
                EventTable.COLUMN_STATUS + "=?," +
                EventTable.COLUMN_PUBLISHED + "=?," +
                EventTable.COLUMN_DATE_CREATED + "=?," +
                EventTable.COLUMN_CONTENT + "=?, " +
                EventTable.COLUMN_FEATURED_IMAGE + "=?, " +
                EventTable.COLUMN_POSTED_BY + "=?, " +
                EventTable.COLUMN_DATE_MODIFIED + "=?, " +
                EventTable.COLUMN_ALREADY_READ + "=2" +
                "  WHERE " + EventTable.COLUMN_ID + "=? " +
                " AND " + EventTable.COLUMN_CATEGORY + "=?;"

        // Matches file rows by event id only, so it clears files for that id under any category.
        val clearEventFileDTO = "DELETE FROM " + EventFileTable.TABLE_NAME +
                " WHERE " + EventFileTable.COLUMN_EVENT + "=?"

        // Compiled once and reused for every event. clearBindings resets all slots before each
        // rebinding.
        val insertStatement = write.compileStatement(insertQuery)
        val insertFileStatement = write.compileStatement(insertEventFileDTO)
        val updateStatement = write.compileStatement(updateQuery)

        val deleteStatementFile = write.compileStatement(clearEventFileDTO)
        try {

            // One transaction spans the whole list, so nothing from a partly processed batch is
            // kept.
            write.beginTransactionNonExclusive()

            for (eventDetails in eventDetailsList) {


                // The module code comes from the lowercased category. Example: "Tender" becomes
                // "tender" and maps to "tenderQuotation". Lowercasing is required because
                // filterModuleCategory compares only with lowercase literals.
                val moduleCode = filterModuleCategory(eventDetails.category.toLowerCase())

                // Runs on this transaction's connection, so an (id, category) repeated later in
                // the same list finds the row inserted earlier and takes the update path.
                val isEventExist = isEventExist(eventDetails.id, eventDetails.category, write)

                // new events are inserted unless cancelled; only published ones are stored
                if (!isEventExist && "Cancelled" != eventDetails.status) {
                    // Trace of the cases. A new published event is inserted with its files. A new
                    // event that is cancelled or unpublished writes nothing. An existing published
                    // event is updated and its files replaced, even when its status is Cancelled.
                    // An existing unpublished event is deleted together with its files.
                    if (eventDetails.published == 1) {
                        insertStatement.clearBindings()

                        insertStatement.bindLong(1, eventDetails.id.toLong())
                        insertStatement.bindString(2, eventDetails.title)
                        insertStatement.bindString(3, eventDetails.category)
                        insertStatement.bindString(4, moduleCode)
                        // A summary counts as absent when null or made only of characters up to
                        // the space (trim with it <= ' '); it is then stored as NULL.
                        if (eventDetails.summary != null && eventDetails.summary.trim({ it <= ' ' }).length > 0) {
                            insertStatement.bindString(5, eventDetails.summary)
                        } else {
                            insertStatement.bindNull(5)
                        }
                        insertStatement.bindString(6, iso8601Format.format(eventDetails.startDate))
                        insertStatement.bindString(7, iso8601Format.format(eventDetails.endDate))
                        insertStatement.bindLong(8, eventDetails.fileCount.toLong())
                        // A null or blank status is stored as "New", so this path never writes an
                        // empty status.
                        if (eventDetails.status != null && eventDetails.status.trim({ it <= ' ' }).length > 0) {
                            insertStatement.bindString(9, eventDetails.status)
                        } else {
                            insertStatement.bindString(9, "New")
                        }
                        // Always 1 here, since this branch runs only for published events.
                        insertStatement.bindLong(10, eventDetails.published.toLong())
                        insertStatement.bindString(11, iso8601Format.format(eventDetails.dateCreated))
                        // Content, image URL and poster are tested by length only: whitespace-only
                        // text is kept as it is, and empty text becomes NULL.
                        if (eventDetails.content != null && eventDetails.content!!.length > 0) {
                            insertStatement.bindString(12, eventDetails.content)
                        } else {
                            insertStatement.bindNull(12)
                        }


                        if (eventDetails.featuredImageUrl != null && eventDetails.featuredImageUrl!!.length > 0) {
                            insertStatement.bindString(13, eventDetails.featuredImageUrl)
                        } else {
                            insertStatement.bindNull(13)
                        }
                        if (eventDetails.postedBy != null && eventDetails.postedBy!!.length > 0) {
                            insertStatement.bindString(14, eventDetails.postedBy)
                        } else {
                            insertStatement.bindNull(14)
                        }

                        insertStatement.bindString(15, iso8601Format.format(eventDetails.dateModified))

                        // The event row is written before its files, inside the same transaction.
                        insertStatement.execute()


                        // Each file row takes its event id from the file object's own event field,
                        // not from eventDetails.id.
                        for (eventFileDTO in eventDetails.eventFileDTOList) {
                            insertFileStatement.clearBindings()

                            insertFileStatement.bindLong(1, eventFileDTO.event.toLong())
                            insertFileStatement.bindString(2, eventFileDTO.fileType)
                            insertFileStatement.bindString(3, eventFileDTO.fileTitle)
                            insertFileStatement.bindString(4, eventFileDTO.fileUrl)

                            insertFileStatement.execute()
                        }

                    }

                } else if (isEventExist) {
                    // Existing rows are updated only while still published; otherwise the else
                    // branch removes them.
                    if (eventDetails.published == 1) {
                        updateStatement.clearBindings()

                        // The category is both set and used in the WHERE with the same value, so
                        // the row's key never changes through this update.
                        updateStatement.bindString(1, eventDetails.title)
                        updateStatement.bindString(2, eventDetails.category)
                        updateStatement.bindString(3, moduleCode)
                        if (eventDetails.summary != null && eventDetails.summary.trim({ it <= ' ' }).length > 0) {
                            updateStatement.bindString(4, eventDetails.summary)
                        } else {
                            updateStatement.bindNull(4)
                        }
                        updateStatement.bindString(5, iso8601Format.format(eventDetails.startDate))
                        updateStatement.bindString(6, iso8601Format.format(eventDetails.endDate))
                        updateStatement.bindLong(7, eventDetails.fileCount.toLong())
                        if (eventDetails.status != null && eventDetails.status.trim({ it <= ' ' }).length > 0) {
                            updateStatement.bindString(8, eventDetails.status)
                        } else {
                            updateStatement.bindString(8, "New")
                        }
                        // Always 1 on this path, for the same reason as in the insert branch.
                        updateStatement.bindLong(9, eventDetails.published.toLong())
                        updateStatement.bindString(10, iso8601Format.format(eventDetails.dateCreated))


                        if (eventDetails.content != null && eventDetails.content!!.length > 0) {
                            updateStatement.bindString(11, eventDetails.content)
                        } else {
                            updateStatement.bindNull(11)
                        }

                        if (eventDetails.featuredImageUrl != null && eventDetails.featuredImageUrl!!.length > 0) {
                            updateStatement.bindString(12, eventDetails.featuredImageUrl)
                        } else {
                            updateStatement.bindNull(12)
                        }

                        if (eventDetails.postedBy != null && eventDetails.postedBy!!.length > 0) {
                            updateStatement.bindString(13, eventDetails.postedBy)
                        } else {
                            updateStatement.bindNull(13)
                        }
                        updateStatement.bindString(14, iso8601Format.format(eventDetails.dateModified))


                        // The key values fill the last two placeholders of the WHERE clause.
                        updateStatement.bindLong(15, eventDetails.id.toLong())
                        updateStatement.bindString(16, eventDetails.category)

                        updateStatement.execute()

                        // Existing file rows for this id are deleted before reinsertion, so the
                        // stored files end up equal to the incoming list. An empty list leaves the
                        // event with no files.
                        deleteStatementFile.clearBindings()
                        deleteStatementFile.bindLong(1, eventDetails.id.toLong())
                        deleteStatementFile.execute()

                        for (eventFileDTO in eventDetails.eventFileDTOList) {
                            insertFileStatement.clearBindings()

                            insertFileStatement.bindLong(1, eventFileDTO.event.toLong())
                            insertFileStatement.bindString(2, eventFileDTO.fileType)
                            insertFileStatement.bindString(3, eventFileDTO.fileTitle)
                            insertFileStatement.bindString(4, eventFileDTO.fileUrl)

                            insertFileStatement.execute()
                        }

                    } else {
                        // no longer published: remove the local copy
                        deleteEventById(eventDetails.id, eventDetails.category, write)

                    }
                }


            }

            // Committed only after every event is handled. The transaction opened inside
            // deleteEventById nests within this one, so its work commits or rolls back with the
            // batch.
            write.setTransactionSuccessful()
            write.endTransaction()
            isSuccess = true

        } catch (e: Exception) {

            // Ending without setTransactionSuccessful rolls back every change in this batch.
            // isSuccess stays false, and this catch does not log the exception.
            write.endTransaction()

        } finally {

            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }

        }

        // False means nothing from this call was kept.
        return isSuccess
    }

    /**
     * Deletes one (id, category) row on the caller's connection and leaves closing to the caller.
     * Its transaction nests inside any open one, as in saveEventList. Only after the row delete
     * succeeds does it ask EventFileRepo to remove the file rows for the id, returning that call's
     * result; a failed delete returns false without touching files.
     */
    fun deleteEventById(eventId: Int, category: String, db: SQLiteDatabase): Boolean {
        var isSuccess = false

        val deleteEventQuery = "DELETE FROM " + EventTable.TABLE_NAME +
                " WHERE " + EventTable.COLUMN_ID + " = ? AND " + EventTable.COLUMN_CATEGORY + " = ?"

        val deleteEventStatement = db.compileStatement(deleteEventQuery)
        try {
            // When called from saveEventList this begins a nested transaction on the already open
            // one.
            db.beginTransactionNonExclusive()
            deleteEventStatement.clearBindings()
            deleteEventStatement.bindLong(1, eventId.toLong())
            deleteEventStatement.bindString(2, category)
            deleteEventStatement.execute()


            db.setTransactionSuccessful()
            db.endTransaction()

            isSuccess = true
        } catch (e: Exception) {
            // Ends the transaction without the success mark, rolling this delete back. The guard
            // skips endTransaction when the failure happened before begin.
            if (db.inTransaction()) {
                db.endTransaction()
            }
        }


        // Files are removed on the same connection, after this delete's transaction has ended.
        if (isSuccess) {
            return EventFileRepo.deleteEventFileByEvent(eventId, db)
        } else {
            return isSuccess
        }

    }

    /**
     * Single-event counterpart of saveEventList without the published checks. A new, non-cancelled
     * event is inserted whatever its published flag, and an existing one is always updated with
     * its files replaced. Nothing is ever deleted. A new cancelled event writes nothing, yet the
     * call still commits and returns true.
     */
    fun saveEvent(eventDetails: EventDetails): Boolean {

        var isSuccess = false

        val write = databaseManager.openDatabase()

        // Computed before the transaction, from the lowercased category, as in saveEventList.
        val moduleCode = filterModuleCategory(eventDetails.category.toLowerCase())


        val insertQuery = "INSERT INTO " + EventTable.TABLE_NAME + " (" +
                EventTable.COLUMN_ID + ", " +
                EventTable.COLUMN_TITLE + ", " +
                EventTable.COLUMN_CATEGORY + ", " +
                EventTable.COLUMN_MODULE_CODE + ", " +
                EventTable.COLUMN_SUMMARY + ", " +
                EventTable.COLUMN_START_DATE + ", " +
                EventTable.COLUMN_END_DATE + ", " +
                EventTable.COLUMN_FILE_COUNT + ", " +
                EventTable.COLUMN_STATUS + ", " +
                EventTable.COLUMN_PUBLISHED + ", " +
                EventTable.COLUMN_DATE_CREATED + ", " +
                EventTable.COLUMN_CONTENT + ", " +
                EventTable.COLUMN_FEATURED_IMAGE + ", " +
                EventTable.COLUMN_POSTED_BY + ", " +
                EventTable.COLUMN_DATE_MODIFIED +
                ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);"

        val insertEventFileDTO = "INSERT INTO " + EventFileTable.TABLE_NAME + " (" +
                EventFileTable.COLUMN_EVENT + ", " +
                EventFileTable.COLUMN_FILE_TYPE + ", " +
                EventFileTable.COLUMN_FILE_TITLE + ", " +
                EventFileTable.COLUMN_FILE_URL +
                ") VALUES (?,?,?,?);"

        val updateQuery = "UPDATE " + EventTable.TABLE_NAME +
                " SET " +
                EventTable.COLUMN_TITLE + "=?, " +
                EventTable.COLUMN_CATEGORY + "=?," +
                EventTable.COLUMN_MODULE_CODE + "=?," +
                EventTable.COLUMN_SUMMARY + "=?," +
                EventTable.COLUMN_START_DATE + "=?," +
                EventTable.COLUMN_END_DATE + "=?," +
                EventTable.COLUMN_FILE_COUNT + "=?," +
                EventTable.COLUMN_STATUS + "=?," +
                EventTable.COLUMN_PUBLISHED + "=?," +
                EventTable.COLUMN_DATE_CREATED + "=?," +
                EventTable.COLUMN_CONTENT + "=?, " +
                EventTable.COLUMN_FEATURED_IMAGE + "=?, " +
                EventTable.COLUMN_POSTED_BY + "=?, " +
                EventTable.COLUMN_DATE_MODIFIED + "=?, " +
                EventTable.COLUMN_ALREADY_READ + "=2" +
                "  WHERE " + EventTable.COLUMN_ID + "=? AND " + EventTable.COLUMN_CATEGORY + "=?;"

        val clearEventFileDTO = "DELETE FROM " + EventFileTable.TABLE_NAME +
                " WHERE " + EventFileTable.COLUMN_EVENT + "=?"

        val insertStatement = write.compileStatement(insertQuery)
        val insertFileStatement = write.compileStatement(insertEventFileDTO)
        val updateStatement = write.compileStatement(updateQuery)

        val deleteStatementFile = write.compileStatement(clearEventFileDTO)
        try {

            write.beginTransactionNonExclusive()


            // Checked inside the transaction so the existence test and the write see the same
            // state.
            val isEventExist = isEventExist(eventDetails.id, eventDetails.category, write)

            // The inserted row keeps whatever published value arrives, including 0. None of the
            // list readers filter on published, so such a row still appears in the feeds.
            if (!isEventExist && "Cancelled" != eventDetails.status) {
                insertStatement.clearBindings()

                insertStatement.bindLong(1, eventDetails.id.toLong())
                insertStatement.bindString(2, eventDetails.title)
                insertStatement.bindString(3, eventDetails.category)
                insertStatement.bindString(4, moduleCode)
                if (eventDetails.summary != null && eventDetails.summary.trim({ it <= ' ' }).length > 0) {
                    insertStatement.bindString(5, eventDetails.summary)
                } else {
                    insertStatement.bindNull(5)
                }
                insertStatement.bindString(6, iso8601Format.format(eventDetails.startDate))
                insertStatement.bindString(7, iso8601Format.format(eventDetails.endDate))
                insertStatement.bindLong(8, eventDetails.fileCount.toLong())
                if (eventDetails.status != null && eventDetails.status.trim({ it <= ' ' }).length > 0) {
                    insertStatement.bindString(9, eventDetails.status)
                } else {
                    insertStatement.bindString(9, "New")
                }
                insertStatement.bindLong(10, eventDetails.published.toLong())
                insertStatement.bindString(11, iso8601Format.format(eventDetails.dateCreated))
                if (eventDetails.content != null && eventDetails.content!!.length > 0) {
                    insertStatement.bindString(12, eventDetails.content)
                } else {
                    insertStatement.bindNull(12)
                }


                if (eventDetails.featuredImageUrl != null && eventDetails.featuredImageUrl!!.length > 0) {
                    insertStatement.bindString(13, eventDetails.featuredImageUrl)
                } else {
                    insertStatement.bindNull(13)
                }
                if (eventDetails.postedBy != null && eventDetails.postedBy!!.length > 0) {
                    insertStatement.bindString(14, eventDetails.postedBy)
                } else {
                    insertStatement.bindNull(14)
                }

                insertStatement.bindString(15, iso8601Format.format(eventDetails.dateModified))

                insertStatement.execute()


                for (eventFileDTO in eventDetails.eventFileDTOList) {
                    insertFileStatement.clearBindings()

                    insertFileStatement.bindLong(1, eventFileDTO.event.toLong())
                    insertFileStatement.bindString(2, eventFileDTO.fileType)
                    insertFileStatement.bindString(3, eventFileDTO.fileTitle)
                    insertFileStatement.bindString(4, eventFileDTO.fileUrl)

                    insertFileStatement.execute()
                }


            } else if (isEventExist) {


                // The update runs for every existing row, published or not, and again resets
                // already_read to 2.
                updateStatement.clearBindings()

                updateStatement.bindString(1, eventDetails.title)
                updateStatement.bindString(2, eventDetails.category)
                updateStatement.bindString(3, moduleCode)
                if (eventDetails.summary != null && eventDetails.summary.trim({ it <= ' ' }).length > 0) {
                    updateStatement.bindString(4, eventDetails.summary)
                } else {
                    updateStatement.bindNull(4)
                }
                updateStatement.bindString(5, iso8601Format.format(eventDetails.startDate))
                updateStatement.bindString(6, iso8601Format.format(eventDetails.endDate))
                updateStatement.bindLong(7, eventDetails.fileCount.toLong())
                if (eventDetails.status != null && eventDetails.status.trim({ it <= ' ' }).length > 0) {
                    updateStatement.bindString(8, eventDetails.status)
                } else {
                    updateStatement.bindString(8, "New")
                }
                // Bound as received, so an update can also change a row to unpublished without
                // deleting it.
                updateStatement.bindLong(9, eventDetails.published.toLong())
                updateStatement.bindString(10, iso8601Format.format(eventDetails.dateCreated))


                if (eventDetails.content != null && eventDetails.content!!.length > 0) {
                    updateStatement.bindString(11, eventDetails.content)
                } else {
                    updateStatement.bindNull(11)
                }

                if (eventDetails.featuredImageUrl != null && eventDetails.featuredImageUrl!!.length > 0) {
                    updateStatement.bindString(12, eventDetails.featuredImageUrl)
                } else {
                    updateStatement.bindNull(12)
                }

                if (eventDetails.postedBy != null && eventDetails.postedBy!!.length > 0) {
                    updateStatement.bindString(13, eventDetails.postedBy)
                } else {
                    updateStatement.bindNull(13)
                }
                updateStatement.bindString(14, iso8601Format.format(eventDetails.dateModified))


                updateStatement.bindLong(15, eventDetails.id.toLong())
                updateStatement.bindString(16, eventDetails.category)

                updateStatement.execute()

                // The old file rows for this id go first, then the incoming list is inserted, as
                // in the batch path.
                deleteStatementFile.clearBindings()
                deleteStatementFile.bindLong(1, eventDetails.id.toLong())
                deleteStatementFile.execute()

                for (eventFileDTO in eventDetails.eventFileDTOList) {
                    insertFileStatement.clearBindings()

                    insertFileStatement.bindLong(1, eventFileDTO.event.toLong())
                    insertFileStatement.bindString(2, eventFileDTO.fileType)
                    insertFileStatement.bindString(3, eventFileDTO.fileTitle)
                    insertFileStatement.bindString(4, eventFileDTO.fileUrl)

                    insertFileStatement.execute()
                }

            }


            // Commits the row and file changes together; false is returned only when an exception
            // cut them off.
            write.setTransactionSuccessful()
            write.endTransaction()
            isSuccess = true

        } catch (e: Exception) {
            // Logged, then the open transaction is rolled back. The guard avoids ending a
            // transaction that never began.
            Log.e("Error Dbase", e.toString())
            if (write.inTransaction()) {
                write.endTransaction()
            }
        } finally {

            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }

        }

        return isSuccess
    }

    /**
     * Replaces only the content column of an existing (id, category) row. A null argument or a
     * missing row writes nothing and returns false; the trailing block then closes the connection.
     * The update path closes it in its own finally before returning, so exactly one close runs on
     * each path.
     */
    fun saveEventContent(eventDetails: EventDetails?): Boolean {

        var isSuccess = false

        val write = databaseManager.openDatabase()

        // With a null argument the method skips straight to the trailing close and returns false.
        if (eventDetails != null) {
            val isEventExist = isEventExist(eventDetails.id, eventDetails.category, write)

            if (isEventExist) {

                val updateQuery = "UPDATE " + EventTable.TABLE_NAME +
                        " SET " +
                        EventTable.COLUMN_CONTENT + "=?" +
                        "  WHERE " +
                        EventTable.COLUMN_ID + "=? AND " + EventTable.COLUMN_CATEGORY + "=?;"

                val updateStatement = write.compileStatement(updateQuery)
                try {

                    write.beginTransactionNonExclusive()

                    updateStatement.clearBindings()

                    // Android's bindString rejects null, so a null content throws here, and the
                    // catch turns it into false instead of clearing the column.
                    updateStatement.bindString(1, eventDetails.content)

                    updateStatement.bindLong(2, eventDetails.id.toLong())
                    updateStatement.bindString(3, eventDetails.category)

                    updateStatement.execute()


                    write.setTransactionSuccessful()
                    write.endTransaction()

                    isSuccess = true
                } catch (e: Exception) {
                    Log.e("Error Dbase", e.toString())
                    if (write.inTransaction()) {
                        write.endTransaction()
                    }
                } finally {

                    try {
                        databaseManager.closeDatabase()
                    } catch (ex: Exception) {
                        Log.e("Error", "Error closing dbase")
                    }

                }

                // The return still runs the finally above, so the trailing close below is not
                // reached on this path.
                return isSuccess
            }
        }

        // Reached only when the argument was null or the row was missing.
        try {
            databaseManager.closeDatabase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isSuccess
    }

    /**
     * The same content update as the nullable overload, for callers that hold only the key and the
     * text. A missing row returns false without any log.
     */
    fun saveEventContent(eventId: Int, eventCategory: String, content: String): Boolean {

        var isSuccess = false

        val write = databaseManager.openDatabase()

        // The existence check runs before the transaction begins, on the same connection.
        val isEventExist = isEventExist(eventId, eventCategory, write)


        if (isEventExist) {

            val updateQuery = "UPDATE " + EventTable.TABLE_NAME + " SET " + EventTable.COLUMN_CONTENT + "=?" +
                    "  WHERE " + EventTable.COLUMN_ID + "=? AND " + EventTable.COLUMN_CATEGORY + "=?;"

            val updateStatement = write.compileStatement(updateQuery)
            try {

                write.beginTransactionNonExclusive()

                updateStatement.clearBindings()

                updateStatement.bindString(1, content)

                updateStatement.bindLong(2, eventId.toLong())
                updateStatement.bindString(3, eventCategory)

                updateStatement.execute()

                write.setTransactionSuccessful()
                write.endTransaction()

                isSuccess = true
            } catch (e: Exception) {
                if (write.inTransaction()) {
                    write.endTransaction()
                }
            } finally {

                try {
                    databaseManager.closeDatabase()
                } catch (ex: Exception) {
                    Log.e("Error", "Error closng dbase")
                }

            }
        } else {

            // Missing row: the connection is released and false returned.
            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error", "Error closng dbase")
            }

        }

        return isSuccess
    }

    /**
     * Marks every row read (1) in one statement with no WHERE clause, including rows an update had
     * set to 2. Afterwards the unread-only readers return only rows inserted or updated later,
     * which carry 0 or 2.
     */
    fun setAllEventAlreadyRead(): Boolean {
        var isSuccess = false
        val write = databaseManager.openDatabase()

        val updateQuery = "UPDATE " + EventTable.TABLE_NAME + " SET " + EventTable.COLUMN_ALREADY_READ + "=? "

        val updateStatement = write.compileStatement(updateQuery)
        try {
            write.beginTransactionNonExclusive()
            updateStatement.clearBindings()
            // 1 is the value the unread-only queries exclude.
            updateStatement.bindLong(1, 1)
            updateStatement.execute()
            write.setTransactionSuccessful()
            write.endTransaction()
            isSuccess = true
        } catch (e: Exception) {
            if (write.inTransaction()) {
                write.endTransaction()
            }
            // Returning from the catch still runs the finally block, so the connection is closed
            // on this path too.
            return isSuccess
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error", "Error closng dbase")
            }
        }
        return isSuccess
    }


    /**
     * Marks one (id, category) row read. After the connection is closed, a successful update sends
     * true on UpcomingRxBus; a missing row or a failure sends nothing and returns false.
     */
    fun setEventAlreadyRead(eventId: Any, category: String): Boolean {
        // Runs before the database is opened, so an id of any type other than Int throws
        // ClassCastException to the caller with nothing to clean up.
        val intValue = eventId as Int
        var isSuccess = false

        val write = databaseManager.openDatabase()

        // The existence check takes the id as given; the cast value is used only for binding.
        val isEventExist = isEventExist(eventId, category, write)


        if (isEventExist) {

            val updateQuery = "UPDATE " + EventTable.TABLE_NAME + " SET " + EventTable.COLUMN_ALREADY_READ + "=? " +
                    " WHERE " + EventTable.COLUMN_ID + "=? AND " + EventTable.COLUMN_CATEGORY + "=?;"

            val updateStatement = write.compileStatement(updateQuery)
            try {

                write.beginTransactionNonExclusive()

                updateStatement.clearBindings()

                updateStatement.bindLong(1, 1)

                updateStatement.bindLong(2, intValue.toLong())
                updateStatement.bindString(3, category)

                updateStatement.execute()

                write.setTransactionSuccessful()
                write.endTransaction()

                isSuccess = true
            } catch (e: Exception) {
                if (write.inTransaction()) {
                    write.endTransaction()
                }
                return isSuccess
            } finally {

                try {
                    databaseManager.closeDatabase()
                } catch (ex: Exception) {
                    Log.e("Error", "Error closng dbase")
                }

            }
        } else {

            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error", "Error closng dbase")
            }

        }

        // Sent only after the update committed and the connection was released.
        if (isSuccess) {
            UpcomingRxBus.send(true)
        }
        return isSuccess
    }


    /**
     * Stores a device calendar id on one (id, category) row, replacing the schema default of -1.
     * The id must be an Int at runtime, as in setEventAlreadyRead. Failures are logged and return
     * false; a missing row returns false silently.
     */
    fun addDeviceCalendarId(deviceCalendarId: Int, eventId: Any, category: String): Boolean {
        val intValue = eventId as Int
        var isSuccess = false
        val write = databaseManager.openDatabase()


        val isEventExist = isEventExist(eventId, category, write)


        if (isEventExist) {

            val updateQuery = "UPDATE " + EventTable.TABLE_NAME + " SET " + EventTable.COLUMN_CALENDAR_ID + "=? " +
                    " WHERE " + EventTable.COLUMN_ID + "=? AND " + EventTable.COLUMN_CATEGORY + "=?;"


            val updateStatement = write.compileStatement(updateQuery)
            try {

                write.beginTransactionNonExclusive()

                updateStatement.clearBindings()

                // The calendar id fills the SET placeholder; the key fills the WHERE placeholders.
                updateStatement.bindLong(1, deviceCalendarId.toLong())

                updateStatement.bindLong(2, intValue.toLong())
                updateStatement.bindString(3, category)
                updateStatement.execute()

                write.setTransactionSuccessful()
                write.endTransaction()

                isSuccess = true
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
                if (write.inTransaction()) {
                    write.endTransaction()
                }
            } finally {

                try {
                    databaseManager.closeDatabase()
                } catch (ex: Exception) {
                    Log.e("Error Dbase", ex.toString())
                }

            }
        } else {

            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }

        }
        // True only when the row existed and the update committed.
        return isSuccess
    }

    /**
     * Empties the event table and then, only if that committed, asks EventFileRepo to clear every
     * file row, returning that call's result. The two deletes are not one transaction: events are
     * already gone when the file delete runs, so false can mean the event rows were removed but
     * the file step failed.
     */
    fun deleteAllEvent(): Boolean {
        var isSuccess = false
        val write = databaseManager.openDatabase()


        // No WHERE clause, so every row in the table is removed.
        val deleteQuery = "DELETE FROM " + EventTable.TABLE_NAME

        val statement = write.compileStatement(deleteQuery)
        try {
            write.beginTransactionNonExclusive()
            statement.clearBindings()
            statement.execute()
            write.setTransactionSuccessful()
            write.endTransaction()
            isSuccess = true
        } catch (e: Exception) {
            if (write.inTransaction()) {
                write.endTransaction()
            }
            return isSuccess
        } finally {

            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error", "Error closng dbase")
            }

        }

        // Runs after this connection is closed, through EventFileRepo's own handling.
        if (isSuccess) {
            return EventFileRepo.deleteAllEventFile()
        } else {
            return isSuccess
        }

    }

    /**
     * Self-contained variant that opens and closes its own connection. After the row delete
     * commits, it calls EventFileRepo.deleteEventFileByEvent outside this transaction, passing
     * only the id and not the category.
     */
    fun deleteEventById(eventId: Int, category: String): Boolean {
        var isSuccess = false
        val write = databaseManager.openDatabase()


        val deleteQuery = "DELETE FROM " + EventTable.TABLE_NAME +
                " WHERE " + EventTable.COLUMN_ID + " = ? AND " + EventTable.COLUMN_CATEGORY + " = ?"

        val statement = write.compileStatement(deleteQuery)
        try {
            write.beginTransactionNonExclusive()
            statement.clearBindings()
            statement.bindLong(1, eventId.toLong())
            statement.bindString(2, category)
            statement.execute()
            write.setTransactionSuccessful()
            write.endTransaction()
            isSuccess = true
        } catch (e: Exception) {
            if (write.inTransaction()) {
                write.endTransaction()
            }
        } finally {

            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error", "Error closng dbase")
            }

        }

        // Reached only after the finally block has released the connection.
        if (isSuccess) {
            return EventFileRepo.deleteEventFileByEvent(eventId)
        } else {
            return isSuccess
        }


    }

    /**
     * Trims the table once it reaches the limit by deleting the rows with the earliest start
     * dates. getEventCount opens and closes its own connection before this one is opened. File
     * rows are not touched here.
     */
    fun deleteOnLimit(): Boolean {

        // A failed count returns 0, which stays below the limit, so nothing is deleted.
        val eventCount = getEventCount()

        // Serves both as the trigger threshold and, halved, as the number of rows to delete.
        val limit = 100
        var isSuccess = false
        // Worked cases: 99 rows deletes nothing and returns false, so false also means under the
        // limit; 100 rows leaves 50; 130 rows leaves 80.
        if (eventCount >= limit) {
            val write = databaseManager.openDatabase()

            // drop the half with the oldest start dates
            val sqlQuery = "DELETE FROM " + EventTable.TABLE_NAME +
                    " WHERE rowid IN (SELECT rowid FROM " + EventTable.TABLE_NAME + " ORDER BY DATETIME(" + EventTable.COLUMN_START_DATE + ") ASC LIMIT ?)"

            // DATETIME on the start column sorts by its parsed value. Selecting rowid lets the
            // outer DELETE remove exactly the rows the subquery picked, even when starts are tied.
            val statement = write.compileStatement(sqlQuery)
            try {
                write.beginTransactionNonExclusive()
                statement.clearBindings()
                // 100 / 2 is integer division, so the subquery picks 50 rows. The outer delete
                // matches on rowid, so only those rows are removed.
                statement.bindLong(1, (limit / 2).toLong())
                statement.execute()
                write.setTransactionSuccessful()
                write.endTransaction()
                isSuccess = true
            } catch (e: Exception) {
                if (write.inTransaction()) {
                    write.endTransaction()
                }
                // The finally block still closes the connection before this return completes.
                return isSuccess
            } finally {

                try {
                    databaseManager.closeDatabase()
                } catch (ex: Exception) {
                    Log.e("Error", "Error closng dbase")
                }

            }
        }


        // True only when the trim ran and committed.
        return isSuccess
    }

    /**
     * Maps a lowercased server category to the code stored in module_code, which the readers
     * filter and branch on. The input must already be lowercase: "Event" as given misses every
     * branch and becomes "news", while "event" gives "event". The three announcement variants
     * collapse to "announcement", tender and quotation share "tenderQuotation", and both vehicle
     * categories give "chat".
     */
    fun filterModuleCategory(category: String): String {
        // Every branch below overwrites this value, so the initial value never reaches the return.
        var cleanedCat = "announcement"
        if ("Announcement".toLowerCase() == category) {
            cleanedCat = "announcement"
        } else if ("Conference".toLowerCase() == category) {
            cleanedCat = "conference"
        } else if ("Event".toLowerCase() == category) {
            cleanedCat = "event"
        } else if ("Quotation".toLowerCase() == category || "Tender".toLowerCase() == category) {
            // The only mixed-case result, so it matches nothing the readers compare against in
            // lowercase.
            cleanedCat = "tenderQuotation"
        } else if ("Vacancy".toLowerCase() == category) {
            cleanedCat = "vacancy"
        } else if ("MyCourseAnnouncement".toLowerCase() == category) {
            cleanedCat = "announcement"
        } else if ("AcademicAnnouncement".toLowerCase() == category) {
            cleanedCat = "announcement"
        } else if ("AcademicOtherAnnouncement".toLowerCase() == category) {
            cleanedCat = "announcement"
        } else if ("VEHICLE_COP".toLowerCase() == category || "VEHICLE_USER".toLowerCase() == category) {
            // vehicle categories belong to chat
            cleanedCat = "chat"
        } else {
            // Any unrecognised category ends up in the news module, which getUpcomingEvent
            // excludes.
            cleanedCat = "news"
        }
        return cleanedCat
    }

    /**
     * Returns the DDL text only; the caller executes it. The composite primary key (id, category)
     * is why every lookup, update and delete here keys on both, and why one id may be stored once
     * per category.
     */
    fun createTable(): String {
        // Defaults supply already_read 0, calendar id -1, favourite 0, file count 0 and both
        // timestamps for inserts that omit them. Start and end must always be given.
        return "CREATE TABLE IF NOT EXISTS " + EventTable.TABLE_NAME + "(" +
                EventTable.COLUMN_ID + " INTEGER, " +
                EventTable.COLUMN_TITLE + " TEXT, " +
                EventTable.COLUMN_POSTED_BY + " TEXT, " +
                EventTable.COLUMN_CATEGORY + " TEXT, " +
                EventTable.COLUMN_MODULE_CODE + " TEXT, " +
                EventTable.COLUMN_CONTENT + " TEXT, " +
                EventTable.COLUMN_FEATURED_IMAGE + " TEXT, " +
                EventTable.COLUMN_SUMMARY + " TEXT, " +
                EventTable.COLUMN_START_DATE + " DATETIME NOT NULL, " +
                EventTable.COLUMN_END_DATE + " DATETIME NOT NULL, " +
                EventTable.COLUMN_LOCATION + " TEXT, " +
                EventTable.COLUMN_PUBLISHED + " INTEGER, " +
                EventTable.COLUMN_STATUS + " TEXT, " +
                EventTable.COLUMN_FILE_COUNT + " INTEGER DEFAULT 0, " +
                EventTable.COLUMN_ALREADY_READ + " INTEGER DEFAULT 0, " +
                EventTable.COLUMN_CALENDAR_ID + " INTEGER DEFAULT -1, " +
                EventTable.COLUMN_IN_FAVORITE + " INTEGER DEFAULT 0, " +
                EventTable.COLUMN_DATE_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                EventTable.COLUMN_DATE_MODIFIED + " DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                "PRIMARY KEY (" + EventTable.COLUMN_ID + ", " + EventTable.COLUMN_CATEGORY + ")" +
                ");"
    }

    /**
     * Returns the statement as text. IF EXISTS lets it run even when the table was never created.
     */
    fun dropTable(): String {
        return "DROP TABLE IF EXISTS " + EventTable.TABLE_NAME
    }

}
