/*
 * Reads and writes academic-calendar rows in a local SQLite table, and also replaces the stored
 * list of subscribed calendars. Read methods build SELECT text with date filters and computed day
 * columns, then map each cursor row into card items or details objects, skipping rows whose dates
 * fail to parse. Write methods compile INSERT, UPDATE or DELETE statements and run them inside a
 * non-exclusive transaction, choosing insert or update per row by asking isAcademicCalendarExist
 * on the same open connection. Every method that opens the database through the shared manager
 * closes it again in a finally block. Dates written as text and dates read back both go through
 * one shared DateFormat. createTable and dropTable only return SQL for a caller to execute.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.LayoutInflater
import java.sql.Timestamp
import java.text.DateFormat
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import my.solvovio.earlyedition.dto.AcademicCalendarDetails
import my.solvovio.earlyedition.dto.SubscribedCalendar
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.util.Utils
import my.solvovio.earlyedition.view.carditem.EventCardItem

/**
 * Singleton holding two pieces of shared state: iso8601Format, the DateFormat used both to format
 * values bound into statements and to parse text read back, so stored text must keep the pattern
 * it was written with; and databaseManager, obtained once from DatabaseManager.getInstance when
 * the object initializes.
 */
object AcademicCalendarRepo {
    // DateFormatter
    internal var iso8601Format : DateFormat = AppConstant.DATE_FORMATTER

    //CONSTANT SETTING
    private val databaseManager: DatabaseManager = DatabaseManager.getInstance()

    /**
     * Returns one page of card items for the current role. The caller passes the start and
     * creation dates of the last card it already shows, and only rows created after that card are
     * fetched, in start order, with at most limit rows. The card list is returned even when a read
     * fails partway, holding whatever was gathered before the failure.
     */
    fun getAcademicCalendarCardItemList(layoutInflater:LayoutInflater, limit: Int, lastCardDateCreated:Date, lastCardEventDate:Date):ArrayList<EventCardItem>? {
        var details:EventCardItem
        var readStatus = PreferenceRepo.getPreferenceReadStatus()
        val role = AccountRepo.getCurrentRole()
        val currentDate = Calendar.getInstance().time
        val db: SQLiteDatabase
        var cardItemList:ArrayList<EventCardItem>
        var queryCalendar:String
        var queryCalendarToday:String
        var queryCalendarNoDup:String?
        var currentDateBase:String
        var lastDateCreatedBase:String
        var lastStartDateBase:String
        var isBefore : Boolean
        var lowerDateLimit=lastCardEventDate



        // The lower bound for start dates is the earlier of now and the last card's event date.
        // Example: if the last card starts in five days, now is earlier, so events that began
        // today but have not ended still qualify. If the last card's date is already past, that
        // past date stays the bound.
        isBefore=currentDate.before(lastCardEventDate)



        if(isBefore==true){
            lowerDateLimit = currentDate
        }

        val c = Utils()
        // Today at local midnight. Each row's start date is truncated the same way so daysBetween
        // compares whole days.
        val cal = GregorianCalendar()
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // One calendar reused for every row; its time is reset from each row's start date before
        // use.
        val oldCal = GregorianCalendar.getInstance()



        cardItemList = ArrayList()
        // These strings are spliced into the SQL as Datetime('...') literals. They must be in a
        // form SQLite's Datetime accepts; otherwise Datetime yields NULL, the comparison is never
        // true, and no rows match.
        currentDateBase= AcademicCalendarRepo.iso8601Format.format(currentDate)
        lastDateCreatedBase= AcademicCalendarRepo.iso8601Format.format(lastCardDateCreated)
        lastStartDateBase= AcademicCalendarRepo.iso8601Format.format(lowerDateLimit)

        // Whole days from today's local date to the start. The cast truncates toward zero: a start
        // 3.5 days away gives 3, and one that began 1.5 days ago gives -1.
        val dayLeftCount = "cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount"
        // Length of the event in whole days. An event from noon on one day to 6 p.m. two days
        // later spans 2.25 days, giving 2.
        val countDuration = "cast((julianday(" + EventTable.COLUMN_END_DATE + ") - julianday(" + EventTable.COLUMN_START_DATE + ")) as integer) as duration"
        // Same day count but clamped at 0, so an event already under way reports 0 instead of a
        // negative value.
        val newField = "max(cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo"

        // the role is passed as a bound argument
        queryCalendarToday = "SELECT " +
                AcademicCalendarTable.COLUMN_ID +
                ", " + AcademicCalendarTable.COLUMN_TITLE +
                ", " + AcademicCalendarTable.COLUMN_CATEGORY +
                ", " + AcademicCalendarTable.COLUMN_DATE_CREATED +
                ", " + AcademicCalendarTable.COLUMN_START_DATE +
                ", " + AcademicCalendarTable.COLUMN_END_DATE +
                ", " + dayLeftCount+
                ", " + AcademicCalendarTable.COLUMN_POST_STATUS +
                ", " + AcademicCalendarTable.COLUMN_ALREADY_READ +
                ", " + countDuration +
                ", " + newField +
                ", " + EventTable.COLUMN_DATE_MODIFIED + " " +
                " FROM " + AcademicCalendarTable.TABLE_NAME +
                " WHERE " + AcademicCalendarTable.COLUMN_START_DATE + ">= Datetime('" + lastStartDateBase + "') " +
                " AND " + AcademicCalendarTable.COLUMN_DATE_CREATED + " > Datetime('" + lastDateCreatedBase + "') " +
                " AND (" + AcademicCalendarTable.COLUMN_START_DATE + " >= Datetime('" + currentDateBase + "') " +
                " OR " + AcademicCalendarTable.COLUMN_END_DATE + " >= Datetime('" + currentDateBase + "')) " +
                " AND " + AcademicCalendarTable.COLUMN_CATEGORY + " = ?" +
                " ORDER BY " + " " + AcademicCalendarTable.COLUMN_START_DATE + " ASC" +
                " LIMIT " + limit

        // Same columns and filters as queryCalendarToday. A row must start on or after the lower
        // limit, have been created strictly after the last card's creation time, still be current
        // (start or end at or after now), and have a category equal to the bound role. Results are
        // sorted by earliest start and capped at limit. This query adds alreadyRead <> 1, which
        // drops rows marked read but keeps 0 (never read) and 2 (changed since it was read).
        queryCalendarNoDup = "SELECT " +
                AcademicCalendarTable.COLUMN_ID +
                ", " + AcademicCalendarTable.COLUMN_TITLE +
                ", " + AcademicCalendarTable.COLUMN_CATEGORY +
                ", " + AcademicCalendarTable.COLUMN_DATE_CREATED +
                ", " + AcademicCalendarTable.COLUMN_START_DATE +
                ", " + AcademicCalendarTable.COLUMN_END_DATE +
                ", " + dayLeftCount+
                ", " + AcademicCalendarTable.COLUMN_POST_STATUS +
                ", " + AcademicCalendarTable.COLUMN_ALREADY_READ +
                ", " + countDuration +
                ", " + newField +
                ", " + EventTable.COLUMN_DATE_MODIFIED + " " +
                " FROM " + AcademicCalendarTable.TABLE_NAME +
                " WHERE " + AcademicCalendarTable.COLUMN_START_DATE + ">= Datetime('" + lastStartDateBase + "') " +
                " AND " + AcademicCalendarTable.COLUMN_DATE_CREATED + " > Datetime('" + lastDateCreatedBase + "') " +
                " AND (" + AcademicCalendarTable.COLUMN_START_DATE + " >= Datetime('" + currentDateBase + "') " +
                " OR " + AcademicCalendarTable.COLUMN_END_DATE + " >= Datetime('" + currentDateBase + "')) " +
                " AND " + AcademicCalendarTable.COLUMN_CATEGORY + " = ?" +
                " AND " + AcademicCalendarTable.COLUMN_ALREADY_READ + " <> 1" +
                " ORDER BY " + " " + AcademicCalendarTable.COLUMN_START_DATE + " ASC" +
                " LIMIT " + limit

        // A read-status preference of 1 hides rows already read. Any other value shows all current
        // rows.
        if(readStatus==1) {
            queryCalendar = queryCalendarNoDup
        }
        else {
            queryCalendar = queryCalendarToday
        }


        // Opened outside the try. The finally block below calls closeDatabase whether the query
        // succeeds or throws.
        db = databaseManager.openDatabase()
        try {
            // The role's string form fills the single ? in the category comparison.
            val cursor = db.rawQuery(queryCalendar, arrayOf(role.toString()))

            // No matching rows means moveToFirst is false and the empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    try {
                        // A fresh card per row; each one gets the caller's LayoutInflater.
                        details = EventCardItem(layoutInflater)

                        // Column indexes follow the SELECT order: 0 id, 1 title, 2 category, 3
                        // created, 4 start, 5 end, 6 dayLeftCount, 7 status, 8 alreadyRead, 9
                        // duration, 10 dayToGo, 11 modified. Reordering the SELECT requires
                        // changing every index here.
                        details.id = Integer.parseInt(cursor.getString(0))
                        details.title = cursor.getString(1)
                        details.category = cursor.getString(2)

                        // A ParseException on any date abandons only this row. The catch below
                        // logs it and the loop moves on to the next row.
                        var parsedDate = iso8601Format.parse(cursor.getString(3))
                        if (parsedDate != null) {
                            details.dateCreated = Timestamp(parsedDate.time)
                        }

                        parsedDate = iso8601Format.parse(cursor.getString(4))
                        details.startDate = Timestamp(parsedDate.time)

                        parsedDate = iso8601Format.parse(cursor.getString(5))
                        details.endDate = Timestamp(parsedDate.time)

                        details.status = cursor.getString(7)
                        details.alreadyRead = cursor.getInt(8)

                        // The modified date may be NULL in the table, so it is parsed only when
                        // present. Otherwise the card's dateModified is left untouched.
                        if (cursor.getString(11) != null) {
                            parsedDate = iso8601Format.parse(cursor.getString(11))
                            details.dateModified = Timestamp(parsedDate.time)
                        }

                        // Dropping the time of day means an event at 23:00 and one at 01:00 on the
                        // same date get the same count.
                        oldCal.time = details.startDate
                        oldCal.set(Calendar.HOUR_OF_DAY, 0)
                        oldCal.set(Calendar.MINUTE, 0)
                        oldCal.set(Calendar.SECOND, 0)
                        oldCal.set(Calendar.MILLISECOND, 0)
                        // The card's day count comes from daysBetween on the two
                        // midnight-truncated calendars, not from the SQL dayToGo column.
                        details.setDayToGo(c.daysBetween(oldCal, cal))

                        cardItemList.add(details)

                    }
                    catch (e: ParseException) {
                        // The row is skipped and is not added to cardItemList.
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }

                } while (cursor.moveToNext())
            }
            // Closed only after all rows have been read.
            cursor.close()
        }
        catch (e: Exception) {
            // Any other failure, such as a non-numeric id from parseInt, ends reading. The rows
            // collected so far are still returned below.
            Log.e("Error Dbase", e.toString())
        }
        finally {
            try {
                // Runs whether or not the query failed. An error while closing is only logged.
                databaseManager.closeDatabase()
            }
            catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }

        }
        // Never null here, although the declared type allows it.
        return cardItemList
    }

    /**
     * Loads the full record for one id, including content, calendar id and favorite flag. If no
     * row matches, or the query fails, the method returns a newly constructed details object that
     * has none of its fields set here.
     */
    fun getAcademicCalendarDetails(id: Int): AcademicCalendarDetails? {

        var details: AcademicCalendarDetails
        var query: String
        val db: SQLiteDatabase

        details = AcademicCalendarDetails()
        // Unlike the card list, the day count here comes straight from SQL and is not clamped. An
        // event that started 2 days ago gives -2.
        val dayLeftCount = "cast((julianday(" + AcademicCalendarTable.COLUMN_START_DATE + ") - julianday(Date('now','localtime'))) as integer) as dayLeftCount"
        val countDuration = "cast((julianday(" + AcademicCalendarTable.COLUMN_END_DATE + ") - julianday(" + AcademicCalendarTable.COLUMN_START_DATE + ")) as integer) as duration"

        // The Int id is concatenated into the text. The id column is the primary key, so at most
        // one row comes back.
        query = "SELECT " +

                AcademicCalendarTable.COLUMN_ID +
                ", " + AcademicCalendarTable.COLUMN_TITLE +
                ", " + AcademicCalendarTable.COLUMN_CATEGORY +
                ", " + AcademicCalendarTable.COLUMN_CONTENT +
                ", " + AcademicCalendarTable.COLUMN_DATE_CREATED +
                ", " + AcademicCalendarTable.COLUMN_START_DATE +
                ", " + AcademicCalendarTable.COLUMN_END_DATE +
                ", " + dayLeftCount +
                ", " + AcademicCalendarTable.COLUMN_POST_STATUS +
                ", " + AcademicCalendarTable.COLUMN_ALREADY_READ +
                ", " + AcademicCalendarTable.COLUMN_CALENDAR_ID +
                ", " + AcademicCalendarTable.COLUMN_IN_FAVORITE +
                ", " + AcademicCalendarTable.COLUMN_DATE_MODIFIED +
                ", " + countDuration +
                " " +
                " FROM " + AcademicCalendarTable.TABLE_NAME +
                " WHERE " + AcademicCalendarTable.COLUMN_ID + "=" + id

        db = databaseManager.openDatabase()
        try {
            // No bound arguments are needed, since the id is already in the query text.
            val cursor = db.rawQuery(query, null)

            if (cursor.moveToFirst()) {
                // Every pass writes into the same details object, so the last row read would win.
                // With a primary-key match there is at most one row.
                do {
                    try {
                        details.id = Integer.parseInt(cursor.getString(0))
                        details.title = cursor.getString(1)
                        details.category = cursor.getString(2)
                        details.content = cursor.getString(3)


                        // A ParseException on any date stops filling the object. Fields set before
                        // the failure keep their values and later columns are left unset.
                        var parsedDate = iso8601Format.parse(cursor.getString(4))
                        if (parsedDate != null) {
                            details.dateCreated = Timestamp(parsedDate.time)
                        }

                        parsedDate = iso8601Format.parse(cursor.getString(5))
                        if (parsedDate != null) {
                            details.startDate = Timestamp(parsedDate.time)
                        }

                        parsedDate = iso8601Format.parse(cursor.getString(6))
                        if (parsedDate != null) {
                            details.endDate = Timestamp(parsedDate.time)
                        }

                        // Column 7 is dayLeftCount from the SELECT, in whole days truncated toward
                        // zero.
                        details.setDayToGo(cursor.getInt(7))
                        details.status = cursor.getString(8)
                        details.alreadyRead = cursor.getInt(9)
                        details.calendarId = cursor.getInt(10)
                        details.inFavorite = cursor.getInt(11)

                        // The modified date is optional in the table and is parsed only when
                        // non-NULL.
                        if (cursor.getString(12) != null) {
                            parsedDate = iso8601Format.parse(cursor.getString(12))
                            if (parsedDate != null) {
                                details.dateModified = Timestamp(parsedDate.time)
                            }
                        }
                        // Column 13 is the computed duration. An event from 09:00 to 17:00 on the
                        // same day gives 0.
                        details.duration = cursor.getInt(13)

                    } catch (e: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }

                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        catch (e: Exception) {
            Log.e("Error Dbase", e.toString())
        }
        finally {
            try {
                databaseManager.closeDatabase()
            }
            catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }

        }
        // Same object whether the lookup succeeded, found nothing or failed.
        return details
    }

    /**
     * Takes the caller's open connection instead of opening one, so it can run inside the caller's
     * transaction. It never closes db.
     */
    fun isAcademicCalendarExist(id:Int, db:SQLiteDatabase):Boolean {

        var query:String
        var result = false

        // COUNT always returns exactly one row, so moveToFirst succeeds even when the id is absent
        // and count is then 0.
        query = "SELECT COUNT(" + AcademicCalendarTable.COLUMN_ID + ") FROM " +
                AcademicCalendarTable.TABLE_NAME +
                " WHERE " + AcademicCalendarTable.COLUMN_ID + "=" + id
        try {
            val cursor = db.rawQuery(query, null)

            if (cursor.moveToFirst()) {
                val count = cursor.getInt(0)
                if(count > 0)
                    result = true
            }
            cursor.close()

        }
        catch (e: Exception) {
            // A failed query is logged and reported as not existing.
            Log.e("Error Dbase", e.toString())
        }

        return result
    }
    /**
     * Upserts one record inside a transaction. An unknown id is inserted unless its status is
     * exactly "Cancelled". A known id is updated even when cancelled, so its stored status becomes
     * "Cancelled". An unknown cancelled record writes nothing but still returns true. Returns
     * false only when a statement throws.
     */
    fun saveAcademicCalendar(academicCalendarDetails:AcademicCalendarDetails):Boolean
    {
        // The connection is opened before the statements are compiled against it. The finally
        // block closes both statements and then the connection.
        val db: SQLiteDatabase= databaseManager.openDatabase()
        var sql:String
        var columnList:String? =  AcademicCalendarTable.COLUMN_ID + ", " +
                AcademicCalendarTable.COLUMN_TITLE + ", " +
                AcademicCalendarTable.COLUMN_CATEGORY + ", " +
                AcademicCalendarTable.COLUMN_SEMESTER + ", " +
                AcademicCalendarTable.COLUMN_START_DATE + ", " +
                AcademicCalendarTable.COLUMN_END_DATE + ", " +
                AcademicCalendarTable.COLUMN_POST_STATUS + ", " +
                AcademicCalendarTable.COLUMN_DATE_CREATED+ ", " +
                AcademicCalendarTable.COLUMN_CONTENT + ", " +
                AcademicCalendarTable.COLUMN_DATE_MODIFIED

        sql = "INSERT INTO " + AcademicCalendarTable.TABLE_NAME +
                " (" + columnList + ") VALUES (?,?,?,?,?,?,?,?,?,?);"
        // The insert lists neither alreadyRead, calendar id, favorite nor subscribable code, so a
        // new row takes the column defaults from createTable: 0, -1, 0 and NULL.
        val sqlInsertAcademicCalendarList = db.compileStatement(sql)


        // Every update also sets alreadyRead to 2. A row the user had read (1) therefore returns
        // in the unread-only card query, which excludes only 1.
        columnList = AcademicCalendarTable.COLUMN_TITLE + "=?, " +
                AcademicCalendarTable.COLUMN_CATEGORY + "=?," +
                AcademicCalendarTable.COLUMN_SEMESTER + "=?," +
                AcademicCalendarTable.COLUMN_START_DATE + "=?," +
                AcademicCalendarTable.COLUMN_END_DATE + "=?," +
                AcademicCalendarTable.COLUMN_POST_STATUS + "=?," +
                AcademicCalendarTable.COLUMN_DATE_CREATED + "=?," +
                AcademicCalendarTable.COLUMN_CONTENT + "=?, " +
                AcademicCalendarTable.COLUMN_DATE_MODIFIED + "=?, " +
                AcademicCalendarTable.COLUMN_ALREADY_READ + "=2 "

        // The id is the tenth and last ? and is bound after the nine SET values.
        sql = "UPDATE " + AcademicCalendarTable.TABLE_NAME +
                " SET " + columnList + " WHERE " + EventTable.COLUMN_ID + "=?;"

        val sqlUpdateAcademicCalendarList = db.compileStatement(sql)

        try
        {
            val academicCalendarId = academicCalendarDetails.id
            // Begun before the existence check, so the check and the write happen in the same
            // transaction.
            db.beginTransactionNonExclusive()
            // The same db is passed in, so the check sees rows written earlier on this connection.
            val isExist = isAcademicCalendarExist(academicCalendarId, db)
            // The status comparison is case-sensitive and exact: "cancelled" or "Cancelled " would
            // still be inserted.
            if (!isExist && "Cancelled" != academicCalendarDetails.status)
            {
                sqlInsertAcademicCalendarList.clearBindings()
                // Bind positions must match the insert column order: 1 id, 2 title, 3 category, 4
                // semester, 5 start, 6 end, 7 status, 8 created, 9 content, 10 modified.
                sqlInsertAcademicCalendarList.bindLong(1, academicCalendarDetails.id.toLong())
                sqlInsertAcademicCalendarList.bindString(2, academicCalendarDetails.title)
                sqlInsertAcademicCalendarList.bindString(3, academicCalendarDetails.category)
                sqlInsertAcademicCalendarList.bindString(4, academicCalendarDetails.semester)
                sqlInsertAcademicCalendarList.bindString(5, iso8601Format.format(academicCalendarDetails.startDate))
                sqlInsertAcademicCalendarList.bindString(6, iso8601Format.format(academicCalendarDetails.endDate))
                // A status that is null, empty or only spaces and control characters is stored as
                // "New". For example "  " becomes "New", while " Open " is stored with its spaces.
                if(academicCalendarDetails.status != null) {
                    if(academicCalendarDetails.status.trim { it <= ' ' }.length > 0)
                        sqlInsertAcademicCalendarList.bindString(7, academicCalendarDetails.status)
                    else
                        sqlInsertAcademicCalendarList.bindString(7, "New")
                }
                else
                    sqlInsertAcademicCalendarList.bindString(7, "New")
                sqlInsertAcademicCalendarList.bindString(8, iso8601Format.format(academicCalendarDetails.dateCreated))
                // Empty content is stored as NULL rather than as an empty string.
                if(academicCalendarDetails.content != null && academicCalendarDetails.content.length > 0)
                    sqlInsertAcademicCalendarList.bindString(9, academicCalendarDetails.content)
                else
                    sqlInsertAcademicCalendarList.bindNull(9)
                // Binding NULL explicitly stores NULL; the CURRENT_TIMESTAMP column default is not
                // applied to an explicit NULL.
                if(academicCalendarDetails.dateModified != null)
                    sqlInsertAcademicCalendarList.bindString(10, iso8601Format.format(academicCalendarDetails.dateModified))
                else
                    sqlInsertAcademicCalendarList.bindNull(10)

                // Runs only for a new, non-cancelled record.
                sqlInsertAcademicCalendarList.execute()
            }
            else if (isExist) {
                // Update positions: 1 to 9 fill the SET values in order, and 10 is the id for the
                // WHERE.
                sqlUpdateAcademicCalendarList.clearBindings()
                sqlUpdateAcademicCalendarList.bindString(1, academicCalendarDetails.title)
                sqlUpdateAcademicCalendarList.bindString(2, academicCalendarDetails.category)
                sqlUpdateAcademicCalendarList.bindString(3, academicCalendarDetails.semester)
                sqlUpdateAcademicCalendarList.bindString(4, iso8601Format.format(academicCalendarDetails.startDate))
                sqlUpdateAcademicCalendarList.bindString(5, iso8601Format.format(academicCalendarDetails.endDate))
                if(academicCalendarDetails.status != null) {
                    if(academicCalendarDetails.status.trim { it <= ' ' }.length > 0)
                        sqlUpdateAcademicCalendarList.bindString(6, academicCalendarDetails.status)
                    else
                        sqlUpdateAcademicCalendarList.bindString(6, "New")
                }
                else
                    sqlUpdateAcademicCalendarList.bindString(6, "New")
                sqlUpdateAcademicCalendarList.bindString(7, iso8601Format.format(academicCalendarDetails.dateCreated))
                if(academicCalendarDetails.content != null && academicCalendarDetails.content.length > 0)
                    sqlUpdateAcademicCalendarList.bindString(8, academicCalendarDetails.content)
                else
                    sqlUpdateAcademicCalendarList.bindNull(8)
                if(academicCalendarDetails.dateModified != null)
                    sqlUpdateAcademicCalendarList.bindString(9, iso8601Format.format(academicCalendarDetails.dateModified))
                else
                    sqlUpdateAcademicCalendarList.bindNull(9)

                // Binds the id at position 10, the WHERE ?. A mismatch here would update a
                // different row or none.
                sqlUpdateAcademicCalendarList.bindLong(10, academicCalendarDetails.id.toLong())
                sqlUpdateAcademicCalendarList.execute()
            }


            // Marking success before endTransaction makes endTransaction commit. Without it the
            // writes would be rolled back.
            db.setTransactionSuccessful()
            db.endTransaction()
        }
        catch (e: Exception) {
            // Ends the transaction without marking success, so it rolls back. The return still
            // lets the finally block run before the method exits.
            if (db.inTransaction()) db.endTransaction()
            return false
        }
        finally
        {
            try
            {
                // Statements are closed before the connection they were compiled on.
                sqlInsertAcademicCalendarList.close()
                sqlUpdateAcademicCalendarList.close()
                databaseManager.closeDatabase()
            }
            catch (e: Exception)
            {
                Log.e("Error Dbase", e.toString())
            }
        }
        // Also reached when a new cancelled record caused no write.
        return true
    }
    /**
     * Same upsert rules as saveAcademicCalendar, applied to each item, and it additionally stores
     * the subscribable code. All items share one transaction: any exception rolls back every item
     * already written in this call and returns false. An empty list commits nothing and returns
     * true.
     */
    fun saveAcademicCalendarList(academicCalendarDetailsList:List<AcademicCalendarDetails>):Boolean
    {
        val db: SQLiteDatabase= databaseManager.openDatabase()
        var sql:String
        var columnList:String? =  AcademicCalendarTable.COLUMN_ID + ", " +
                AcademicCalendarTable.COLUMN_TITLE + ", " +
                AcademicCalendarTable.COLUMN_CATEGORY + ", " +
                AcademicCalendarTable.COLUMN_SEMESTER + ", " +
                AcademicCalendarTable.COLUMN_START_DATE + ", " +
                AcademicCalendarTable.COLUMN_END_DATE + ", " +
                AcademicCalendarTable.COLUMN_POST_STATUS + ", " +
                AcademicCalendarTable.COLUMN_DATE_CREATED + ", " +
                AcademicCalendarTable.COLUMN_CONTENT + ", " +
                AcademicCalendarTable.COLUMN_SUBSCRIBABLE_CODE + ", " +
                AcademicCalendarTable.COLUMN_DATE_MODIFIED

        // Eleven placeholders, in the column order above: the subscribable code is 10 and the
        // modified date is 11.
        sql = "INSERT INTO " + AcademicCalendarTable.TABLE_NAME +
                " (" + columnList + ") VALUES (?,?,?,?,?,?,?,?,?,?,?);"
        val sqlInsertAcademicCalendarList = db.compileStatement(sql)

        columnList =  AcademicCalendarTable.COLUMN_TITLE + "=?, " +
                AcademicCalendarTable.COLUMN_CATEGORY + "=?," +
                AcademicCalendarTable.COLUMN_SEMESTER + "=?," +
                AcademicCalendarTable.COLUMN_START_DATE + "=?," +
                AcademicCalendarTable.COLUMN_END_DATE + "=?," +
                AcademicCalendarTable.COLUMN_POST_STATUS + "=?," +
                AcademicCalendarTable.COLUMN_DATE_CREATED + "=?," +
                AcademicCalendarTable.COLUMN_CONTENT + "=?, " +
                AcademicCalendarTable.COLUMN_SUBSCRIBABLE_CODE + "=?, " +
                AcademicCalendarTable.COLUMN_DATE_MODIFIED + "=?, " +
                AcademicCalendarTable.COLUMN_ALREADY_READ + "=2 "

        // The id is the eleventh and last ?, after the ten SET values.
        sql = "UPDATE " + AcademicCalendarTable.TABLE_NAME +
                " SET " + columnList +
                " WHERE " + EventTable.COLUMN_ID + "=?;"

        val sqlUpdateAcademicCalendarList = db.compileStatement(sql)

        try
        {
            // One transaction for the whole list. Besides making the batch all-or-nothing, this
            // avoids a commit per row.
            db.beginTransactionNonExclusive()
            // Each item is checked on the same connection, so an id repeated later in the list is
            // found as existing and is updated by its later occurrence.
            for (details in academicCalendarDetailsList)
            {
                val academicCalendarId = details.id
                val isExist = isAcademicCalendarExist(academicCalendarId, db)
                // Cancelled items that are not already stored are skipped. Cancelled items already
                // stored are updated.
                if (!isExist && "Cancelled" != details.status)
                {
                    sqlInsertAcademicCalendarList.clearBindings()
                    sqlInsertAcademicCalendarList.bindLong(1, details.id.toLong())
                    sqlInsertAcademicCalendarList.bindString(2, details.title)
                    sqlInsertAcademicCalendarList.bindString(3, details.category)
                    sqlInsertAcademicCalendarList.bindString(4, details.semester)
                    sqlInsertAcademicCalendarList.bindString(5, iso8601Format.format(details.startDate))
                    sqlInsertAcademicCalendarList.bindString(6, iso8601Format.format(details.endDate))
                    if(details.status != null) {
                        if(details.status.trim { it <= ' ' }.length > 0)
                            sqlInsertAcademicCalendarList.bindString(7, details.status)
                        else
                            sqlInsertAcademicCalendarList.bindString(7, "New")
                    }
                    else
                        sqlInsertAcademicCalendarList.bindString(7, "New")
                    sqlInsertAcademicCalendarList.bindString(8, iso8601Format.format(details.dateCreated))
                    if(details.content != null && details.content!!.length > 0)
                        sqlInsertAcademicCalendarList.bindString(9, details.content)
                    else
                        sqlInsertAcademicCalendarList.bindNull(9)
                    // An empty or null code is stored as NULL. Such rows can never match the IN
                    // filter in getAllAcadCalendarByCategory.
                    if(details.subscribableCode != null && details.subscribableCode!!.length > 0)
                        sqlInsertAcademicCalendarList.bindString(10, details.subscribableCode)
                    else
                        sqlInsertAcademicCalendarList.bindNull(10)

                    if(details.dateModified != null)
                        sqlInsertAcademicCalendarList.bindString(11, iso8601Format.format(details.dateModified))
                    else
                        sqlInsertAcademicCalendarList.bindNull(11)

                    sqlInsertAcademicCalendarList.execute()
                }
                else if (isExist)
                {
                    // Clearing bindings stops values from the previous item from carrying over
                    // into this one.
                    sqlUpdateAcademicCalendarList.clearBindings()
                    sqlUpdateAcademicCalendarList.bindString(1, details.title)
                    sqlUpdateAcademicCalendarList.bindString(2, details.category)
                    sqlUpdateAcademicCalendarList.bindString(3, details.semester)
                    sqlUpdateAcademicCalendarList.bindString(4, iso8601Format.format(details.startDate))
                    sqlUpdateAcademicCalendarList.bindString(5, iso8601Format.format(details.endDate))
                    if(details.status != null) {
                        if(details.status.trim { it <= ' ' }.length > 0)
                            sqlUpdateAcademicCalendarList.bindString(6, details.status)
                        else
                            sqlUpdateAcademicCalendarList.bindString(6, "New")
                    }
                    else
                        sqlUpdateAcademicCalendarList.bindString(6, "New")
                    sqlUpdateAcademicCalendarList.bindString(7, iso8601Format.format(details.dateCreated))
                    if(details.content != null && details.content!!.length > 0)
                        sqlUpdateAcademicCalendarList.bindString(8, details.content)
                    else
                        sqlUpdateAcademicCalendarList.bindNull(8)
                    if(details.subscribableCode != null && details.subscribableCode!!.length > 0)
                        sqlUpdateAcademicCalendarList.bindString(9, details.subscribableCode)
                    else
                        sqlUpdateAcademicCalendarList.bindNull(9)

                    if(details.dateModified != null)
                        sqlUpdateAcademicCalendarList.bindString(10, iso8601Format.format(details.dateModified))
                    else
                        sqlUpdateAcademicCalendarList.bindNull(10)

                    // Position 11 is the id in the WHERE clause.
                    sqlUpdateAcademicCalendarList.bindLong(11, details.id.toLong())
                    sqlUpdateAcademicCalendarList.execute()
                }
            }
            // The commit happens only after every item has been written.
            db.setTransactionSuccessful()
            db.endTransaction()
        }
        catch (e: Exception)
        {
            // Rolls back the whole batch, including items written before the failing one.
            if (db.inTransaction()) db.endTransaction()
            return false
        }
        finally
        {
            try
            {
                sqlInsertAcademicCalendarList.close()
                sqlUpdateAcademicCalendarList.close()
                databaseManager.closeDatabase()
            }
            catch (e: Exception)
            {
                Log.e("Error Dbase", e.toString())
            }

        }

        // True also when the list was empty or every item was a new cancelled one.
        return true
    }

    /**
     * Marks one row as read by setting alreadyRead to 1. Returns false when the id is not stored
     * or when the update throws.
     */
    fun setAcademicCalendarAlreadyRead(academicCalendarId:Int):Boolean {
        var result:Boolean
        val db: SQLiteDatabase= databaseManager.openDatabase()
        val query:String
        // Checked on the connection opened just above, before any statement is compiled.
        val isExist = AcademicCalendarRepo.isAcademicCalendarExist(academicCalendarId, db)

        result = false;
        // The statement is compiled only when there is a row to change.
        if (isExist==true) {

            query = "UPDATE " + AcademicCalendarTable.TABLE_NAME + " SET " +
                    AcademicCalendarTable.COLUMN_ALREADY_READ + "=? " +
                    " WHERE " + AcademicCalendarTable.COLUMN_ID + "=?;"
            val updateQuery = db.compileStatement(query)

            try {
                db.beginTransactionNonExclusive()
                updateQuery.clearBindings()

                // Position 1 is the alreadyRead value 1, and position 2 is the id.
                updateQuery.bindLong(1, 1)
                updateQuery.bindLong(2, academicCalendarId.toLong())

                updateQuery.execute()
                db.setTransactionSuccessful()
                db.endTransaction()

                result = true
            }
            catch (e: Exception) {
                if (db.inTransaction()) db.endTransaction()
                result = false
            }
            finally {
                try
                {
                    databaseManager.closeDatabase()
                }
                catch (e: Exception)
                {
                    Log.e("Error", "Error closng dbase")
                }

            }
        }
        else {
            // The missing-id path still has to release the connection it opened.
            databaseManager.closeDatabase()
        }
        return result
    }

    /**
     * Sets alreadyRead to 1 on every row. Returns true on success, including when the table is
     * empty, and false when the update throws.
     */
    fun setAllAcademicCalendarAlreadyRead():Boolean {
        var result:Boolean
        val db: SQLiteDatabase= databaseManager.openDatabase()
        val query:String

        result = true

        // There is no WHERE clause, so every row in the table is affected.
        query = "UPDATE " + AcademicCalendarTable.TABLE_NAME + " SET " +
                AcademicCalendarTable.COLUMN_ALREADY_READ + "=? "
        val updateQuery = db.compileStatement(query)

        try {
            db.beginTransactionNonExclusive()
            updateQuery.clearBindings()

            updateQuery.bindLong(1, 1)

            updateQuery.execute()
            db.setTransactionSuccessful()
            db.endTransaction()
        }
        catch (e: Exception) {
            if (db.inTransaction()) db.endTransaction()
            // After rollback no row has changed.
            result = false
        }
        finally {
            try
            {
                databaseManager.closeDatabase()
            }
            catch (e: Exception)
            {
                Log.e("Error", "Error closng dbase")
            }

        }

        return result
    }


    /**
     * Removes every academic-calendar row in one transaction. Returns false if the delete throws,
     * which leaves the rows in place.
     */
    fun deleteAllAcademicCalendar():Boolean {
        var result:Boolean
        val db: SQLiteDatabase= databaseManager.openDatabase()
        val query:String

        result = true;
        // There is no WHERE clause, so the table is emptied but not dropped.
        query = "DELETE FROM " + AcademicCalendarTable.TABLE_NAME
        val updateQuery = db.compileStatement(query)

        try {
            db.beginTransactionNonExclusive()
            updateQuery.clearBindings()

            updateQuery.execute()
            db.setTransactionSuccessful()
            db.endTransaction()

        }
        catch (e: Exception) {
            if (db.inTransaction()) db.endTransaction()
            result = false
        }
        finally {
            try
            {
                databaseManager.closeDatabase()
            }
            catch (e: Exception)
            {
                Log.e("Error", "Error closing dbase")
            }

        }

        return result
    }

    /**
     * Deletes the row with the given id.
     */
    fun deleteAcademicCalendarById(id:Int):Boolean {
        var result:Boolean
        val db: SQLiteDatabase= databaseManager.openDatabase()
        val query:String

        result = false
        // The id is bound to the single ?.
        query = "DELETE FROM " + AcademicCalendarTable.TABLE_NAME+
                    " WHERE " + AcademicCalendarTable.COLUMN_ID + " = ?"
        val updateQuery = db.compileStatement(query)


        try {
            db.beginTransactionNonExclusive()
            updateQuery.clearBindings()

            updateQuery.bindLong(1, id.toLong())
            updateQuery.execute()
            db.setTransactionSuccessful()
            db.endTransaction()

            // True once the delete runs, even if no row had that id, since execute reports no row
            // count.
            result = true
        }
        catch (e: Exception) {
            if (db.inTransaction()) db.endTransaction()
            result = false
        }
        finally {
            try
            {
                databaseManager.closeDatabase()
            }
            catch (e: Exception)
            {
                Log.e("Error", "Error closng dbase")
            }

        }

        return result
    }

    /**
     * Replaces the whole subscribed-calendar table with the given list in one transaction. If any
     * insert throws, the delete is rolled back too, so the previous list survives. An empty list
     * leaves the table empty and returns true.
     */
    fun saveSubscribedCalendarList(subCalList:List<SubscribedCalendar>):Boolean
    {
        val db: SQLiteDatabase= databaseManager.openDatabase()
        var sql:String
        var columnList:String? =  SubscribedCalendarRepo.SubscribedCalendarTable.COLUMN_CODE + ", " +
                SubscribedCalendarRepo.SubscribedCalendarTable.COLUMN_NAME + ", " +
                SubscribedCalendarRepo.SubscribedCalendarTable.COLUMN_ORDERING

        sql = "INSERT INTO " + SubscribedCalendarRepo.SubscribedCalendarTable.TABLE_NAME +
                " (" + columnList + ") VALUES (?,?,?);"
        val sqlInsertSubscribedCalendarList = db.compileStatement(sql)

        sql = "DELETE FROM " + SubscribedCalendarRepo.SubscribedCalendarTable.TABLE_NAME
        // There is no WHERE clause: this removes all subscribed calendars before the new ones are
        // inserted.
        val sqlDeleteSubscribedCalendarList = db.compileStatement(sql)

        try
        {
            db.beginTransactionNonExclusive()

            sqlDeleteSubscribedCalendarList.clearBindings()
            // The delete runs before any insert. Reversing the order would erase the rows just
            // inserted.
            sqlDeleteSubscribedCalendarList.execute()

            // Rows are inserted in list order. Each one binds code, name and ordering into
            // positions 1 to 3.
            for (details in subCalList)
            {
                sqlInsertSubscribedCalendarList.clearBindings()
                sqlInsertSubscribedCalendarList.bindString(1, details.code)
                sqlInsertSubscribedCalendarList.bindString(2, details.name)
                // Ordering is widened to a long for bindLong.
                sqlInsertSubscribedCalendarList.bindLong(3, details.ordering.toLong())
                sqlInsertSubscribedCalendarList.execute()
            }

            db.setTransactionSuccessful()
            db.endTransaction()
        }
        catch (e: Exception)
        {
            // Rollback restores the rows removed by the delete above.
            if (db.inTransaction()) db.endTransaction()
            return false
        }
        finally
        {
            try
            {
                sqlInsertSubscribedCalendarList.close()
                sqlDeleteSubscribedCalendarList.close()
                databaseManager.closeDatabase()
            }
            catch (e: Exception)
            {
                Log.e("Error Dbase", e.toString())
            }

        }

        // Reached only after a successful commit.
        return true
    }

    /**
     * Despite its parameter name, this matches the given strings against the subscribable-code
     * column, not the category column. It returns rows whose code is in that set, that were
     * created after AppConstant.IMPOSSIBLE_PAST_DATE, and that have not yet ended. Day counts are
     * computed as in getAcademicCalendarCardItemList.
     */
    fun getAllAcadCalendarByCategory(vararg categories:String):List<AcademicCalendarDetails>? {

        var details: AcademicCalendarDetails
        val academicCalendarList:ArrayList<AcademicCalendarDetails>
        var query: String
        val db: SQLiteDatabase
        // Both bounds start from the same constant. previousSixthYearDate becomes the created-date
        // lower bound below.
        var currentDate: Date = AppConstant.IMPOSSIBLE_PAST_DATE
        var previousSixthYearDate = AppConstant.IMPOSSIBLE_PAST_DATE
        var isBefore : Boolean
        var lowerDateLimit=currentDate
        val dateNow = Calendar.getInstance().time


        // As in the card query, the start-date bound is the earlier of now and the constant. If
        // now is not before the constant, the constant stays the bound.
        isBefore=dateNow.before(AppConstant.IMPOSSIBLE_PAST_DATE)
        if(isBefore==true){
            lowerDateLimit = dateNow
        }
        val importantDateCalculation = Utils()
        val cal = GregorianCalendar()
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // Reused for every row and reset from each row's start date.
        val oldCal = GregorianCalendar.getInstance()

        var currentDateBase: String
        var lastDateCreatedBase: String

        var lastStartDateBase: String
        // Formatted with the shared format and spliced into the SQL as Datetime literals, so the
        // same Datetime-parsing rule applies as in the card query.
        currentDateBase= AcademicCalendarRepo.iso8601Format.format(dateNow)
        lastDateCreatedBase= AcademicCalendarRepo.iso8601Format.format(previousSixthYearDate)
        lastStartDateBase= AcademicCalendarRepo.iso8601Format.format(lowerDateLimit)



        academicCalendarList = ArrayList()
        val dayLeftCount = "cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount"
        val countDuration = "cast((julianday(" + EventTable.COLUMN_END_DATE + ") - julianday(" + EventTable.COLUMN_START_DATE + ")) as integer) as duration"
        val newField = "max(cast((julianday(" + EventTable.COLUMN_START_DATE + ") - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo"
        // one placeholder per subscribable code; the codes are passed as bound arguments
        val subscribableCodeList = StringBuilder()
        // One placeholder per argument, with no leading comma before the first. Three codes give
        // "?, ?, ?".
        for (s in categories) {
            if (subscribableCodeList.toString() == "")
                subscribableCodeList.append("?")
            else
                subscribableCodeList.append(", ?")
        }
        // There is no ORDER BY and no LIMIT, so every matching row is returned in whatever order
        // SQLite produces. Column indexes: 0 id, 1 title, 2 category, 3 code, 4 created, 5 start,
        // 6 end, 7 dayLeftCount, 8 duration, 9 dayToGo, 10 modified.
        query = "SELECT " +
                AcademicCalendarTable.COLUMN_ID +
                ", " + AcademicCalendarTable.COLUMN_TITLE +
                ", " + AcademicCalendarTable.COLUMN_CATEGORY +
                ", " + AcademicCalendarTable.COLUMN_SUBSCRIBABLE_CODE +
                ", " + AcademicCalendarTable.COLUMN_DATE_CREATED +
                ", " + AcademicCalendarTable.COLUMN_START_DATE +
                ", " + AcademicCalendarTable.COLUMN_END_DATE +
                ", " + dayLeftCount +
                ", " + countDuration +
                ", " + newField +
                ", " + EventTable.COLUMN_DATE_MODIFIED +
                " FROM " + AcademicCalendarTable.TABLE_NAME +
                " WHERE " + AcademicCalendarTable.COLUMN_SUBSCRIBABLE_CODE +
                " IN (" + subscribableCodeList + ") " +
                "AND " + AcademicCalendarTable.COLUMN_START_DATE +
                " >= Datetime('" + lastStartDateBase + "') " +
                "AND " + AcademicCalendarTable.COLUMN_DATE_CREATED +
                " > Datetime('" + lastDateCreatedBase + "') AND (" + AcademicCalendarTable.COLUMN_START_DATE +
                " >= Datetime('" + currentDateBase + "') " +
                "OR " + AcademicCalendarTable.COLUMN_END_DATE +
                " >= Datetime('" + currentDateBase + "'))"


        db = databaseManager.openDatabase()
        try {
            // The vararg array supplies the IN values. Its size equals the placeholder count
            // because both come from the same categories.
            val cursor = db.rawQuery(query, categories)

            if (cursor.moveToFirst()) {
                do {
                    try {
                        // A new details object per row, so list entries do not share state.
                        details = AcademicCalendarDetails()

                        // The id is read as an int directly, unlike the parseInt used in the other
                        // read methods.
                        details.id = (cursor.getInt(0))
                        details.title = cursor.getString(1)
                        details.category = cursor.getString(2)
                        details.subscribableCode = cursor.getString(3)
                        var parsedDate = iso8601Format.parse(cursor.getString(4))
                        details.dateCreated = Timestamp(parsedDate.time)

                        parsedDate = iso8601Format.parse(cursor.getString(5))
                        details.startDate = Timestamp(parsedDate.time)

                        parsedDate = iso8601Format.parse(cursor.getString(6))
                        details.endDate = Timestamp(parsedDate.time)

                        // The modified date at index 10 is parsed unconditionally, with no NULL
                        // check as in the other reads.
                        parsedDate = iso8601Format.parse(cursor.getString(10))
                        details.dateModified = Timestamp(parsedDate.time)

                        oldCal.time = details.startDate
                        oldCal.set(Calendar.HOUR_OF_DAY, 0)
                        oldCal.set(Calendar.MINUTE, 0)
                        oldCal.set(Calendar.SECOND, 0)
                        oldCal.set(Calendar.MILLISECOND, 0)
                        // The day count comes from daysBetween on the midnight-truncated start
                        // date and today, not from SQL.
                        details.setDayToGo(importantDateCalculation.daysBetween(oldCal, cal))

                        academicCalendarList.add(details)
                    } catch (e: Exception) {
                        // This catch is for any Exception, not only ParseException, so any failure
                        // while reading a row skips just that row.
                        Log.e("Error", e.toString())
                    }

                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        catch (e: Exception) {
            // Failures in the query itself end reading. The list gathered so far is still
            // returned.
            e.printStackTrace()
        }
        finally {
            try
            {
                databaseManager.closeDatabase()
            }
            catch (e: Exception)
            {
                Log.e("Error Dbase", e.toString())
            }

        }
        // Never null here, although the declared type allows it.
        return academicCalendarList
    }

    /**
     * Returns the CREATE statement text; the caller must execute it.
     */
    fun createTable():String
    {
        // IF NOT EXISTS makes running this again harmless: an existing table and its rows are
        // kept, and later column changes here do not alter an existing table. Rows default to
        // unread (0), calendar id -1, not favorite (0), and SQLite's CURRENT_TIMESTAMP for both
        // dates. SQLite gives that timestamp in UTC.
        return "CREATE TABLE IF NOT EXISTS " + AcademicCalendarTable.TABLE_NAME + "(" +
                AcademicCalendarTable.COLUMN_ID + " INTEGER PRIMARY KEY, " +
                AcademicCalendarTable.COLUMN_TITLE + " TEXT, " +
                AcademicCalendarTable.COLUMN_CATEGORY + " TEXT, " +
                AcademicCalendarTable.COLUMN_CONTENT + " TEXT, " +
                AcademicCalendarTable.COLUMN_SUBSCRIBABLE_CODE + " TEXT, " +
                AcademicCalendarTable.COLUMN_SEMESTER + " TEXT, " +
                AcademicCalendarTable.COLUMN_START_DATE + " DATETIME NOT NULL, " +
                AcademicCalendarTable.COLUMN_END_DATE + " DATETIME NOT NULL, " +
                AcademicCalendarTable.COLUMN_POST_STATUS + " TEXT, " +
                AcademicCalendarTable.COLUMN_ALREADY_READ + " INTEGER DEFAULT 0, " +
                AcademicCalendarTable.COLUMN_CALENDAR_ID + " INTEGER DEFAULT -1, " +
                AcademicCalendarTable.COLUMN_IN_FAVORITE + " INTEGER DEFAULT 0, " +
                AcademicCalendarTable.COLUMN_DATE_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                AcademicCalendarTable.COLUMN_DATE_MODIFIED + " DATETIME DEFAULT CURRENT_TIMESTAMP);"

    }

    /**
     * Returns SQL only. IF EXISTS lets it run without error when the table is absent.
     */
    fun dropTable():String
    {
        return "DROP TABLE IF EXISTS " + AcademicCalendarTable.TABLE_NAME
    }
}
