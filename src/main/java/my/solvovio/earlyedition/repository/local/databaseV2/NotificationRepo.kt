/*
 * Keeps a local SQLite table of notifications. It writes rows from event details, reads them back
 * as NotificationDto objects, marks them read, trims and deletes them, and supplies the DDL
 * strings that create and drop the table. Most methods open a connection through the shared
 * DatabaseManager, run one statement inside their own transaction, and call closeDatabase in a
 * finally block. isNotificationExist and deleteNotificationByCode instead work on a database the
 * caller passes in and leave it open. Read methods map columns by position, so their indexes
 * depend on the column order in createTable or in the explicit select list.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.database.sqlite.SQLiteDatabase
import android.util.Log

import java.text.DateFormat
import java.text.ParseException

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.EventDetails
import my.solvovio.earlyedition.dto.NotificationCard
import my.solvovio.earlyedition.fcm.NotificationDto
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.util.DateTimeManager
import my.solvovio.earlyedition.util.MyReturnResult

import org.joda.time.DateTime

/**
 * A singleton object, so the DatabaseManager reference and the date formatter below are shared by
 * every caller in the process.
 */
object NotificationRepo {

    /**
     * Obtained once when the object initializes. The methods that touch the database without
     * taking a db argument open and close their connections through it.
     */
    private var databaseManager: DatabaseManager = DatabaseManager.getInstance()
    /**
     * Parses the two internal date columns. It is a var with internal visibility, so code in the
     * same module can replace the formatter, and every later read uses the replacement.
     */
    internal var iso8601Format: DateFormat = AppConstant.DATE_FORMATTER


    fun deleteAll(): Boolean {
        // Starts as true and is cleared only when the delete or its transaction throws, so
        // emptying an already empty table still returns true.
        var req = true

        val db = databaseManager.openDatabase()
        val deleteQuery =
            "DELETE FROM " + NotificationTable.TABLE_NAME
        val statement = db.compileStatement(deleteQuery)

        try {
            db.beginTransactionNonExclusive()
            statement.clearBindings()

            statement.execute()

            db.setTransactionSuccessful()
            db.endTransaction()

        } catch (ex: Exception) {
            // Ends the transaction without setTransactionSuccessful, so SQLite rolls the delete
            // back. The inTransaction check avoids calling endTransaction when beginning the
            // transaction itself failed.
            if (db.inTransaction()) db.endTransaction()
            req = false
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error", "Error closng dbase")
            }

        }

        return req

    }

    /**
     * Read by both list queries. A value of 1 restricts them to unread rows; any other value
     * returns all rows, including the default 0 when the key was never written.
     */
    fun getReadStatPrefs(): Int {
        return App.getInstance().readPrefs.getInt("read_stat_prefs", 0)
    }

    fun getNotification(id: Any?): NotificationDto? {

        // SELECT * returns columns in table order, so indexes 0 to 17 below follow the column
        // order written in createTable. A schema change that reorders or inserts columns shifts
        // every index.
        var selectQuery =
            "SELECT * FROM " + NotificationTable.TABLE_NAME + " WHERE " + NotificationTable.COLUMN_CONTENT_ID + " = ?"

        var db = databaseManager.openDatabase()
        // Created before the query and returned as is, so an id with no matching row yields an
        // empty NotificationDto rather than null.
        val dto = NotificationDto()

        try {
            // use closes the cursor even when a column read throws. id.toString() turns a null id
            // into the text "null", which is then compared against the content-id column.
            db.rawQuery(selectQuery, arrayOf(id.toString())).use { cursor ->

            if (cursor.moveToFirst()) {
                // Every matching row is written into the same dto, so when content ids repeat, the
                // last row the cursor returns wins.
                do {
                    // The code column is declared TEXT but read with getInt, so the value kept is
                    // the integer form of the stored text, rendered back as a string.
                    dto.code = cursor.getInt(0).toString()
                    dto.title = cursor.getString(1)
                    dto.type = cursor.getString(2)
                    dto.message = cursor.getString(3)
                    dto.postedBy = cursor.getString(4)
                    dto.senderUsername = cursor.getString(5)
                    dto.needSilentNotify = cursor.getInt(6) != 0
                    dto.callbackUrl = cursor.getString(7)
                    dto.templateType = cursor.getString(8)
                    dto.contentId = cursor.getString(9)
                    // The stored text is parsed by Joda DateTime and then formatted by
                    // DateTimeManager.generateDateInMyt. A parse failure jumps to the outer catch
                    // and leaves the remaining fields of the dto unset.
                    dto.datePublishedInString =
                        DateTimeManager.generateDateInMyt(DateTime(cursor.getString(10)))
                    dto.timeZone = cursor.getString(11)
                    dto.recipientUsername = cursor.getString(12)
                    dto.notificationStatus = cursor.getString(13)
                    dto.favoriteStatus = cursor.getInt(14) != 0
                    dto.readStatus = cursor.getInt(15) != 0

                    try {
                        // A missing or mismatched internal date is caught here, so the row is
                        // still returned. A failure on the updated date also skips the created
                        // date.
                        dto.internalDateUpdated = iso8601Format.parse(cursor.getString(16)?: null)
                        dto.internalDateCreated = iso8601Format.parse(cursor.getString(17) ?: null)
                    } catch (e:Exception) {
                        e.printStackTrace()
                    }

                } while (cursor.moveToNext())
            }
            }

        } catch (ex: Exception) {
            // Failures are only logged. The caller still receives the dto, filled up to the column
            // that failed.
            Log.e("Error Dbase", ex.toString())

        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }
        }

        return dto
    }

    fun getNotificationList(): List<NotificationDto?>? {

        //get pref read status
        val pref: Int = getReadStatPrefs()

        // The explicit column list fixes the cursor indexes 0 to 17 used below, independent of the
        // order in which the table declares its columns.
        val columns = NotificationTable.COLUMN_CODE + ", " +
                NotificationTable.COLUMN_TITLE + ", " +
                NotificationTable.COLUMN_TYPE + ", " +
                NotificationTable.COLUMN_MESSAGE + ", " +
                NotificationTable.COLUMN_POSTED_BY + ", " +
                NotificationTable.COLUMN_SENDER_USERNAME + ", " +
                NotificationTable.COLUMN_NEED_SILENT_NOTIFY + ", " +
                NotificationTable.COLUMN_CALLBACK_URL + ", " +
                NotificationTable.COLUMN_TEMPLATE_TYPE + ", " +
                NotificationTable.COLUMN_CONTENT_ID + ", " +
                NotificationTable.COLUMN_DATE_PUBLISHED + ", " +
                NotificationTable.COLUMN_TIMEZONE + ", " +
                NotificationTable.COLUMN_RECIPIENT_USERNAME + ", " +
                NotificationTable.COLUMN_NOTIFICATION_STATUS + ", " +
                NotificationTable.COLUMN_FAVORITE_STATUS + ", " +
                NotificationTable.COLUMN_READ_STATUS + ", " +
                NotificationTable.COLUMN_INTERNAL_DATE_UPDATED + ", " +
                NotificationTable.COLUMN_INTERNAL_DATE_CREATED


        var selectQuery =
            "SELECT $columns FROM " + NotificationTable.TABLE_NAME + " ORDER BY " + NotificationTable.COLUMN_DATE_PUBLISHED + " DESC"

        // With the preference at 1, rows whose read_status is 1 are left out; new rows default to
        // 0 and stay in. Both queries put the newest date_published first.
        if (pref == 1) {
            //unread only
            selectQuery =
                "SELECT $columns FROM " + NotificationTable.TABLE_NAME + " WHERE " + NotificationTable.COLUMN_READ_STATUS + " <> 1 ORDER BY " + NotificationTable.COLUMN_DATE_PUBLISHED + " DESC"
        }

        val db = databaseManager.openDatabase()

        val notList = ArrayList<NotificationDto>()

        try {
            // Null selection args are fine here because the query has no placeholders.
            val cursor = db.rawQuery(selectQuery, null)

            if (cursor.moveToFirst()) {
                do {
                    // Each row gets a fresh dto, which is added only after all its fields are set.
                    try {
                        val dto = NotificationDto()
                        dto.code = cursor.getInt(0).toString()
                        dto.title = cursor.getString(1)
                        dto.type = cursor.getString(2)
                        dto.message = cursor.getString(3)
                        dto.postedBy = cursor.getString(4)
                        dto.senderUsername = cursor.getString(5)
                        dto.needSilentNotify = cursor.getInt(6) != 0
                        dto.callbackUrl = cursor.getString(7)
                        dto.templateType = cursor.getString(8)
                        dto.contentId = cursor.getString(9)
                        dto.datePublishedInString =
                            DateTimeManager.generateDateInMyt(DateTime(cursor.getString(10)))
                        dto.timeZone = cursor.getString(11)
                        dto.recipientUsername = cursor.getString(12)
                        dto.notificationStatus = cursor.getString(13)
                        dto.favoriteStatus = cursor.getInt(14) != 0
                        dto.readStatus = cursor.getInt(15) != 0

                        try {
                            // Internal-date errors are swallowed at this level, so a row with bad
                            // internal dates is still added, with those dates left unset.
                            dto.internalDateUpdated = iso8601Format.parse(cursor.getString(16) ?: null)
                            dto.internalDateCreated = iso8601Format.parse(cursor.getString(17) ?: null)
                        } catch (e:Exception) {
                            e.printStackTrace()
                        }

                        notList.add(dto)

                    } catch (pe: ParseException) {
                        // Internal-date parse errors are already caught by the inner block, and
                        // the Joda conversion of date_published does not raise ParseException. Any
                        // failure from that conversion therefore bypasses this handler and leaves
                        // the loop through the outer catch, and only the rows added before it are
                        // returned.
                        Log.e("Error", "Parsing ISO8601 datetime failed", pe)
                    }

                } while (cursor.moveToNext())
            }

            cursor.close()

        } catch (ex: Exception) {
            Log.e("Error Dbase", ex.toString())

        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }
        }

        // Returns whatever rows were gathered; a failing query gives an empty list, not null.
        return notList
    }

    /**
     * Repeats getNotificationList and wraps its result in MyReturnResult.success. Nothing inside
     * suspends, so the blocking query runs on the caller's dispatcher. A database failure still
     * produces success, with an empty or partial list.
     */
    suspend fun getNotificationListCoroutine(): MyReturnResult<List<NotificationDto?>?> {

        //get pref read status
        val pref: Int = getReadStatPrefs()

        val columns = NotificationTable.COLUMN_CODE + ", " +
                NotificationTable.COLUMN_TITLE + ", " +
                NotificationTable.COLUMN_TYPE + ", " +
                NotificationTable.COLUMN_MESSAGE + ", " +
                NotificationTable.COLUMN_POSTED_BY + ", " +
                NotificationTable.COLUMN_SENDER_USERNAME + ", " +
                NotificationTable.COLUMN_NEED_SILENT_NOTIFY + ", " +
                NotificationTable.COLUMN_CALLBACK_URL + ", " +
                NotificationTable.COLUMN_TEMPLATE_TYPE + ", " +
                NotificationTable.COLUMN_CONTENT_ID + ", " +
                NotificationTable.COLUMN_DATE_PUBLISHED + ", " +
                NotificationTable.COLUMN_TIMEZONE + ", " +
                NotificationTable.COLUMN_RECIPIENT_USERNAME + ", " +
                NotificationTable.COLUMN_NOTIFICATION_STATUS + ", " +
                NotificationTable.COLUMN_FAVORITE_STATUS + ", " +
                NotificationTable.COLUMN_READ_STATUS + ", " +
                NotificationTable.COLUMN_INTERNAL_DATE_UPDATED + ", " +
                NotificationTable.COLUMN_INTERNAL_DATE_CREATED


        var selectQuery =
            "SELECT $columns FROM " + NotificationTable.TABLE_NAME + " ORDER BY " + NotificationTable.COLUMN_DATE_PUBLISHED + " DESC"

        if (pref == 1) {
            //unread only
            selectQuery =
                "SELECT $columns FROM " + NotificationTable.TABLE_NAME + " WHERE " + NotificationTable.COLUMN_READ_STATUS + " <> 1 ORDER BY " + NotificationTable.COLUMN_DATE_PUBLISHED + " DESC"
        }

        val db = databaseManager.openDatabase()

        val notList = ArrayList<NotificationDto>()

        try {
            val cursor = db.rawQuery(selectQuery, null)

            if (cursor.moveToFirst()) {
                do {
                    try {
                        val dto = NotificationDto()
                        dto.code = cursor.getInt(0).toString()
                        dto.title = cursor.getString(1)
                        dto.type = cursor.getString(2)
                        dto.message = cursor.getString(3)
                        dto.postedBy = cursor.getString(4)
                        dto.senderUsername = cursor.getString(5)
                        dto.needSilentNotify = cursor.getInt(6) != 0
                        dto.callbackUrl = cursor.getString(7)
                        dto.templateType = cursor.getString(8)
                        dto.contentId = cursor.getString(9)
                        dto.datePublishedInString =
                            DateTimeManager.generateDateInMyt(DateTime(cursor.getString(10)))
                        dto.timeZone = cursor.getString(11)
                        dto.recipientUsername = cursor.getString(12)
                        dto.notificationStatus = cursor.getString(13)
                        dto.favoriteStatus = cursor.getInt(14) != 0
                        dto.readStatus = cursor.getInt(15) != 0

                        try {
                            dto.internalDateUpdated = iso8601Format.parse(cursor.getString(16) ?: null)
                            dto.internalDateCreated = iso8601Format.parse(cursor.getString(17) ?: null)
                        } catch (e:Exception) {
                            e.printStackTrace()
                        }

                        notList.add(dto)

                    } catch (pe: ParseException) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", pe)
                    }

                } while (cursor.moveToNext())
            }

            cursor.close()

        } catch (ex: Exception) {
            Log.e("Error Dbase", ex.toString())

        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }
        }

        return MyReturnResult.success(notList)
    }

    fun addNotification(eventDetails: EventDetails): Boolean {
        var req = false

        // Only the title, event id and status of eventDetails are carried, through a
        // NotificationCard, into the first three columns.
        val notiCard = NotificationCard()
        notiCard.title = eventDetails.title
        notiCard.event = eventDetails.id
        notiCard.type = eventDetails.status

        val db = databaseManager.openDatabase()
        // Lists seventeen columns, with timezone omitted, matching the seventeen placeholders in
        // the insert below.
        val columns = NotificationTable.COLUMN_CODE + ", " +
                NotificationTable.COLUMN_TITLE + ", " +
                NotificationTable.COLUMN_TYPE + ", " +
                NotificationTable.COLUMN_MESSAGE + ", " +
                NotificationTable.COLUMN_POSTED_BY + ", " +
                NotificationTable.COLUMN_SENDER_USERNAME + ", " +
                NotificationTable.COLUMN_NEED_SILENT_NOTIFY + ", " +
                NotificationTable.COLUMN_CALLBACK_URL + ", " +
                NotificationTable.COLUMN_TEMPLATE_TYPE + ", " +
                NotificationTable.COLUMN_CONTENT_ID + ", " +
                NotificationTable.COLUMN_DATE_PUBLISHED + ", " +
                NotificationTable.COLUMN_RECIPIENT_USERNAME + ", " +
                NotificationTable.COLUMN_NOTIFICATION_STATUS + ", " +
                NotificationTable.COLUMN_FAVORITE_STATUS + ", " +
                NotificationTable.COLUMN_READ_STATUS + ", " +
                NotificationTable.COLUMN_INTERNAL_DATE_UPDATED + ", " +
                NotificationTable.COLUMN_INTERNAL_DATE_CREATED

        val insertQuery =
            "INSERT INTO " + NotificationTable.TABLE_NAME +
                    " (" + columns + ")" +
                    " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);"
        val statement = db.compileStatement(insertQuery)

        try {
            // Uses beginTransaction, the exclusive form, while the other writers in this object
            // use beginTransactionNonExclusive.
            db.beginTransaction()
            // Only parameters 1 to 3 are bound afterwards. SQLite treats the other fourteen
            // unbound parameters as NULL, so those columns receive NULL instead of their DEFAULT
            // values.
            statement.clearBindings()

            // The event id becomes the code primary key. An id that is already stored makes
            // executeInsert throw a constraint exception, which the catch turns into false.
            // bindString throws on a null title or status, with the same result.
            statement.bindLong(1, notiCard.event.toLong())
            statement.bindString(2, notiCard.title)
            statement.bindString(3, notiCard.type)

            val insertID = statement.executeInsert()

            db.setTransactionSuccessful()
            db.endTransaction()

            // executeInsert returns the new rowid, or -1 when no row was inserted, so only a
            // positive value counts as success.
            if (insertID > 0) {
                req = true
            }
        } catch (e: Exception) {
            if (db.inTransaction()) db.endTransaction()
            Log.e("Error Dbase", e.toString())
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error", "Error closng dbase")
            }

        }

        return req
    }

    /**
     * Matches contentId against the code column, not the content-id column. It runs on the
     * caller's open database and does not close it, so it can be used inside another method's
     * connection or transaction.
     */
    fun isNotificationExist(contentId: Any, db: SQLiteDatabase): Boolean {
        var req = false

        val selectQuery = ("SELECT COUNT(" + NotificationTable.COLUMN_CODE
                + ") FROM " + NotificationTable.TABLE_NAME
                + " WHERE " + NotificationTable.COLUMN_CODE
                + " = ?;")

        try {

            val cursor = db.rawQuery(selectQuery, arrayOf(contentId.toString()))

            // COUNT always returns exactly one row, so the loop reads a single value. Any failure
            // is logged and reported as not existing.
            if (cursor.moveToFirst()) {
                do {
                    val row = cursor.getInt(0)
                    if (row > 0) {
                        req = true
                    }
                } while (cursor.moveToNext())

            }

            cursor.close()

        } catch (ex: Exception) {
            Log.e("db notiExist", ex.toString())

        }

        return req
    }

    fun setNotificationAlreadyRead(contentId: Any?): Boolean {
        var req = false

        val db = databaseManager.openDatabase()
        val updateQuery = ("UPDATE " + NotificationTable.TABLE_NAME
                + " SET " + NotificationTable.COLUMN_READ_STATUS + " =? "
                + "WHERE " + NotificationTable.COLUMN_CONTENT_ID + " =?;")
        val statement = db.compileStatement(updateQuery)

        try {
            db.beginTransactionNonExclusive()
            statement.clearBindings()

            statement.bindLong(1, 1)

            // A null contentId is bound as the text "null", which matches no real content id.
            statement.bindString(2, contentId.toString())

            // execute does not report how many rows changed, so an unknown contentId still returns
            // true.
            statement.execute()

            db.setTransactionSuccessful()
            db.endTransaction()

            req = true

        } catch (ex: Exception) {
            if (db.inTransaction()) db.endTransaction()
            Log.e("Error Dbase", ex.toString())
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                println(e.message)
            }

        }

        // Sends through RxBus only when the transaction completed without an exception.
        if (req) {
            RxBus.send(true)
        }


        return req
    }

    fun setAllToRead(): Boolean {
        var req = false

        val db = databaseManager.openDatabase()
        // Changes only rows whose read_status is exactly 0; rows holding NULL or any other value
        // are left unchanged.
        val updateQuery = ("UPDATE " + NotificationTable.TABLE_NAME
                + " SET " + NotificationTable.COLUMN_READ_STATUS + " =? "
                + "WHERE " + NotificationTable.COLUMN_READ_STATUS + " =?;")
        val statement = db.compileStatement(updateQuery)

        try {
            db.beginTransactionNonExclusive()
            statement.clearBindings()

            statement.bindLong(1, 1)
            statement.bindLong(2, 0)

            statement.execute()

            db.setTransactionSuccessful()
            db.endTransaction()

            req = true

        } catch (ex: Exception) {
            // The failure is not logged, so the false return is the only sign of it.
            if (db.inTransaction()) db.endTransaction()
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                println(e.message)
            }

        }

        // Sent whether or not the update succeeded, unlike in setNotificationAlreadyRead.
        RxBus.send(true)


        return req
    }

    /**
     * Runs the same statement and sends the same RxBus value as setAllToRead. Nothing inside
     * suspends, so the blocking update runs on the caller's dispatcher.
     */
    suspend fun setAllToReadCoroutine(): Boolean {
        var req = false

        val db = databaseManager.openDatabase()
        val updateQuery = ("UPDATE " + NotificationTable.TABLE_NAME
                + " SET " + NotificationTable.COLUMN_READ_STATUS + " =? "
                + "WHERE " + NotificationTable.COLUMN_READ_STATUS + " =?;")
        val statement = db.compileStatement(updateQuery)

        try {
            db.beginTransactionNonExclusive()
            statement.clearBindings()

            statement.bindLong(1, 1)
            statement.bindLong(2, 0)

            statement.execute()

            db.setTransactionSuccessful()
            db.endTransaction()

            req = true

        } catch (ex: Exception) {
            if (db.inTransaction()) db.endTransaction()
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                println(e.message)
            }

        }

        RxBus.send(true)


        return req
    }

    /**
     * Despite its name, it deletes by the content-id column. It works on a database the caller
     * opened, which the caller must also close.
     */
    fun deleteNotificationByCode(contentId: String, db: SQLiteDatabase): Boolean {
        var req = true

        val deleteQuery =
            "DELETE FROM " + NotificationTable.TABLE_NAME + " WHERE " + NotificationTable.COLUMN_CONTENT_ID + " = ?"
        val statement = db.compileStatement(deleteQuery)

        try {
            db.beginTransactionNonExclusive()
            statement.clearBindings()
            statement.bindString(1, contentId)
            statement.execute()

        } catch (ex: Exception) {
            req = false
        } finally {
            try {
                // Runs in the finally block, so the transaction is marked successful and ended
                // even after execute threw; the false return is the only record of that failure.
                // If beginTransactionNonExclusive itself failed, these calls throw and the catch
                // below logs it.
                db.setTransactionSuccessful()
                db.endTransaction()
            } catch (ex: Exception) {
                Log.e("Error", "Error closng dbase")
            }

        }

        return req

    }

    fun deleteNotificationById(id: Int): Boolean {

        var req = true

        val db = databaseManager.openDatabase()
        val deleteQuery =
            "DELETE FROM " + NotificationTable.TABLE_NAME + " WHERE " + NotificationTable.COLUMN_CODE + " = ?"
        val statement = db.compileStatement(deleteQuery)

        try {
            db.beginTransactionNonExclusive()
            statement.clearBindings()

            // The id is bound as an integer against the TEXT code column. The column's TEXT
            // affinity converts it to text for the comparison, so id 42 matches code "42".
            statement.bindLong(1, id.toLong())
            // An id with no matching row is not an error: nothing is removed and true is returned.
            statement.execute()

            db.setTransactionSuccessful()
            db.endTransaction()

        } catch (ex: Exception) {
            if (db.inTransaction()) db.endTransaction()
            req = false
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error", "Error closng dbase")
            }

        }

        return req


    }

    /**
     * Returns the DDL without executing it. The column order here fixes the SELECT * indexes that
     * getNotification reads, and code, as the primary key, rejects duplicate inserts.
     */
    fun createTable(): String {
        return ("CREATE TABLE " + NotificationTable.TABLE_NAME + "("
                + NotificationTable.COLUMN_CODE + " TEXT PRIMARY KEY, "
                + NotificationTable.COLUMN_TITLE + " TEXT, "
                + NotificationTable.COLUMN_TYPE + " TEXT, "
                + NotificationTable.COLUMN_MESSAGE + " TEXT, "
                + NotificationTable.COLUMN_POSTED_BY + " TEXT, "
                + NotificationTable.COLUMN_SENDER_USERNAME + " TEXT, "
                + NotificationTable.COLUMN_NEED_SILENT_NOTIFY + " INTEGER DEFAULT 0, "
                + NotificationTable.COLUMN_CALLBACK_URL + " TEXT, "
                + NotificationTable.COLUMN_TEMPLATE_TYPE + " TEXT, "
                + NotificationTable.COLUMN_CONTENT_ID + " TEXT, "
                + NotificationTable.COLUMN_DATE_PUBLISHED + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                + NotificationTable.COLUMN_TIMEZONE + " TEXT,"
                + NotificationTable.COLUMN_RECIPIENT_USERNAME + " TEXT, "
                + NotificationTable.COLUMN_NOTIFICATION_STATUS + " TEXT, "
                + NotificationTable.COLUMN_FAVORITE_STATUS + " INTEGER DEFAULT 0, "
                + NotificationTable.COLUMN_READ_STATUS + " INTEGER DEFAULT 0, "
                + NotificationTable.COLUMN_INTERNAL_DATE_UPDATED + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                + NotificationTable.COLUMN_INTERNAL_DATE_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP);"
                )
    }

    fun getNotiCount(): Int {

        var count = 0
        // COUNT(code) counts only rows whose code is not NULL. Any failure is logged and the
        // method returns 0.
        val selectQuery =
            "SELECT COUNT(" + NotificationTable.COLUMN_CODE + ")  FROM " + NotificationTable.TABLE_NAME

        val db = databaseManager.openDatabase()

        try {
            val cursor = db.rawQuery(selectQuery, null)

            // COUNT yields a single row, so count is assigned exactly once.
            if (cursor!!.moveToFirst()) {
                do {
                    count = cursor.getInt(0)
                } while (cursor.moveToNext())

            }

            cursor.close()

        } catch (ex: Exception) {
            Log.e("Error Dbase", ex.toString())

        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (ex: Exception) {
                Log.e("Error Dbase", ex.toString())
            }

        }

        return count

    }

    fun deleteOnLimit(): Boolean {
        var req = false
        // getNotiCount opens and closes its own connection before this method opens another one.
        val count = getNotiCount()
        // Trimming starts at 100 rows and removes 50 of them. With 130 rows, 80 remain; with 99,
        // nothing is deleted and false is returned.
        if (count >= 100) {
            val db = databaseManager.openDatabase()
            // The subquery picks the codes of the oldest rows by DATETIME(date_published). A value
            // DATETIME cannot read becomes NULL, which SQLite sorts first in ascending order, so
            // such rows are deleted before dated ones.
            val deleteQuery = "DELETE FROM " + NotificationTable.TABLE_NAME +
                    " WHERE " + NotificationTable.COLUMN_CODE + " IN " +
                    "(SELECT " + NotificationTable.COLUMN_CODE + " FROM " + NotificationTable.TABLE_NAME +
                    " ORDER BY DATETIME(" + NotificationTable.COLUMN_DATE_PUBLISHED + ") ASC LIMIT ?)"
            val statement = db.compileStatement(deleteQuery)
            try {

                db.beginTransactionNonExclusive()
                statement.clearBindings()

                // drop the oldest 50 entries
                statement.bindLong(1, 50)
                statement.execute()

                db.setTransactionSuccessful()
                db.endTransaction()

                req = true
            } catch (ex: Exception) {
                if (db.inTransaction()) db.endTransaction()
                req = false
            } finally {
                try {
                    databaseManager.closeDatabase()
                } catch (ex: Exception) {
                    Log.e("Error", "Error closng dbase")
                }

            }
        }

        return req

    }

    fun dropTable(): String {
        // Returns the DDL only. IF EXISTS means running it when the table is already gone does not
        // fail.
        return "DROP TABLE IF EXISTS " + NotificationTable.TABLE_NAME
    }

}
