/*
 * Reads the combined "newly added" SQLite view and turns its rows into card objects for the
 * screens, and supplies the SQL that builds and drops that view. Each of the three read methods
 * formats its date cursor with the shared formatter, opens the database through the shared
 * manager, and runs one raw query on the view. The query keeps only rows whose account is 'guest'
 * or a logged-in username, pages by that cursor and caps the result at the given limit. Each row
 * is then mapped to a card type chosen by its category or module code, and the cursor and database
 * are closed whatever happens. The view's column order, set in createTable, is relied on by the
 * positional column read in the search method.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.util.Log
import android.view.LayoutInflater
import java.sql.Timestamp
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import my.solvovio.earlyedition.dto.EventCard
import my.solvovio.earlyedition.repository.local.databaseV2.AcademicCalendarTable as academicCalendar
import my.solvovio.earlyedition.repository.local.databaseV2.AccountTable as accounts
import my.solvovio.earlyedition.repository.local.databaseV2.EclaimTravelTable as eclaim_travel
import my.solvovio.earlyedition.repository.local.databaseV2.EventTable as event
import my.solvovio.earlyedition.repository.local.databaseV2.NewlyAddedView as nav_view
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.util.Utils
import my.solvovio.earlyedition.view.carditem.AnnouncementCardItem
import my.solvovio.earlyedition.view.carditem.EclaimCardItem
import my.solvovio.earlyedition.view.carditem.EventCardItem
import my.solvovio.earlyedition.view.carditem.GenericCardItem
import my.solvovio.earlyedition.view.carditem.Item

/**
 * Responsible to get data from Newly Added view.
 * Since newly added is derived from other table, hence only read operation needs to be done from it.
 */
object NewlyAddedRepo {
    /**
     * Fetched once when the object is first used. Every read method pairs one openDatabase call
     * with one closeDatabase call in its finally block.
     */
    private var databaseManager: DatabaseManager = DatabaseManager.getInstance()
    /**
     * Used both to format the paging bounds written into the SQL and to parse the date text read
     * back from each row. Stored dates must therefore be in this same format for the comparisons
     * and the parsing to agree. Because it is a var, changing it affects every later call.
     */
    internal var iso8601Format = AppConstant.DATE_FORMATTER

    /**
     * Returns one page of search results as view items. It matches the search text against the
     * title or the date-created text, and pages with a two-key cursor: the event date and the date
     * created of the last card already shown. A null or blank search text gives an empty list
     * without touching the database.
     */
    fun getSearchGenericCardItemList(
        layoutInflater: LayoutInflater,
        limit: Int, lastCardDateCreated: Date,
        lastCardEventDate: Date,
        searchGenericString: String?
    ): ArrayList<Item> {
        // Midnight today, used as the reference for the day count.
        val utils = Utils()
        val today0800 = GregorianCalendar()
        today0800.set(Calendar.HOUR_OF_DAY, 0)
        today0800.set(Calendar.MINUTE, 0)
        today0800.set(Calendar.SECOND, 0)
        today0800.set(Calendar.MILLISECOND, 0)
        // One calendar is reused for every row. Each row first overwrites its time with that row's
        // start date and then zeroes the time fields, so nothing carries over from the previous
        // row.
        val dateModifiedCal = GregorianCalendar.getInstance()
        val items = ArrayList<Item>()
        // The trim lambda removes every character at or below a space, so control characters count
        // as blank too. For example, a search of "  \t" gives an empty list.
        if (searchGenericString == null || (searchGenericString.trim { it <= ' ' }.length == 0))
            return items
        // Both bounds are written into the SQL as text inside Datetime(...). They are produced by
        // the same formatter that parses the rows, so the text comparisons line up with stored
        // values.
        val lastCardDateCreatedString = iso8601Format.format(lastCardDateCreated)
        val lastCardEventDateString = iso8601Format.format(lastCardEventDate)
        // Whole days from local midnight today to the start date, truncated toward zero. A start
        // 2.75 days after midnight gives 2, and one half a day before midnight gives 0. For rows
        // whose start date is the empty string, julianday yields NULL.
        val cast = "cast((julianday(" + nav_view.COLUMN_START_DATE + " )" + " - julianday(Date('now','localtime'))) as integer) as dayLeftCount"
        // Rows pass if they are tagged 'guest' or belong to an account with login status '1'. The
        // search text must appear in the upper-cased title or in the date-created text. Paging is
        // keyset based: start date must be before the last card's event date, or equal to it with
        // date created strictly before the last card's date created. Results are ordered newest
        // start date first, then newest creation, and capped at limit rows.
        val selectQuery = "SELECT * , " + cast + "  FROM " + nav_view.VIEW_NAME + " WHERE  (" + nav_view.COLUMN_ACCOUNT + " = 'guest' OR " + nav_view.COLUMN_ACCOUNT + " IN (SELECT " + accounts.COLUMN_USERNAME + " FROM " + accounts.TABLE_NAME + " WHERE " + accounts.COLUMN_LOGIN_STATUS + " = '1'))  AND " + "(" + "UPPER(" + nav_view.COLUMN_TITLE + ") LIKE ? OR " + nav_view.COLUMN_DATE_CREATED + " LIKE ?)  AND (" + nav_view.COLUMN_START_DATE + " < Datetime('" + lastCardEventDateString + "') OR (" + nav_view.COLUMN_START_DATE + " = Datetime('" + lastCardEventDateString + "') AND " + nav_view.COLUMN_DATE_CREATED + " < Datetime('" + lastCardDateCreatedString + "')))  " + "ORDER BY " + nav_view.COLUMN_START_DATE + " DESC, " + nav_view.COLUMN_DATE_CREATED + " DESC LIMIT " + limit
        // The open happens before the try. If it throws, the exception reaches the caller and the
        // finally block that closes the database never runs, so only a successful open is paired
        // with a close.
        val db = databaseManager.openDatabase()
        try {
            // Both placeholders get the same upper-cased, %-wrapped pattern, bound in order to the
            // title and date-created conditions. For example, "exam" becomes "%EXAM%", which
            // matches any title containing "exam" in any letter case. Binding keeps the search
            // text out of the SQL string itself.
            val args =
                arrayOf("%" + searchGenericString.toUpperCase() + "%", "%" + searchGenericString.toUpperCase() + "%")
            val cs = db.rawQuery(selectQuery, args)
            try {
            // If the result is empty, moveToFirst returns false and the method returns the empty
            // list.
            if (cs.moveToFirst()) {
                do {
                    try {
                        var item: Item
                        // The category comparison is case-sensitive and uses capitalised values
                        // here ("Event", "Announcement", "MyClaim"). Any other category, including
                        // one differing only in case, falls through to the generic card.
                        if ("Event" == cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))) {
                            item = EventCardItem(layoutInflater)
                            item.id = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ID))
                            item.title = cs.getString(cs.getColumnIndex(nav_view.COLUMN_TITLE))
                            item.category = cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))
                            item.dateCreated =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_CREATED))).time)
                            item.startDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_START_DATE))).time)
                            item.endDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_END_DATE))).time)
                            item.status = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POST_STATUS))
                            item.postedBy = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POSTED_BY))
                            // Reads by position rather than by name. In the view built by
                            // createTable, the tenth column (index 9) is the already-read column,
                            // and SELECT * keeps that order with dayLeftCount appended last.
                            // Reordering the view's columns would change what this reads.
                            item.alreadyRead = cs.getInt(9)
                            item.dateModified =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_MODIFIED))).time)
                            // The start date, not the modified date, is truncated to midnight
                            // here. Both calendars passed to daysBetween then carry no time of
                            // day, so only the calendar days enter the count.
                            dateModifiedCal.time = item.startDate
                            dateModifiedCal.set(Calendar.HOUR_OF_DAY, 0)
                            dateModifiedCal.set(Calendar.MINUTE, 0)
                            dateModifiedCal.set(Calendar.SECOND, 0)
                            dateModifiedCal.set(Calendar.MILLISECOND, 0)
                            item.setDayToGo(utils.daysBetween(dateModifiedCal, today0800))
                            items.add(item)
                        } else if ("Announcement" == cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))) {
                            // Announcement rows are filled exactly like event rows; only the card
                            // class differs.
                            item = AnnouncementCardItem(layoutInflater)
                            item.id = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ID))
                            item.title = cs.getString(cs.getColumnIndex(nav_view.COLUMN_TITLE))
                            item.category = cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))
                            item.dateCreated =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_CREATED))).time)
                            item.startDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_START_DATE))).time)
                            item.endDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_END_DATE))).time)
                            item.status = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POST_STATUS))
                            item.postedBy = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POSTED_BY))
                            item.alreadyRead = cs.getInt(9)
                            item.dateModified =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_MODIFIED))).time)
                            dateModifiedCal.time = item.startDate
                            dateModifiedCal.set(Calendar.HOUR_OF_DAY, 0)
                            dateModifiedCal.set(Calendar.MINUTE, 0)
                            dateModifiedCal.set(Calendar.SECOND, 0)
                            dateModifiedCal.set(Calendar.MILLISECOND, 0)
                            item.setDayToGo(utils.daysBetween(dateModifiedCal, today0800))
                            items.add(item)
                        } else if ("MyClaim" == cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))) {
                            // Claim rows get an empty start date, end date and posted-by from the
                            // view. This branch parses only the date modified and sets no day
                            // count, so those empty values are never parsed.
                            item = EclaimCardItem(layoutInflater)
                            item.id = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ID))
                            // Claim status and total come from the view columns that are filled
                            // only for claim rows; event and academic calendar rows carry empty
                            // strings there.
                            item.claimStatus = cs.getString(cs.getColumnIndex(nav_view.COLUMN_STATUS))
                            item.totalClaim = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_TOTAL))
                            item.setTitle(cs.getString(cs.getColumnIndex(nav_view.COLUMN_TITLE)))
                            item.dateModified =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_MODIFIED))).time)
                            item.alreadyRead = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ALREADY_READ))
                            item.status = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POST_STATUS))
                            item.category = cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))
                            items.add(item)
                        } else {
                            // Any category other than the three above ends up here, including
                            // academic calendar rows, whose category is the account role they were
                            // joined on. These rows are handled like events and need parseable
                            // start and end dates.
                            item = GenericCardItem(layoutInflater)
                            item.id = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ID))
                            item.title = cs.getString(cs.getColumnIndex(nav_view.COLUMN_TITLE))
                            item.category = cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))
                            item.dateCreated =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_CREATED))).time)
                            item.startDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_START_DATE))).time)
                            item.endDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_END_DATE))).time)
                            item.status = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POST_STATUS))
                            item.postedBy = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POSTED_BY))
                            item.alreadyRead = cs.getInt(9)
                            item.dateModified =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_MODIFIED))).time)
                            dateModifiedCal.time = item.startDate
                            dateModifiedCal.set(Calendar.HOUR_OF_DAY, 0)
                            dateModifiedCal.set(Calendar.MINUTE, 0)
                            dateModifiedCal.set(Calendar.SECOND, 0)
                            dateModifiedCal.set(Calendar.MILLISECOND, 0)
                            item.setDayToGo(utils.daysBetween(dateModifiedCal, today0800))
                            items.add(item)
                        }
                    } catch (e: ParseException) {
                        // A date that fails to parse drops only this row, because items.add is the
                        // last step of each branch. The loop then continues with the next row.
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }

                } while (cs.moveToNext())
            }
            } finally {
                // The cursor is closed before the outer handlers run, whether the loop finishes or
                // throws.
                cs.close()
            }
        } catch (e: Exception) {
            // Any other failure, such as a missing column or a database error, stops the loop. The
            // rows already added are still returned below rather than being discarded.
            Log.e("Error Dbase", e.toString())
        } finally {
            try {
                // Runs on success and on failure so the open at the top is always matched. Errors
                // while closing are logged and not passed to the caller.
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }

        }
        // Returns the list in query order: start date newest first, then date created newest
        // first. It holds at most limit items, and fewer when rows were skipped or reading stopped
        // early.
        return items
    }

    /**
     * Returns one page of view rows as plain EventCard objects rather than view items. It pages by
     * date modified: only rows modified strictly before the given date are read, newest first. For
     * example, with a cursor time of 09:00 on some day, a row modified at 09:00 that day is
     * excluded and one modified at 08:59 is kept.
     */
    fun getJustInList(limit: Int, lastCardDateCreated: Date): List<EventCard> {

        // Midnight today, used as the reference for the day count.
        val utils = Utils()
        val today0800 = GregorianCalendar()
        today0800.set(Calendar.HOUR_OF_DAY, 0)
        today0800.set(Calendar.MINUTE, 0)
        today0800.set(Calendar.SECOND, 0)
        today0800.set(Calendar.MILLISECOND, 0)
        val dateModifiedCal = GregorianCalendar.getInstance()
        val lastCardDateCreatedString = iso8601Format.format(lastCardDateCreated)
        val eventCards = ArrayList<EventCard>()
        // Same day-left column as in the search query, added to each row of the result.
        val cast = "cast((julianday(" + nav_view.COLUMN_START_DATE + " )" + " - julianday(Date('now','localtime'))) as integer) as dayLeftCount"
        // The usernames of accounts whose login status is '1'. Rows tagged with any of these, plus
        // 'guest' rows, are kept.
        val accountCase =
            "(SELECT " + accounts.COLUMN_USERNAME + " FROM " + accounts.TABLE_NAME + " WHERE " + accounts.COLUMN_LOGIN_STATUS + " = '1')"
        // The argument named for date created is compared with the view's date-modified column,
        // and results are ordered by that same column. The next page's cursor should therefore be
        // the last card's date modified.
        val selectQuery = "SELECT * , " + cast + "  FROM " + nav_view.VIEW_NAME + " WHERE " + nav_view.COLUMN_DATE_MODIFIED + " < Datetime('" + lastCardDateCreatedString + "')  AND (" + nav_view.COLUMN_ACCOUNT + " = 'guest' OR ( " + nav_view.COLUMN_ACCOUNT + " IN " + accountCase + "))  ORDER BY " + nav_view.COLUMN_DATE_MODIFIED + " DESC LIMIT " + limit
        val db = databaseManager.openDatabase()
        try {
            // The query has no ? placeholders, so no arguments are passed.
            val cs = db.rawQuery(selectQuery, null)
            try {
            if (cs.moveToFirst()) {
                do {
                    var item: EventCard
                    try {
                        // A fresh card is created before the branch for every row. If a date fails
                        // to parse, the half-filled card is dropped and never added.
                        item = EventCard()
                        // This method branches on the module code, not the category, and matches
                        // the lowercase values "event" and "announcement". A row with a
                        // capitalised module code would go to the last branch.
                        if ("event" == cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))) {
                            item.id = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ID))
                            item.title = cs.getString(cs.getColumnIndex(nav_view.COLUMN_TITLE))
                            item.category = cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))
                            item.moduleCode = cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))
                            item.dateCreated = Timestamp(
                                iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_CREATED))).time
                            )
                            item.startDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_START_DATE))).time)
                            item.endDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_END_DATE))).time)
                            item.status = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POST_STATUS))
                            item.postedBy = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POSTED_BY))
                            item.alreadyRead = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ALREADY_READ))
                            item.dateModified =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_MODIFIED))).time)
                            // Reuses the per-call calendar as in the search method: the start date
                            // is set, then the time fields are zeroed before the day count.
                            dateModifiedCal.time = item.startDate
                            dateModifiedCal.set(Calendar.HOUR_OF_DAY, 0)
                            dateModifiedCal.set(Calendar.MINUTE, 0)
                            dateModifiedCal.set(Calendar.SECOND, 0)
                            dateModifiedCal.set(Calendar.MILLISECOND, 0)
                            item.setDayToGo(utils.daysBetween(dateModifiedCal, today0800))
                            eventCards.add(item)
                        } else if ("announcement" == cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))) {

                            item.id = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ID))
                            item.title = cs.getString(cs.getColumnIndex(nav_view.COLUMN_TITLE))

                            item.category = cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))
                            item.moduleCode = cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))

                            item.dateCreated = Timestamp(
                                iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_CREATED))).time
                            )
                            item.startDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_START_DATE))).time)
                            item.endDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_END_DATE))).time)
                            item.status = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POST_STATUS))
                            item.postedBy = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POSTED_BY))
                            item.alreadyRead = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ALREADY_READ))
                            item.dateModified =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_MODIFIED))).time)

                            dateModifiedCal.time = item.startDate
                            dateModifiedCal.set(Calendar.HOUR_OF_DAY, 0)
                            dateModifiedCal.set(Calendar.MINUTE, 0)
                            dateModifiedCal.set(Calendar.SECOND, 0)
                            dateModifiedCal.set(Calendar.MILLISECOND, 0)
                            item.setDayToGo(utils.daysBetween(dateModifiedCal, today0800))

                            eventCards.add(item)
                        } else if ("MyClaim" == cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))) {
                            item.id = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ID))
                            item.claimStatus = cs.getString(cs.getColumnIndex(nav_view.COLUMN_STATUS))

                            item.totalClaim = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_TOTAL))

                            item.title = cs.getString(cs.getColumnIndex(nav_view.COLUMN_TITLE))

                            item.dateModified =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_MODIFIED))).time)

                            item.alreadyRead = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ALREADY_READ))
                            item.status = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POST_STATUS))
                            item.category = cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))
                            item.moduleCode = cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))

                            eventCards.add(item)
                        } else {
                            item.id = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ID))
                            item.title = cs.getString(cs.getColumnIndex(nav_view.COLUMN_TITLE))
                            item.category = cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))
                            item.moduleCode = cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))
                            item.dateCreated = Timestamp(
                                iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_CREATED))).time
                            )
                            item.startDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_START_DATE))).time)
                            item.endDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_END_DATE))).time)
                            item.status = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POST_STATUS))
                            item.postedBy = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POSTED_BY))
                            item.alreadyRead = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ALREADY_READ))
                            item.dateModified =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_MODIFIED))).time)

                            dateModifiedCal.time = item.startDate
                            dateModifiedCal.set(Calendar.HOUR_OF_DAY, 0)
                            dateModifiedCal.set(Calendar.MINUTE, 0)
                            dateModifiedCal.set(Calendar.SECOND, 0)
                            dateModifiedCal.set(Calendar.MILLISECOND, 0)
                            item.setDayToGo(utils.daysBetween(dateModifiedCal, today0800))

                            eventCards.add(item)
                        }
                    } catch (e: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }

                } while (cs.moveToNext())
            }
            } finally {
                // The cursor is closed before control leaves the inner try.
                cs.close()
            }
        } catch (e: Exception) {
            // Any other error ends the loop. The cards built so far are still returned.
            Log.e("Error Dbase", e.toString())
        } finally {
            try {
                // Always pairs with the openDatabase call above, whether the query succeeded or
                // failed.
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())

            }

        }

        // Returns at most limit cards, ordered by date modified, newest first.
        return eventCards

    }

    /**
     * Returns one page of view items, paged and ordered by date modified exactly like
     * getJustInList. Each row is turned into an event, announcement, claim or generic card item
     * chosen by its module code.
     */
    fun getJustAddedCardItemList(
        layoutInflater: LayoutInflater,
        limit: Int,
        lastCardDateCreated: Date
    ): ArrayList<Item> {
        // Midnight today, used as the reference for the day count.
        val utils = Utils()
        val today0800 = GregorianCalendar()
        today0800.set(Calendar.HOUR_OF_DAY, 0)
        today0800.set(Calendar.MINUTE, 0)
        today0800.set(Calendar.SECOND, 0)
        today0800.set(Calendar.MILLISECOND, 0)
        val dateModifiedCal = GregorianCalendar.getInstance()
        val lastCardDateCreatedString = iso8601Format.format(lastCardDateCreated)
        val items = ArrayList<Item>()
        val cast = "cast((julianday(" + nav_view.COLUMN_START_DATE + " )" + " - julianday(Date('now','localtime'))) as integer) as dayLeftCount"
        // Same filter and order as getJustInList, built inline. Rows modified strictly before the
        // cursor and owned by 'guest' or a logged-in account are returned, newest first, capped at
        // limit.
        val selectQuery = "SELECT * , " + cast + "  FROM " + nav_view.VIEW_NAME + " WHERE " +
                nav_view.COLUMN_DATE_MODIFIED + " < Datetime('" + lastCardDateCreatedString + "') " +
                " AND (" + nav_view.COLUMN_ACCOUNT + " = 'guest' OR ( " + nav_view.COLUMN_ACCOUNT + " IN " + "(SELECT " + accounts.COLUMN_USERNAME + " FROM " + accounts.TABLE_NAME + " WHERE " + accounts.COLUMN_LOGIN_STATUS + " = '1')" + "))" +
                "  ORDER BY " + nav_view.COLUMN_DATE_MODIFIED + " DESC" +
                " LIMIT " + limit
        val db = databaseManager.openDatabase()
        try {
            val cs = db.rawQuery(selectQuery, null)
            try {
            if (cs.moveToFirst()) {
                do {
                    var item: Item
                    try {
                        // Matches lowercase module codes, unlike the search method, which matches
                        // capitalised categories.
                        if ("event" == cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))) {
                            item = EventCardItem(layoutInflater)
                            item.id = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ID))
                            item.title = cs.getString(cs.getColumnIndex(nav_view.COLUMN_TITLE))

                            item.category = cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))
                            item.moduleCode = cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))

                            item.dateCreated = Timestamp(
                                iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_CREATED))).time
                            )
                            item.startDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_START_DATE))).time)
                            item.endDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_END_DATE))).time)
                            item.status = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POST_STATUS))
                            item.postedBy = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POSTED_BY))
                            item.alreadyRead = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ALREADY_READ))
                            item.dateModified =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_MODIFIED))).time)
                            // Start date truncated to midnight so that daysBetween compares whole
                            // calendar days against today's midnight.
                            dateModifiedCal.time = item.startDate
                            dateModifiedCal.set(Calendar.HOUR_OF_DAY, 0)
                            dateModifiedCal.set(Calendar.MINUTE, 0)
                            dateModifiedCal.set(Calendar.SECOND, 0)
                            dateModifiedCal.set(Calendar.MILLISECOND, 0)
                            item.setDayToGo(utils.daysBetween(dateModifiedCal, today0800))
                            items.add(item)
                        } else if ("announcement" == cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))) {
                            item = AnnouncementCardItem(layoutInflater)
                            item.id = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ID))
                            item.title = cs.getString(cs.getColumnIndex(nav_view.COLUMN_TITLE))

                            item.category = cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))
                            item.moduleCode = cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))

                            item.dateCreated = Timestamp(
                                iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_CREATED))).time
                            )
                            item.startDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_START_DATE))).time)
                            item.endDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_END_DATE))).time)
                            item.status = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POST_STATUS))
                            item.postedBy = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POSTED_BY))
                            item.alreadyRead = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ALREADY_READ))
                            item.dateModified =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_MODIFIED))).time)

                            dateModifiedCal.time = item.startDate
                            dateModifiedCal.set(Calendar.HOUR_OF_DAY, 0)
                            dateModifiedCal.set(Calendar.MINUTE, 0)
                            dateModifiedCal.set(Calendar.SECOND, 0)
                            dateModifiedCal.set(Calendar.MILLISECOND, 0)
                            item.setDayToGo(utils.daysBetween(dateModifiedCal, today0800))
                            items.add(item)
                        } else if ("MyClaim" == cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))) {
                            // Claim rows parse only the date modified. Their empty start and end
                            // dates in the view are never read.
                            item = EclaimCardItem(layoutInflater)
                            item.id = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ID))
                            item.claimStatus = cs.getString(cs.getColumnIndex(nav_view.COLUMN_STATUS))

                            item.totalClaim = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_TOTAL))

                            // The claim card's title and module code are set through setter calls,
                            // while the other card classes use property assignment.
                            item.setTitle(cs.getString(cs.getColumnIndex(nav_view.COLUMN_TITLE)))

                            item.dateModified =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_MODIFIED))).time)

                            item.alreadyRead = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ALREADY_READ))
                            item.status = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POST_STATUS))

                            item.category = cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))
                            item.setModuleCode(cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE)))

                            items.add(item)
                        } else {
                            // Every module code other than the three above gets a generic card.
                            // Such a row must have parseable start and end dates, or it is
                            // skipped.
                            item = GenericCardItem(layoutInflater)
                            item.id = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ID))
                            item.title = cs.getString(cs.getColumnIndex(nav_view.COLUMN_TITLE))
                            item.category = cs.getString(cs.getColumnIndex(nav_view.COLUMN_CATEGORY))
                            item.moduleCode = cs.getString(cs.getColumnIndex(nav_view.COLUMN_MODULE_CODE))
                            item.dateCreated = Timestamp(
                                iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_CREATED))).time
                            )
                            item.startDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_START_DATE))).time)
                            item.endDate =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_END_DATE))).time)
                            item.status = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POST_STATUS))
                            item.postedBy = cs.getString(cs.getColumnIndex(nav_view.COLUMN_POSTED_BY))
                            item.alreadyRead = cs.getInt(cs.getColumnIndex(nav_view.COLUMN_ALREADY_READ))
                            item.dateModified =
                                Timestamp(iso8601Format.parse(cs.getString(cs.getColumnIndex(nav_view.COLUMN_DATE_MODIFIED))).time)

                            dateModifiedCal.time = item.startDate
                            dateModifiedCal.set(Calendar.HOUR_OF_DAY, 0)
                            dateModifiedCal.set(Calendar.MINUTE, 0)
                            dateModifiedCal.set(Calendar.SECOND, 0)
                            dateModifiedCal.set(Calendar.MILLISECOND, 0)
                            item.setDayToGo(utils.daysBetween(dateModifiedCal, today0800))
                            items.add(item)
                        }
                    } catch (e: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }

                } while (cs.moveToNext())
            }
            // The cursor is closed after the last row has been read, or when reading fails.
            } finally {
                cs.close()
            }
        } catch (e: Exception) {
            // A failure other than date parsing stops the loop. The partly filled list is still
            // returned.
            Log.e("Error Dbase", e.toString())
        } finally {
            try {
                // Closes the database opened above even when the query failed. Errors from the
                // close are logged only.
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }
        }
        // Holds at most limit items, ordered by date modified, newest first.
        return items
    }

    /**
     * Returns, without executing, the CREATE VIEW statement that merges the event, travel claim
     * and academic calendar tables into one row shape. The caller must run it, after dropTable if
     * the view already exists.
     */
    fun createTable(): String {
        // The three SELECTs are joined by UNION, which matches columns by position and removes
        // rows that are identical across all columns. The view's column names come from the first
        // SELECT, so every branch must list its columns in the same order. That order also fixes
        // index 9 as already-read for the positional read in the search method. Event rows are all
        // tagged 'guest' and carry empty claim status and total. Claim rows have a fixed 'MyClaim'
        // category and module code, and empty start, end and posted-by. Academic calendar rows are
        // joined to accounts whose role equals the row's category and whose login status is '1';
        // an entry matching several such accounts yields one row per username.
        return "CREATE VIEW " + nav_view.VIEW_NAME +
                " AS SELECT Event." + event.COLUMN_ID + " AS " + nav_view.COLUMN_ID +
                ", Event." + event.COLUMN_TITLE + " AS " + nav_view.COLUMN_TITLE +
                ", Event." + event.COLUMN_CATEGORY + " AS " + nav_view.COLUMN_CATEGORY +
                ", Event." + event.COLUMN_MODULE_CODE + " AS " + nav_view.COLUMN_MODULE_CODE +
                ", Event." + event.COLUMN_DATE_CREATED + " AS " + nav_view.COLUMN_DATE_CREATED +
                ", Event." + event.COLUMN_START_DATE + " AS " + nav_view.COLUMN_START_DATE +
                ", Event." + event.COLUMN_END_DATE + " AS " + nav_view.COLUMN_END_DATE +
                ", Event." + event.COLUMN_STATUS + " AS " + nav_view.COLUMN_POST_STATUS +
                ", Event." + event.COLUMN_POSTED_BY + " AS " + nav_view.COLUMN_POSTED_BY +
                ", Event." + event.COLUMN_ALREADY_READ + " AS " + nav_view.COLUMN_ALREADY_READ +
                ", Event." + event.COLUMN_DATE_MODIFIED + " AS " + nav_view.COLUMN_DATE_MODIFIED +
                ", ''" + " AS " + nav_view.COLUMN_STATUS + /*STATUS FOR ECLAIM*/
                ", ''" + " AS " + nav_view.COLUMN_TOTAL + /*TOTAL CLAIM*/
                ", 'guest'" + " AS " + nav_view.COLUMN_ACCOUNT + /*ACCOUNT RESTRICTION*/
                " FROM " + event.TABLE_NAME + " AS Event " +/*TABLE NAME FOR EVENT*/
                "UNION SELECT myClaim." + eclaim_travel.COLUMN_ID + " AS " + nav_view.COLUMN_ID +
                ", myClaim." + eclaim_travel.COLUMN_DESCRIPTION + " AS " + nav_view.COLUMN_TITLE +
                ", 'MyClaim'" + " AS " + nav_view.COLUMN_CATEGORY +
                ", 'MyClaim'" + " AS " + nav_view.COLUMN_MODULE_CODE +
                ", myClaim." + eclaim_travel.COLUMN_DATE_CREATED + " AS " + nav_view.COLUMN_DATE_CREATED +
                ", ''" + " AS " + nav_view.COLUMN_START_DATE +
                ", ''" + " AS " + nav_view.COLUMN_END_DATE +
                ", myClaim." + eclaim_travel.COLUMN_POST_STATUS + " AS " + nav_view.COLUMN_POST_STATUS +
                ", ''" + " AS " + nav_view.COLUMN_POSTED_BY +
                ", myClaim." + eclaim_travel.COLUMN_ALREADY_READ + " AS " + nav_view.COLUMN_ALREADY_READ +
                ", myClaim." + eclaim_travel.COLUMN_DATE_MODIFIED + " AS " + nav_view.COLUMN_DATE_MODIFIED +
                ", myClaim." + eclaim_travel.COLUMN_CLAIM_STATUS + " AS " + nav_view.COLUMN_STATUS + /*STATUS FOR ECLAIM*/
                ", myClaim." + eclaim_travel.COLUMN_TOTAL_CLAIM + " AS " + nav_view.COLUMN_TOTAL + /*TOTAL CLAIM*/
                ", myClaim." + eclaim_travel.COLUMN_ACCOUNT + " AS " + nav_view.COLUMN_ACCOUNT + /*ACCOUNT RESTRICTION*/
                " FROM " + eclaim_travel.TABLE_NAME + " AS myClaim " + /*TABLE NAME FOR ECLAIM*/
                " UNION SELECT acadCal." + academicCalendar.COLUMN_ID + " AS " + nav_view.COLUMN_ID +
                ", acadCal." + academicCalendar.COLUMN_TITLE + " AS " + nav_view.COLUMN_TITLE +
                ", acadCal." + academicCalendar.COLUMN_CATEGORY + " AS " + nav_view.COLUMN_CATEGORY +
                ", acadCal." + academicCalendar.COLUMN_CATEGORY + " AS " + nav_view.COLUMN_MODULE_CODE +
                ", acadCal." + academicCalendar.COLUMN_DATE_CREATED + " AS " + nav_view.COLUMN_DATE_CREATED +
                ", acadCal." + academicCalendar.COLUMN_START_DATE + " AS " + nav_view.COLUMN_START_DATE +
                ", acadCal." + academicCalendar.COLUMN_END_DATE + " AS " + nav_view.COLUMN_END_DATE +
                ", acadCal." + academicCalendar.COLUMN_POST_STATUS + " AS " + nav_view.COLUMN_POST_STATUS +
                ", ''" + " AS " + nav_view.COLUMN_POSTED_BY +
                ", acadCal." + academicCalendar.COLUMN_ALREADY_READ + " AS " + nav_view.COLUMN_ALREADY_READ +
                ", acadCal." + academicCalendar.COLUMN_DATE_MODIFIED + " AS " + nav_view.COLUMN_DATE_MODIFIED +
                ", ''" + " AS " + nav_view.COLUMN_STATUS + /*STATUS FOR ECLAIM*/
                ", ''" + " AS " + nav_view.COLUMN_TOTAL + /*TOTAL CLAIM*/
                ", acc." + accounts.COLUMN_USERNAME + " AS " + nav_view.COLUMN_ACCOUNT + /*ACCOUNT RESTRICTION*/
                " FROM " + academicCalendar.TABLE_NAME + " AS acadCal, " + accounts.TABLE_NAME + " AS acc " +/*TABLE NAME FOR acadCal*/
                " WHERE acadCal." + academicCalendar.COLUMN_CATEGORY + " = " + "acc." + accounts.COLUMN_ROLE + " AND acc." +
                accounts.COLUMN_LOGIN_STATUS + " = '1'"

    }

    /**
     * IF EXISTS makes the statement succeed even when the view has not been created yet. Like
     * createTable, it only returns the SQL, which the caller must run.
     */
    fun dropTable(): String {
        return "DROP VIEW IF EXISTS " + nav_view.VIEW_NAME
    }
}
