/*
 * Keeps a local SQLite table of travel e-claims and serves it to the app. It provides paged card
 * lists for a logged-in account, one claim's full details, a row-id lookup by claim id, upserts
 * keyed by claim id, read-flag updates, deletes, and the table's create and drop SQL. Each public
 * method borrows a connection from the shared DatabaseManager, runs a query or a transaction, and
 * hands the connection back in a finally block. Dates pass through the one shared iso8601Format
 * both when written and when parsed back. The two isEclaimExist overloads take an already open
 * handle, so they must run between a caller's open and close, and inside its transaction when
 * there is one.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.LayoutInflater
import java.sql.Timestamp
import java.text.DateFormat
import java.text.ParseException
import java.util.Date
import my.solvovio.earlyedition.dto.EclaimDetails
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.view.carditem.EclaimCardItem

/**
 * Holds no per-call state; the only shared fields are the connection manager and the date format,
 * so every method sees the same instances.
 */
object EclaimTravelRepo {

    /**
     * Every public method here that opens the database through this manager closes it again before
     * it returns.
     */
    private var databaseManager = DatabaseManager.getInstance()

    /**
     * Writes every date column in saveEclaim and saveEclaimDetailList and parses the same columns
     * back in the read methods. Replacing it changes both sides at once, so rows written in an
     * earlier layout would then fail to parse when read.
     */
    internal var iso8601Format: DateFormat = AppConstant.DATE_FORMATTER

    /**
     * Returns at most limit cards, newest first, for claims owned by a logged-in account and
     * modified strictly before lastCardDateModified. Passing the date of the last card shown
     * fetches the next page. For example, with limit 10, a call with the current time returns the
     * ten latest claims, and passing the tenth card's date returns the next ten older ones. Rows
     * whose dates fail to parse are skipped. Any other failure ends the loop and returns the cards
     * gathered so far.
     */
    fun getEclaimCardItemList(layoutInflater: LayoutInflater, limit: Int, lastCardDateModified: Date): ArrayList<EclaimCardItem>{
        // Read before the database is opened; its value picks between the two queries below.
        val preferenceReadStatus = PreferenceRepo.getPreferenceReadStatus()
        // The cut-off is formatted with the same format the save methods use, so the boundary is
        // written in the stored text form.
        val dateModifiedStr:String = iso8601Format.format(lastCardDateModified)

        val eclaimCardItemList = ArrayList<EclaimCardItem>()
        // The implicit join keeps a claim only when its account column equals the username of an
        // account row whose login status is '1'; a claim whose account is not logged in never
        // appears. Datetime() normalises the cut-off string, and SQLite then compares it with the
        // stored column as text.
        var query = "SELECT " + EclaimTravelTable.COLUMN_ID + ", " +
                EclaimTravelTable.COLUMN_DESCRIPTION + ", " +
                EclaimTravelTable.COLUMN_CLAIM_STATUS + ", " +
                EclaimTravelTable.COLUMN_TOTAL_CLAIM + ", " +
                EclaimTravelTable.COLUMN_DATE_MODIFIED + ", " +
                EclaimTravelTable.COLUMN_ALREADY_READ + ", " +
                EclaimTravelTable.COLUMN_DATE_CREATED + ", " +
                EclaimTravelTable.COLUMN_POST_STATUS + "  FROM " +
                EclaimTravelTable.TABLE_NAME + ", " +
                AccountTable.TABLE_NAME + " WHERE " +
                EclaimTravelTable.COLUMN_DATE_MODIFIED + " < Datetime('" + dateModifiedStr + "')  AND " +
                EclaimTravelTable.COLUMN_ACCOUNT + " = " + AccountTable.COLUMN_USERNAME  + " AND " +
                AccountTable.COLUMN_LOGIN_STATUS + " = '1'  ORDER BY " +
                EclaimTravelTable.COLUMN_DATE_MODIFIED + " DESC LIMIT " + limit

        // Preference 1 restricts the list to claims not yet read
        if(preferenceReadStatus == 1){
            // Same columns, join and paging as the default query, plus a filter on the read flag.
            // Rows saved by this object carry 2 there, which passes the "<> 1" test until
            // setEclaimAlreadyRead or setAllEclaimAlreadyRead sets it to 1.
            query = "SELECT " + EclaimTravelTable.COLUMN_ID + ", " +
                    EclaimTravelTable.COLUMN_DESCRIPTION + ", " +
                    EclaimTravelTable.COLUMN_CLAIM_STATUS + ", " +
                    EclaimTravelTable.COLUMN_TOTAL_CLAIM + ", " +
                    EclaimTravelTable.COLUMN_DATE_MODIFIED + ", " +
                    EclaimTravelTable.COLUMN_ALREADY_READ + ", " +
                    EclaimTravelTable.COLUMN_DATE_CREATED + ", " +
                    EclaimTravelTable.COLUMN_POST_STATUS + "  FROM " +
                    EclaimTravelTable.TABLE_NAME + ", " +
                    AccountTable.TABLE_NAME + " WHERE " +
                    EclaimTravelTable.COLUMN_DATE_MODIFIED + " < Datetime('" + dateModifiedStr + "')  AND " +
                    EclaimTravelTable.COLUMN_ACCOUNT + " = " + AccountTable.COLUMN_USERNAME  + " AND " +
                    AccountTable.COLUMN_LOGIN_STATUS + " = '1'  AND " +
                    EclaimTravelTable.COLUMN_ALREADY_READ + " <> 1 ORDER BY " +
                    EclaimTravelTable.COLUMN_DATE_MODIFIED + " DESC LIMIT " + limit
        }

        // Opened only after the query string is built, so building the string never holds a
        // connection.
        val database = databaseManager.openDatabase()
        try {
            // Column indexes read below follow the SELECT order above: 0 id, 1 description, 2
            // claim status, 3 total, 4 date modified, 5 read flag, 6 date created, 7 post status.
            val cursor = database.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    // The inner catch covers only ParseException, so one row with an unreadable
                    // date is logged and dropped while the loop moves on to the next row.
                    try {
                        // A card is created before its fields are read, so a row that fails part
                        // way is discarded along with its half-filled card.
                        val eclaimCardItem = EclaimCardItem(layoutInflater)
                        eclaimCardItem.id = cursor.getInt(0)
                        eclaimCardItem.claimDescription = cursor.getString(1)
                        eclaimCardItem.claimStatus = cursor.getString(2)
                        // The total is read as text and parsed. A non-numeric value throws
                        // NumberFormatException, which the inner catch does not handle, so the
                        // outer catch ends the whole loop and only earlier rows are returned.
                        eclaimCardItem.totalClaim = Integer.parseInt(cursor.getString(3))
                        // Each stored date text is parsed and turned into a Timestamp through its
                        // epoch milliseconds.
                        eclaimCardItem.dateModified = Timestamp(iso8601Format.parse(cursor.getString(4)).time)
                        eclaimCardItem.alreadyRead = cursor.getInt(5)
                        eclaimCardItem.dateCreated = Timestamp(iso8601Format.parse(cursor.getString(6)).time)
                        eclaimCardItem.status = cursor.getString(7)
                        // Added only after every field is filled, so the list never holds a partly
                        // filled card.
                        eclaimCardItemList.add(eclaimCardItem)
                    } catch (e: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        catch(e:Exception) {
            // Query errors and number-parsing failures end up here; the method still returns the
            // list, possibly empty, instead of throwing.
            Log.e("Error Dbase", e.toString())
        }
        finally {
            try{
                // Runs on success and on failure, so the connection taken at the open above is
                // always handed back; a failure while closing is only logged.
                databaseManager.closeDatabase()
            }
            catch(e: Exception){
                Log.e("Error Dbase", e.toString())
            }
        }
        // Holds at most limit cards; fewer means the older end was reached or some rows were
        // dropped.
        return eclaimCardItemList
    }

    /**
     * Fills one EclaimDetails from the row whose primary key matches id. The id is bound as its
     * toString() text, and the integer affinity of the key column lets a text such as "42" match
     * row 42. When no row matches, or the query fails, the returned object is the freshly
     * constructed one with its own defaults.
     */
    fun getEclaimDetails(id: Any): EclaimDetails{
        val eclaimDetails = EclaimDetails()

        // Column order here sets the cursor indexes used below: 0 id through 16 claim id, then 17
        // travel start and 18 travel end.
        val query = "SELECT " + EclaimTravelTable.COLUMN_ID + ", " +
                EclaimTravelTable.COLUMN_CLAIM_STATUS + ", " +
                EclaimTravelTable.COLUMN_TOTAL_CLAIM + ", " +
                EclaimTravelTable.COLUMN_MILEAGE_ALLOWANCE + ", " +
                EclaimTravelTable.COLUMN_DAILY_ALLOWANCE + ", " +
                EclaimTravelTable.COLUMN_LODGING_ALLOWANCE + ", " +
                EclaimTravelTable.COLUMN_MEAL_ALLOWANCE + ", " +
                EclaimTravelTable.COLUMN_DESCRIPTION + ", " +
                EclaimTravelTable.COLUMN_AMOUNT_WITH_RECEIPT + ", " +
                EclaimTravelTable.COLUMN_AMOUNT_WITHOUT_RECEIPT + ", " +
                EclaimTravelTable.COLUMN_CLAIM_MONTH + ", " +
                EclaimTravelTable.COLUMN_CHECKED_BY + ", " +
                EclaimTravelTable.COLUMN_PAYMENT_ID + ", " +
                EclaimTravelTable.COLUMN_ACCOUNT + ", " +
                EclaimTravelTable.COLUMN_VOUCHER_ID + ", " +
                EclaimTravelTable.COLUMN_VERIFIED_BY + ", " +
                EclaimTravelTable.COLUMN_CLAIM_ID + ", " +
                EclaimTravelTable.COLUMN_TRAVEL_START_DATE + ", " +
                EclaimTravelTable.COLUMN_TRAVEL_END_DATE + "  FROM " +
                EclaimTravelTable.TABLE_NAME + " WHERE " +
                EclaimTravelTable.COLUMN_ID + "=?"

        val database = databaseManager.openDatabase()
        try {
            // The id is sent as a bound argument, not pasted into the SQL text.
            val cursor = database.rawQuery(query, arrayOf(id.toString()))
            // The match is on the primary key, so at most one row comes back; the loop would
            // simply let a later row overwrite the fields.
            if (cursor.moveToFirst()) {
                do {
                    try {
                        // Fields are assigned in order, so if a travel date fails to parse, the
                        // earlier fields stay filled and the dates keep their defaults. A
                        // non-numeric id throws NumberFormatException, which skips straight to the
                        // outer catch.
                        eclaimDetails.id = Integer.parseInt(cursor.getString(0))
                        eclaimDetails.claimStatus = cursor.getString(1)
                        eclaimDetails.totalClaim = cursor.getInt(2)
                        eclaimDetails.mileageAllowance = cursor.getInt(3)
                        eclaimDetails.dailyAllowance = cursor.getInt(4)
                        eclaimDetails.lodgingAllowance = cursor.getInt(5)
                        eclaimDetails.mealAllowance = cursor.getInt(6)
                        eclaimDetails.claimDescription = cursor.getString(7)
                        eclaimDetails.amountWithReceipt = cursor.getInt(8)
                        eclaimDetails.amountWithoutReceipt = cursor.getInt(9)
                        eclaimDetails.claimMonth = cursor.getString(10)
                        eclaimDetails.checkedBy = cursor.getString(11)
                        eclaimDetails.paymentId  = cursor.getString(12)
                        eclaimDetails.account = cursor.getString(13)
                        eclaimDetails.voucherId = cursor.getString(14)
                        eclaimDetails.verifiedBy = cursor.getString(15)
                        eclaimDetails.claimId = cursor.getString(16)
                        // Travel dates are stored as formatted text by the save methods and parsed
                        // back here with the same format.
                        eclaimDetails.travelStartDate = Timestamp(iso8601Format.parse(cursor.getString(17)).time)
                        eclaimDetails.travelEndDate = Timestamp(iso8601Format.parse(cursor.getString(18)).time)
                    } catch (e: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e)
                    }

                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        catch(e:Exception) {
            Log.e("Error Dbase", e.toString())
        }
        finally {
            try{
                databaseManager.closeDatabase()
            }
            catch(e: Exception){
                Log.e("Error Dbase", e.toString())
            }
        }
        // Returned even after a logged failure, so callers can only tell a missing row from a
        // failed read by the object's contents.
        return eclaimDetails
    }

    /**
     * Finds the primary key of the row carrying this claim id. It returns -1 when none matches or
     * the query fails. If several rows share the claim id, the loop keeps the id of the last row
     * the cursor returns.
     */
    fun getEclaimTravelId(claimId: String): Int{
        var eclaimTravelId = -1
        val query = "SELECT " + EclaimTravelTable.COLUMN_ID + "  FROM " +
                EclaimTravelTable.TABLE_NAME + " WHERE " +
                EclaimTravelTable.COLUMN_CLAIM_ID + " = ?"

        val database = databaseManager.openDatabase()
        try {
            // claimId is a bound argument, so its text is matched literally.
            val cursor = database.rawQuery(query, arrayOf(claimId))
            if (cursor.moveToFirst()) {
                do {
                    eclaimTravelId = cursor.getInt(0)
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        catch(e:Exception) {
            Log.e("Error Dbase", e.toString())
        }
        finally {
            try{
                databaseManager.closeDatabase()
            }
            catch(e: Exception){
                Log.e("Error Dbase", e.toString())
            }
        }
        return eclaimTravelId
    }

    /**
     * Inserts or updates one claim, keyed by its claim id, inside a single transaction and returns
     * true once committed. A new claim whose postStatus is exactly "Cancelled" is neither inserted
     * nor updated, yet the empty transaction still commits and true is returned. An existing claim
     * is updated whatever its postStatus. Any thrown exception rolls the transaction back and
     * gives false.
     */
    fun saveEclaim(eclaimDetails: EclaimDetails): Boolean{
        val database = databaseManager.openDatabase()
        val sqlInsert = "INSERT INTO " + EclaimTravelTable.TABLE_NAME + " (" +
                EclaimTravelTable.COLUMN_CLAIM_ID + ", " +
                EclaimTravelTable.COLUMN_DESCRIPTION + ", " +
                EclaimTravelTable.COLUMN_ACCOUNT + ", " +
                EclaimTravelTable.COLUMN_CLAIM_MONTH + ", " +
                EclaimTravelTable.COLUMN_TOTAL_CLAIM + ", " +
                EclaimTravelTable.COLUMN_MILEAGE_ALLOWANCE + ", " +
                EclaimTravelTable.COLUMN_MEAL_ALLOWANCE + ", " +
                EclaimTravelTable.COLUMN_LODGING_ALLOWANCE + ", " +
                EclaimTravelTable.COLUMN_DAILY_ALLOWANCE + ", " +
                EclaimTravelTable.COLUMN_AMOUNT_WITH_RECEIPT + ", " +
                EclaimTravelTable.COLUMN_AMOUNT_WITHOUT_RECEIPT + ", " +
                EclaimTravelTable.COLUMN_TRAVEL_START_DATE + ", " +
                EclaimTravelTable.COLUMN_TRAVEL_END_DATE + ", " +
                EclaimTravelTable.COLUMN_CHECKED_BY + ", " +
                EclaimTravelTable.COLUMN_VERIFIED_BY + ", " +
                EclaimTravelTable.COLUMN_PAYMENT_ID + ", " +
                EclaimTravelTable.COLUMN_VOUCHER_ID + ", " +
                EclaimTravelTable.COLUMN_CLAIM_STATUS + ", " +
                EclaimTravelTable.COLUMN_POST_STATUS + ", " +
                EclaimTravelTable.COLUMN_ALREADY_READ + ", " +
                EclaimTravelTable.COLUMN_DATE_CREATED + ", " +
                EclaimTravelTable.COLUMN_DATE_MODIFIED +
                ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);"

        val sqlUpdate = "UPDATE " + EclaimTravelTable.TABLE_NAME + " SET " +
                EclaimTravelTable.COLUMN_DESCRIPTION + "=?, " +
                EclaimTravelTable.COLUMN_ACCOUNT + "=?," +
                EclaimTravelTable.COLUMN_CLAIM_MONTH + "=?," +
                EclaimTravelTable.COLUMN_TOTAL_CLAIM + "=?," +
                EclaimTravelTable.COLUMN_MILEAGE_ALLOWANCE + "=?," +
                EclaimTravelTable.COLUMN_MEAL_ALLOWANCE + "=?," +
                EclaimTravelTable.COLUMN_LODGING_ALLOWANCE + "=?," +
                EclaimTravelTable.COLUMN_DAILY_ALLOWANCE + "=?," +
                EclaimTravelTable.COLUMN_AMOUNT_WITH_RECEIPT + "=?, " +
                EclaimTravelTable.COLUMN_AMOUNT_WITHOUT_RECEIPT + "=?, " +
                EclaimTravelTable.COLUMN_TRAVEL_START_DATE + "=?, " +
                EclaimTravelTable.COLUMN_TRAVEL_END_DATE + "=?, " +
                EclaimTravelTable.COLUMN_CHECKED_BY + "=?, " +
                EclaimTravelTable.COLUMN_VERIFIED_BY + "=?, " +
                EclaimTravelTable.COLUMN_PAYMENT_ID + "=?, " +
                EclaimTravelTable.COLUMN_VOUCHER_ID + "=?, " +
                EclaimTravelTable.COLUMN_CLAIM_STATUS + "=?, " +
                EclaimTravelTable.COLUMN_POST_STATUS + "=?, " +
                EclaimTravelTable.COLUMN_ALREADY_READ + "=?, " +
                EclaimTravelTable.COLUMN_DATE_MODIFIED + "=?" +
                "  WHERE " + EclaimTravelTable.COLUMN_CLAIM_ID + "=?;"

        // Both statements are compiled before the transaction starts, and both are closed in the
        // finally block whichever branch runs.
        val sInsert = database.compileStatement(sqlInsert)
        val sUpdate = database.compileStatement(sqlUpdate)

        try{
            // Starts an IMMEDIATE transaction, which takes the write lock before the existence
            // check, so no other writer can add the same claim between the check and the insert.
            database.beginTransactionNonExclusive()

            // Matches on the claim id text, not the row id, and uses this open handle so the query
            // runs inside the transaction.
            val isExist = isEclaimExist(eclaimDetails.claimId, database)
            // The comparison is exact and case-sensitive, so a post status of "cancelled" or null
            // does not block the insert.
            if (!isExist && "Cancelled" != eclaimDetails.postStatus) {
                sInsert.clearBindings()

                // Android's bindString rejects null, so a null claim id, description, account,
                // month or claim status throws here and the whole save returns false.
                sInsert.bindString(1, eclaimDetails.claimId)
                sInsert.bindString(2, eclaimDetails.claimDescription)
                sInsert.bindString(3, eclaimDetails.account)
                sInsert.bindString(4, eclaimDetails.claimMonth)
                // Amounts are stored as integers; Int values widen to Long with no loss.
                sInsert.bindLong(5, eclaimDetails.totalClaim.toLong())
                sInsert.bindLong(6, eclaimDetails.mileageAllowance.toLong())
                sInsert.bindLong(7, eclaimDetails.mealAllowance.toLong())
                sInsert.bindLong(8, eclaimDetails.lodgingAllowance.toLong())
                sInsert.bindLong(9, eclaimDetails.dailyAllowance.toLong())
                sInsert.bindLong(10, eclaimDetails.amountWithReceipt.toLong())
                sInsert.bindLong(11, eclaimDetails.amountWithoutReceipt.toLong())
                // A null travel date throws NullPointerException from the !!, which the outer
                // catch turns into a rollback and false; the table declares both travel dates NOT
                // NULL.
                sInsert.bindString(12, iso8601Format.format(eclaimDetails.travelStartDate!!))
                sInsert.bindString(13, iso8601Format.format(eclaimDetails.travelEndDate!!))

                // The trim lambda strips every char up to and including the space from both ends,
                // so values such as "  " count as empty and are stored as NULL rather than blank
                // text.
                if (eclaimDetails.checkedBy != null && eclaimDetails.checkedBy!!.trim { it <= ' ' }.length > 0)
                    sInsert.bindString(14, eclaimDetails.checkedBy)
                else
                    sInsert.bindNull(14)

                if (eclaimDetails.verifiedBy != null && eclaimDetails.verifiedBy!!.trim { it <= ' ' }.length > 0)
                    sInsert.bindString(15, eclaimDetails.verifiedBy)
                else
                    sInsert.bindNull(15)

                if (eclaimDetails.paymentId != null && eclaimDetails.paymentId!!.trim { it <= ' ' }.length > 0)
                    sInsert.bindString(16, eclaimDetails.paymentId)
                else
                    sInsert.bindNull(16)

                if (eclaimDetails.voucherId != null && eclaimDetails.voucherId!!.trim { it <= ' ' }.length > 0)
                    sInsert.bindString(17, eclaimDetails.voucherId)
                else
                    sInsert.bindNull(17)

                // Claim status has no blank check, so empty text is stored as it is.
                sInsert.bindString(18, eclaimDetails.claimStatus)

                // A null or blank post status is saved as "New".
                if (eclaimDetails.postStatus != null && eclaimDetails.postStatus!!.trim { it <= ' ' }.length > 0)
                    sInsert.bindString(19, eclaimDetails.postStatus)
                else
                    sInsert.bindString(19, "New")

                // Both the insert and the update here set the read flag to 2, which is not 1, so
                // the claim shows up under the unread-only card query.
                sInsert.bindLong(20, 2)
                // Creation and modification times are both the current time here;
                // saveEclaimDetailList keeps the incoming dates instead.
                sInsert.bindString(21, iso8601Format.format(Date()))
                sInsert.bindString(22, iso8601Format.format(Date()))
                sInsert.execute()
            } else if (isExist) {
                sUpdate.clearBindings()

                // Bind positions shift down by one from the insert, because the claim id moves
                // from the first column to the WHERE clause at position 21.
                sUpdate.bindString(1, eclaimDetails.claimDescription)
                sUpdate.bindString(2, eclaimDetails.account)
                sUpdate.bindString(3, eclaimDetails.claimMonth)
                sUpdate.bindLong(4, eclaimDetails.totalClaim.toLong())
                sUpdate.bindLong(5, eclaimDetails.mileageAllowance.toLong())
                sUpdate.bindLong(6, eclaimDetails.mealAllowance.toLong())
                sUpdate.bindLong(7, eclaimDetails.lodgingAllowance.toLong())
                sUpdate.bindLong(8, eclaimDetails.dailyAllowance.toLong())
                sUpdate.bindLong(9, eclaimDetails.amountWithReceipt.toLong())
                sUpdate.bindLong(10, eclaimDetails.amountWithoutReceipt.toLong())
                sUpdate.bindString(11, iso8601Format.format(eclaimDetails.travelStartDate!!))
                sUpdate.bindString(12, iso8601Format.format(eclaimDetails.travelEndDate!!))

                if (eclaimDetails.checkedBy != null && eclaimDetails.checkedBy!!.trim { it <= ' ' }.length > 0)
                    sUpdate.bindString(13, eclaimDetails.checkedBy)
                else
                    sUpdate.bindNull(13)

                if (eclaimDetails.verifiedBy != null && eclaimDetails.verifiedBy!!.trim { it <= ' ' }.length > 0)
                    sUpdate.bindString(14, eclaimDetails.verifiedBy)
                else
                    sUpdate.bindNull(14)

                if (eclaimDetails.paymentId != null && eclaimDetails.paymentId!!.trim { it <= ' ' }.length > 0)
                    sUpdate.bindString(15, eclaimDetails.paymentId)
                else
                    sUpdate.bindNull(15)

                if (eclaimDetails.voucherId != null && eclaimDetails.voucherId!!.trim { it <= ' ' }.length > 0)
                    sUpdate.bindString(16, eclaimDetails.voucherId)
                else
                    sUpdate.bindNull(16)

                sUpdate.bindString(17, eclaimDetails.claimStatus)

                if (eclaimDetails.postStatus != null && eclaimDetails.postStatus!!.trim { it <= ' ' }.length > 0)
                    sUpdate.bindString(18, eclaimDetails.postStatus)
                else
                    sUpdate.bindString(18, "New")

                // The update also resets the read flag to 2, so an already-read claim counts as
                // unread again after it is saved.
                sUpdate.bindLong(19, 2)
                // Only the modification time is refreshed; the SET list leaves the creation time
                // untouched.
                sUpdate.bindString(20, iso8601Format.format(Date()))
                // Every row with this claim id is updated, since createTable does not declare the
                // claim id unique.
                sUpdate.bindString(21, eclaimDetails.claimId)
                sUpdate.execute()
            }

            // Must be marked successful before endTransaction, or endTransaction rolls back the
            // insert or update.
            database.setTransactionSuccessful()
            database.endTransaction()
            return true
        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())
            // Skips ending a transaction that never began, for example when
            // beginTransactionNonExclusive itself threw.
            if (database.inTransaction()) database.endTransaction()
            return false
        } finally {
            sInsert.close()
            sUpdate.close()
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }
        }
    }

    /**
     * Upserts a whole list in one transaction, applying saveEclaim's rules to each item. One
     * failing item rolls back every item and returns false, and an empty list commits nothing and
     * returns true. Unlike saveEclaim, it keeps each item's own creation and modification dates
     * whenever they can be formatted.
     */
    fun saveEclaimDetailList(eclaimDetailsList: List<EclaimDetails>): Boolean{
        val database = databaseManager.openDatabase()
        val sqlInsert = "INSERT INTO " + EclaimTravelTable.TABLE_NAME + " (" +
                EclaimTravelTable.COLUMN_CLAIM_ID + ", " +
                EclaimTravelTable.COLUMN_DESCRIPTION + ", " +
                EclaimTravelTable.COLUMN_ACCOUNT + ", " +
                EclaimTravelTable.COLUMN_CLAIM_MONTH + ", " +
                EclaimTravelTable.COLUMN_TOTAL_CLAIM + ", " +
                EclaimTravelTable.COLUMN_MILEAGE_ALLOWANCE + ", " +
                EclaimTravelTable.COLUMN_MEAL_ALLOWANCE + ", " +
                EclaimTravelTable.COLUMN_LODGING_ALLOWANCE + ", " +
                EclaimTravelTable.COLUMN_DAILY_ALLOWANCE + ", " +
                EclaimTravelTable.COLUMN_AMOUNT_WITH_RECEIPT + ", " +
                EclaimTravelTable.COLUMN_AMOUNT_WITHOUT_RECEIPT + ", " +
                EclaimTravelTable.COLUMN_TRAVEL_START_DATE + ", " +
                EclaimTravelTable.COLUMN_TRAVEL_END_DATE + ", " +
                EclaimTravelTable.COLUMN_CHECKED_BY + ", " +
                EclaimTravelTable.COLUMN_VERIFIED_BY + ", " +
                EclaimTravelTable.COLUMN_PAYMENT_ID + ", " +
                EclaimTravelTable.COLUMN_VOUCHER_ID + ", " +
                EclaimTravelTable.COLUMN_CLAIM_STATUS + ", " +
                EclaimTravelTable.COLUMN_POST_STATUS + ", " +
                EclaimTravelTable.COLUMN_ALREADY_READ + ", " +
                EclaimTravelTable.COLUMN_DATE_CREATED + ", " +
                EclaimTravelTable.COLUMN_DATE_MODIFIED +
                ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);"

        val sqlUpdate = "UPDATE " + EclaimTravelTable.TABLE_NAME + " SET " +
                EclaimTravelTable.COLUMN_DESCRIPTION + "=?, " +
                EclaimTravelTable.COLUMN_ACCOUNT + "=?," +
                EclaimTravelTable.COLUMN_CLAIM_MONTH + "=?," +
                EclaimTravelTable.COLUMN_TOTAL_CLAIM + "=?," +
                EclaimTravelTable.COLUMN_MILEAGE_ALLOWANCE + "=?," +
                EclaimTravelTable.COLUMN_MEAL_ALLOWANCE + "=?," +
                EclaimTravelTable.COLUMN_LODGING_ALLOWANCE + "=?," +
                EclaimTravelTable.COLUMN_DAILY_ALLOWANCE + "=?," +
                EclaimTravelTable.COLUMN_AMOUNT_WITH_RECEIPT + "=?, " +
                EclaimTravelTable.COLUMN_AMOUNT_WITHOUT_RECEIPT + "=?, " +
                EclaimTravelTable.COLUMN_TRAVEL_START_DATE + "=?, " +
                EclaimTravelTable.COLUMN_TRAVEL_END_DATE + "=?, " +
                EclaimTravelTable.COLUMN_CHECKED_BY + "=?, " +
                EclaimTravelTable.COLUMN_VERIFIED_BY + "=?, " +
                EclaimTravelTable.COLUMN_PAYMENT_ID + "=?, " +
                EclaimTravelTable.COLUMN_VOUCHER_ID + "=?, " +
                EclaimTravelTable.COLUMN_CLAIM_STATUS + "=?, " +
                EclaimTravelTable.COLUMN_POST_STATUS + "=?, " +
                EclaimTravelTable.COLUMN_ALREADY_READ + "=?, " +
                EclaimTravelTable.COLUMN_DATE_MODIFIED + "=?" +
                "  WHERE " + EclaimTravelTable.COLUMN_CLAIM_ID + "=?;"

        val sqlDelete = "DELETE FROM " + EclaimTravelTable.TABLE_NAME +
                " WHERE " + EclaimTravelTable.COLUMN_ID + "=?"

        // Compiled once and reused for every item; clearBindings on each pass wipes the previous
        // item's values before new ones are bound.
        val sInsert = database.compileStatement(sqlInsert)
        val sUpdate = database.compileStatement(sqlUpdate)
        database.compileStatement(sqlDelete).close()

        try{
            // One transaction around the loop also means all rows are written in one commit rather
            // than one per item.
            database.beginTransactionNonExclusive()

            for (eclaimDetails in eclaimDetailsList) {
                // Each item is checked against rows already written earlier in this same
                // transaction, so two items with the same claim id give an insert followed by an
                // update.
                val isExist = isEclaimExist(eclaimDetails.claimId, database)
                // As in saveEclaim, a new item marked exactly "Cancelled" is skipped and the loop
                // moves on.
                if (!isExist && "Cancelled" != eclaimDetails.postStatus) {
                    sInsert.clearBindings()

                    sInsert.bindString(1, eclaimDetails.claimId)
                    sInsert.bindString(2, eclaimDetails.claimDescription)
                    sInsert.bindString(3, eclaimDetails.account)
                    sInsert.bindString(4, eclaimDetails.claimMonth)
                    sInsert.bindLong(5, eclaimDetails.totalClaim.toLong())
                    sInsert.bindLong(6, eclaimDetails.mileageAllowance.toLong())
                    sInsert.bindLong(7, eclaimDetails.mealAllowance.toLong())
                    sInsert.bindLong(8, eclaimDetails.lodgingAllowance.toLong())
                    sInsert.bindLong(9, eclaimDetails.dailyAllowance.toLong())
                    sInsert.bindLong(10, eclaimDetails.amountWithReceipt.toLong())
                    sInsert.bindLong(11, eclaimDetails.amountWithoutReceipt.toLong())
                    sInsert.bindString(12, iso8601Format.format(eclaimDetails.travelStartDate!!))
                    sInsert.bindString(13, iso8601Format.format(eclaimDetails.travelEndDate!!))

                    if (eclaimDetails.checkedBy != null && eclaimDetails.checkedBy!!.trim { it <= ' ' }.length > 0)
                        sInsert.bindString(14, eclaimDetails.checkedBy)
                    else
                        sInsert.bindNull(14)

                    if (eclaimDetails.verifiedBy != null && eclaimDetails.verifiedBy!!.trim { it <= ' ' }.length > 0)
                        sInsert.bindString(15, eclaimDetails.verifiedBy)
                    else
                        sInsert.bindNull(15)

                    if (eclaimDetails.paymentId != null && eclaimDetails.paymentId!!.trim { it <= ' ' }.length > 0)
                        sInsert.bindString(16, eclaimDetails.paymentId)
                    else
                        sInsert.bindNull(16)

                    if (eclaimDetails.voucherId != null && eclaimDetails.voucherId!!.trim { it <= ' ' }.length > 0)
                        sInsert.bindString(17, eclaimDetails.voucherId)
                    else
                        sInsert.bindNull(17)

                    sInsert.bindString(18, eclaimDetails.claimStatus)

                    if (eclaimDetails.postStatus != null && eclaimDetails.postStatus!!.trim { it <= ' ' }.length > 0)
                        sInsert.bindString(19, eclaimDetails.postStatus)
                    else
                        sInsert.bindString(19, "New")

                    sInsert.bindLong(20, 2)
                    // A null dateCreated throws from the !! and is caught here, so the row falls
                    // back to the current time instead of failing the batch; the same holds for
                    // dateModified below.
                    try {
                        sInsert.bindString(21, iso8601Format.format(eclaimDetails.dateCreated!!))
                    } catch (e: Exception) {
                        sInsert.bindString(21, iso8601Format.format(Date()))
                    }
                    try {
                        sInsert.bindString(22, iso8601Format.format(eclaimDetails.dateModified!!))
                    } catch (e: Exception) {
                        sInsert.bindString(22, iso8601Format.format(Date()))
                    }
                    sInsert.execute()
                } else if (isExist) {
                    sUpdate.clearBindings()

                    sUpdate.bindString(1, eclaimDetails.claimDescription)
                    sUpdate.bindString(2, eclaimDetails.account)
                    sUpdate.bindString(3, eclaimDetails.claimMonth)
                    sUpdate.bindLong(4, eclaimDetails.totalClaim.toLong())
                    sUpdate.bindLong(5, eclaimDetails.mileageAllowance.toLong())
                    sUpdate.bindLong(6, eclaimDetails.mealAllowance.toLong())
                    sUpdate.bindLong(7, eclaimDetails.lodgingAllowance.toLong())
                    sUpdate.bindLong(8, eclaimDetails.dailyAllowance.toLong())
                    sUpdate.bindLong(9, eclaimDetails.amountWithReceipt.toLong())
                    sUpdate.bindLong(10, eclaimDetails.amountWithoutReceipt.toLong())
                    sUpdate.bindString(11, iso8601Format.format(eclaimDetails.travelStartDate!!))
                    sUpdate.bindString(12, iso8601Format.format(eclaimDetails.travelEndDate!!))

                    if (eclaimDetails.checkedBy != null && eclaimDetails.checkedBy!!.trim { it <= ' ' }.length > 0)
                        sUpdate.bindString(13, eclaimDetails.checkedBy)
                    else
                        sUpdate.bindNull(13)

                    if (eclaimDetails.verifiedBy != null && eclaimDetails.verifiedBy!!.trim { it <= ' ' }.length > 0)
                        sUpdate.bindString(14, eclaimDetails.verifiedBy)
                    else
                        sUpdate.bindNull(14)

                    if (eclaimDetails.paymentId != null && eclaimDetails.paymentId!!.trim { it <= ' ' }.length > 0)
                        sUpdate.bindString(15, eclaimDetails.paymentId)
                    else
                        sUpdate.bindNull(15)

                    if (eclaimDetails.voucherId != null && eclaimDetails.voucherId!!.trim { it <= ' ' }.length > 0)
                        sUpdate.bindString(16, eclaimDetails.voucherId)
                    else
                        sUpdate.bindNull(16)

                    sUpdate.bindString(17, eclaimDetails.claimStatus)

                    if (eclaimDetails.postStatus != null && eclaimDetails.postStatus!!.trim { it <= ' ' }.length > 0)
                        sUpdate.bindString(18, eclaimDetails.postStatus)
                    else
                        sUpdate.bindString(18, "New")

                    sUpdate.bindLong(19, 2)
                    try {
                        // The incoming modification date is written as given, so an older date on
                        // the item can move the row further down the card list order.
                        sUpdate.bindString(20, iso8601Format.format(eclaimDetails.dateModified!!))
                    } catch (e: Exception) {
                        sUpdate.bindString(20, iso8601Format.format(Date()))
                    }
                    sUpdate.bindString(21, eclaimDetails.claimId)
                    sUpdate.execute()
                }
            }

            // Reached only if every item bound and executed; any exception jumps to the catch with
            // nothing committed.
            database.setTransactionSuccessful()
            database.endTransaction()
            return true
        } catch (e: Exception) {
            if (database.inTransaction()) database.endTransaction()
            return false
        } finally {
            sInsert.close()
            sUpdate.close()
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }
        }
    }

    /**
     * Sets the read flag of one row, found by its primary key, to 1. It returns false without
     * starting a transaction when no such row exists or the check fails.
     */
    fun setEclaimAlreadyRead(eclaimId: Int): Boolean{
        val database = databaseManager.openDatabase()
        // Uses the Int overload, which matches the row id rather than the claim id.
        val isExist = isEclaimExist(eclaimId, database)

        if(isExist){
            val sqlUpdate = "UPDATE " + EclaimTravelTable.TABLE_NAME + " SET " +
                    EclaimTravelTable.COLUMN_ALREADY_READ + "=?" +
                    "  WHERE " + EclaimTravelTable.COLUMN_ID + "=?;"

            val sUpdate = database.compileStatement(sqlUpdate)
            try{
                database.beginTransactionNonExclusive()
                sUpdate.clearBindings()

                // 1 is the value the unread-only query excludes, so after this the claim drops out
                // of that list.
                sUpdate.bindLong(1,1)
                sUpdate.bindLong(2,eclaimId.toLong())
                sUpdate.execute()
                database.setTransactionSuccessful()
                database.endTransaction()
                return true
            }catch(e:Exception){
                if (database.inTransaction()) database.endTransaction()
                return false
            }finally{
                try{
                    databaseManager.closeDatabase()
                }catch (e:Exception){
                    Log.e("Error","Error closng dbase")
                }
            }
        }else {
            // The missing-row path still hands the connection back before returning false.
            try{
                databaseManager.closeDatabase()
            }catch (e:Exception){
                Log.e("Error","Error closng dbase")
            }
            return false
        }
    }

    /**
     * Sets the read flag to 1 on every row of the table, whatever account it belongs to, in one
     * transaction; true means the update committed.
     */
    fun setAllEclaimAlreadyRead(): Boolean{
        val database = databaseManager.openDatabase()
        val sqlUpdate = "UPDATE " + EclaimTravelTable.TABLE_NAME + " SET " +
                EclaimTravelTable.COLUMN_ALREADY_READ + "=? "
        val sUpdate = database.compileStatement(sqlUpdate)
        try{
            database.beginTransactionNonExclusive()
            sUpdate.clearBindings()

            sUpdate.bindLong(1,1)
            sUpdate.execute()
            database.setTransactionSuccessful()
            database.endTransaction()
            return true
        }catch(e:Exception){
            if (database.inTransaction()) database.endTransaction()
            return false
        }finally{
            try{
                databaseManager.closeDatabase()
            }catch (e:Exception){
                Log.e("Error","Error closng dbase")
            }
        }

    }

    /**
     * Counts rows whose primary key equals id through the caller's open handle, so it opens and
     * closes nothing itself; a failed query is logged and reported as false.
     */
    fun isEclaimExist(id: Int, db: SQLiteDatabase): Boolean{
        // id is an Int, so the value joined into the SQL text is always a plain number.
        val selectQuery = "SELECT COUNT(" + EclaimTravelTable.COLUMN_ID + ") FROM " +
                EclaimTravelTable.TABLE_NAME +
                " WHERE " + EclaimTravelTable.COLUMN_ID + "=" +
                id
        var isExist = false
        try {
            val cursor = db.rawQuery(selectQuery, null)
            if (cursor.moveToFirst()) {
                val count = cursor.getInt(0)
                if (count > 0)
                    isExist = true
            }
            cursor.close()
        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())
        }
        return isExist
    }

    /**
     * Does the same check keyed on the claim id, with the value bound as an argument. The result
     * is true when one or more rows share the claim id, and false on no match or on a logged
     * error.
     */
    fun isEclaimExist(travelClaimId: String, db: SQLiteDatabase): Boolean{
        val selectQuery = "SELECT COUNT(" + EclaimTravelTable.COLUMN_ID + ") FROM " +
                EclaimTravelTable.TABLE_NAME +
                " WHERE " + EclaimTravelTable.COLUMN_CLAIM_ID + "=?"
        var isExist = false
        try {
            val cursor = db.rawQuery(selectQuery, arrayOf(travelClaimId))
            if (cursor.moveToFirst()) {
                val count = cursor.getInt(0)
                if (count > 0)
                    isExist = true
            }
            cursor.close()
        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())
        }
        return isExist
    }

    /**
     * Removes every row of the table, for all accounts, in one transaction; the table itself
     * stays.
     */
    fun deleteAllEclaimTravel(): Boolean{
        val database = databaseManager.openDatabase()
        val sqlDelete = "DELETE FROM " + EclaimTravelTable.TABLE_NAME
        val sDelete = database.compileStatement(sqlDelete)
        try{
            database.beginTransactionNonExclusive()
            sDelete.clearBindings()
            sDelete.execute()
            database.setTransactionSuccessful()
            database.endTransaction()
            return true
        }catch(e:Exception){
            if (database.inTransaction()) database.endTransaction()
            return false
        }finally{
            try{
                databaseManager.closeDatabase()
            }catch(e:Exception){
                Log.e("Error","Error closng dbase")
            }
        }
    }

    /**
     * Deletes every row whose claim id column equals claimId, not the primary key. It returns true
     * even when no row matched, because execute reports no count.
     */
    fun deleteEclaimTravelById(claimId: String): Boolean{
        val database: SQLiteDatabase = databaseManager.openDatabase()
        val sqlDelete = "DELETE FROM " + EclaimTravelTable.TABLE_NAME +
                " WHERE " + EclaimTravelTable.COLUMN_CLAIM_ID + " = ?"
        val sDelete = database.compileStatement(sqlDelete)
        try{
            database.beginTransactionNonExclusive()
            sDelete.clearBindings()
            sDelete.bindString(1,claimId)
            sDelete.execute()
            database.setTransactionSuccessful()
            database.endTransaction()
            return true
        }catch(e: Exception){
            if (database.inTransaction()) database.endTransaction()
            return false
        }finally{
            try{
                databaseManager.closeDatabase()
            }catch(e:Exception){
                Log.e("Error","Error closng dbase")
            }
        }
    }

    /**
     * Only builds the CREATE statement; the caller runs it. IF NOT EXISTS makes repeated runs
     * harmless, and an existing table keeps its old columns even if this definition changes.
     */
    fun createTable(): String{
        // INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid, so the inserts above, which
        // leave it out, get a new id automatically. The default 0 on the read flag applies only to
        // inserts that omit it, and both save methods write 2. CURRENT_TIMESTAMP likewise fills
        // the two dates only when an insert omits them.
        return "CREATE TABLE IF NOT EXISTS " + EclaimTravelTable.TABLE_NAME + "(" +
                EclaimTravelTable.COLUMN_ID + " INTEGER PRIMARY KEY, " +
                EclaimTravelTable.COLUMN_CLAIM_ID + " TEXT, " +
                EclaimTravelTable.COLUMN_DESCRIPTION + " TEXT, " +
                EclaimTravelTable.COLUMN_ACCOUNT + " TEXT, " +
                EclaimTravelTable.COLUMN_CLAIM_MONTH + " TEXT, " +
                EclaimTravelTable.COLUMN_TOTAL_CLAIM + " INTEGER DEFAULT 0, " +
                EclaimTravelTable.COLUMN_MILEAGE_ALLOWANCE + " INTEGER DEFAULT 0, " +
                EclaimTravelTable.COLUMN_MEAL_ALLOWANCE + " INTEGER DEFAULT 0, " +
                EclaimTravelTable.COLUMN_LODGING_ALLOWANCE + " INTEGER DEFAULT 0, " +
                EclaimTravelTable.COLUMN_DAILY_ALLOWANCE + " INTEGER DEFAULT 0, " +
                EclaimTravelTable.COLUMN_AMOUNT_WITH_RECEIPT + " INTEGER DEFAULT 0, " +
                EclaimTravelTable.COLUMN_AMOUNT_WITHOUT_RECEIPT + " INTEGER DEFAULT 0, " +
                EclaimTravelTable.COLUMN_TRAVEL_START_DATE + " DATETIME NOT NULL, " +
                EclaimTravelTable.COLUMN_TRAVEL_END_DATE + " DATETIME NOT NULL, " +
                EclaimTravelTable.COLUMN_CHECKED_BY + " TEXT, " +
                EclaimTravelTable.COLUMN_VERIFIED_BY + " TEXT, " +
                EclaimTravelTable.COLUMN_PAYMENT_ID + " TEXT, " +
                EclaimTravelTable.COLUMN_VOUCHER_ID + " TEXT, " +
                EclaimTravelTable.COLUMN_CLAIM_STATUS + " TEXT, " +
                EclaimTravelTable.COLUMN_POST_STATUS + " TEXT, " +
                EclaimTravelTable.COLUMN_ALREADY_READ + " INTEGER DEFAULT 0, " +
                EclaimTravelTable.COLUMN_DATE_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                EclaimTravelTable.COLUMN_DATE_MODIFIED + " DATETIME DEFAULT CURRENT_TIMESTAMP);"
    }

    /**
     * Returns the DROP statement for the caller to run; IF EXISTS avoids an error when the table
     * is absent.
     */
    fun dropTable(): String{
        return "DROP TABLE IF EXISTS " + EclaimTravelTable.TABLE_NAME
    }
}
