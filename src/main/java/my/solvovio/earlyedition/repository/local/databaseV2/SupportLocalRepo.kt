/*
 * Stores helpdesk ticket messages in a local SQLite table and reads them back, mostly through
 * RxJava Single and Observable wrappers. createTable and dropTable only return SQL text for a
 * caller to execute. The other methods open the shared database from DatabaseManager, run their
 * statement and close it again in a finally block, so each open is paired with a close. Writes run
 * inside a non-exclusive transaction that is rolled back when a step throws. Reads use SELECT *
 * and map cursor columns by position, so they depend on the column order in createTable, and dates
 * pass through iso8601Format in both directions.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Single
import my.solvovio.earlyedition.dto.helpdesk.TicketAttachment
import my.solvovio.earlyedition.dto.helpdesk.TicketMessage
import my.solvovio.earlyedition.util.AppConstant
import java.sql.Timestamp
import java.text.DateFormat

object SupportLocalRepo {

    /**
     * Shared formatter for writing date_created and parsing it back. Every insert and every reader
     * here uses it, so changing it makes rows stored with the old pattern fail to parse in the
     * readers.
     */
    internal var iso8601Format: DateFormat = AppConstant.DATE_FORMATTER
    /**
     * Obtained once, when the object is first used; each method calls openDatabase and
     * closeDatabase on it around its own operation.
     */
    private var database = DatabaseManager.getInstance()

    val TABLE_NAME = "TicketMessage"
    /**
     * Local row key filled by AUTOINCREMENT. Inserts never bind it, and readers skip it at cursor
     * index 0.
     */
    val COLUMN_ID = "_id"
    /**
     * Holds TicketMessage.id; updateTicketMessageAttachment matches on this column, not on _id.
     */
    val COLUMN_MSG_ID = "msg_id"
    val COLUMN_MSG = "message"
    val COLUMN_TICKET_ID = "ticket_id"
    val COLUMN_ATTACHMENT_TYPE = "attachment_type"
    val COLUMN_ATTACHMENT_URL = "attachment_url"
    val COLUMN_ATTACHMENT_NAME = "attachment_name"
    val COLUMN_AUTHOR_USERNAME = "author_username"
    val COLUMN_DATE_CREATED = "date_created"
    val COLUMN_SEND_STATUS = "send_status"
    val COLUMN_TICKET_TYPE = "ticket_type"

    /**
     * Returns the CREATE statement rather than running it. Its column order fixes the cursor
     * indices the readers use: _id 0, msg_id 1, message 2, ticket_id 3, send_status 4,
     * attachment_type 5, attachment_url 6, attachment_name 7, author_username 8, date_created 9,
     * ticket_type 10.
     */
    fun createTable() =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                    " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    COLUMN_MSG_ID + " INTEGER," +
                    COLUMN_MSG + " TEXT," +
                    COLUMN_TICKET_ID + " INTEGER," +
                    COLUMN_SEND_STATUS + " TEXT," +
                    COLUMN_ATTACHMENT_TYPE + " TEXT," +
                    COLUMN_ATTACHMENT_URL + " TEXT," +
                    COLUMN_ATTACHMENT_NAME + " TEXT," +
                    COLUMN_AUTHOR_USERNAME + " TEXT," +
                    COLUMN_DATE_CREATED + " DATETIME NOT NULL," +
                    COLUMN_TICKET_TYPE + " INTEGER);"

    fun dropTable() =
            "DROP TABLE IF EXISTS $TABLE_NAME"

    /**
     * Inserts one message. The database is opened and the statement compiled when this method is
     * called, but binding, execution and the close happen only when the returned Single is
     * subscribed.
     */
    fun saveSingleTicketMessage(ticketMessage: TicketMessage): Single<Boolean> {
        val db = database.openDatabase()
        val sql = "INSERT INTO $TABLE_NAME " +
                "($COLUMN_MSG_ID, $COLUMN_MSG, $COLUMN_TICKET_ID, $COLUMN_SEND_STATUS, $COLUMN_ATTACHMENT_TYPE, " +
                "$COLUMN_ATTACHMENT_URL, $COLUMN_ATTACHMENT_NAME, $COLUMN_AUTHOR_USERNAME, " +
                "$COLUMN_DATE_CREATED, $COLUMN_TICKET_TYPE) VALUES (?,?,?,?,?,?,?,?,?,?);"
        val statement = db.compileStatement(sql)

        return Single.create { emitter ->
            try {
                // A non-exclusive transaction lets readers keep reading while this write holds it.
                db.beginTransactionNonExclusive()

                statement.clearBindings()
                // The Int casts throw if id, ticketId or type is null or not an Int; the catch
                // then rolls back and emits an error.
                statement.bindLong(1, (ticketMessage.id as Int).toLong())
                // Null message and attachment fields are stored as empty strings, so readers get
                // "" back, not null.
                statement.bindString(2, ticketMessage.message ?: "")
                statement.bindLong(3, (ticketMessage.ticketId as Int).toLong())
                statement.bindString(4, ticketMessage.ticketMessageStatus)
                statement.bindString(5, ticketMessage.attachment?.fileType ?: "")
                statement.bindString(6, ticketMessage.attachment?.url ?: "")
                statement.bindString(7, ticketMessage.attachment?.fileName ?: "")
                statement.bindString(8, ticketMessage.authorUsername)
                // Stored as text in the formatter's pattern; the readers' Datetime comparisons and
                // their parsing rely on this text.
                statement.bindString(9, iso8601Format.format(ticketMessage.dateCreated))
                statement.bindLong(10, (ticketMessage.type as Int).toLong())
                statement.execute()

                // Without setTransactionSuccessful, endTransaction would roll the insert back.
                db.setTransactionSuccessful()
                db.endTransaction()

                emitter.onSuccess(true)
            } catch (e: Exception) {
                e.printStackTrace()
                // endTransaction without a success mark rolls back; the inTransaction check covers
                // the case where beginTransactionNonExclusive itself threw.
                if (db.inTransaction()) db.endTransaction()
                emitter.onError(Throwable(e))
            } finally {
                try {
                    // The statement is closed after the first run, so it cannot be executed again
                    // by a second subscription.
                    statement.close()
                    database.closeDatabase()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Inserts the whole list synchronously in one transaction, reusing one compiled statement. If
     * the third of five messages has a null id, its cast throws, the two rows already executed are
     * rolled back with the rest, and false is returned. An empty list commits nothing and returns
     * true.
     */
    fun saveTicketMessages(messageList: List<TicketMessage>): Boolean {
        val db = database.openDatabase()
        val sql = "INSERT INTO $TABLE_NAME " +
                "($COLUMN_MSG_ID, $COLUMN_MSG, $COLUMN_TICKET_ID, $COLUMN_SEND_STATUS, $COLUMN_ATTACHMENT_TYPE, " +
                "$COLUMN_ATTACHMENT_URL, $COLUMN_ATTACHMENT_NAME, $COLUMN_AUTHOR_USERNAME, " +
                "$COLUMN_DATE_CREATED, $COLUMN_TICKET_TYPE) VALUES (?,?,?,?,?,?,?,?,?,?);"
        val statement = db.compileStatement(sql)

        try {
            db.beginTransactionNonExclusive()

            // Bindings are cleared at the start of each pass, so no value carries over from the
            // previous message.
            messageList.forEach { message ->

                statement.clearBindings()
                statement.bindLong(1, (message.id as Int).toLong())
                statement.bindString(2, message.message ?: "")
                statement.bindLong(3, (message.ticketId as Int).toLong())
                statement.bindString(4, message.ticketMessageStatus)
                statement.bindString(5, message.attachment?.fileType ?: "")
                statement.bindString(6, message.attachment?.url ?: "")
                statement.bindString(7, message.attachment?.fileName ?: "")
                statement.bindString(8, message.authorUsername)
                statement.bindString(9, iso8601Format.format(message.dateCreated))
                statement.bindLong(10, (message.type as Int).toLong())
                statement.execute()
            }

            db.setTransactionSuccessful()
            db.endTransaction()
        } catch (e: Exception) {
            e.printStackTrace()
            if (db.inTransaction()) db.endTransaction()
            return false
        } finally {
            try {
                database.closeDatabase()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    /**
     * Sets attachment_url on every row whose msg_id equals id; zero matching rows still count as
     * success. A failure inside the transaction is reported as false through onSuccess rather than
     * through onError.
     */
    fun updateTicketMessageAttachment(id: Int, url: String): Single<Boolean> {
        val sql = "UPDATE $TABLE_NAME SET $COLUMN_ATTACHMENT_URL =? WHERE $COLUMN_MSG_ID =?"

        return Single.create { emitter ->
            val db = database.openDatabase()
            val statement = db.compileStatement(sql)

            try {
                db.beginTransactionNonExclusive()
                statement.clearBindings()
                statement.bindString(1, url)
                statement.bindLong(2, id.toLong())

                statement.execute()
                db.setTransactionSuccessful()
                db.endTransaction()

                emitter.onSuccess(true)
            } catch (e: Exception) {
                e.printStackTrace()
                if (db.inTransaction()) db.endTransaction()
                emitter.onSuccess(false)
            } finally {
                try {
                    database.closeDatabase()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Removes the messages of all tickets in one synchronous transaction; on failure it rolls back
     * and returns false.
     */
    fun deleteAllSupportMessages(): Boolean {
        val sql = "DELETE FROM $TABLE_NAME"
        val db = database.openDatabase()
        val statement = db.compileStatement(sql)

        try {
            db.beginTransactionNonExclusive()
            statement.clearBindings()
            statement.execute()
            db.setTransactionSuccessful()
            db.endTransaction()
        } catch (e: Exception) {
            e.printStackTrace()
            if (db.inTransaction()) db.endTransaction()
            return false
        } finally {
            try {
                database.closeDatabase()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    /**
     * Pages backward: returns up to size messages of the ticket dated strictly before
     * lastItemDate, newest first. A null date falls back to AppConstant.IMPOSSIBLE_PAST_DATE.
     * ticketId, size and the date go into the SQL text when the method is called, not on
     * subscribe.
     */
    fun getMessagesListByLastDate(ticketId: Int, size: Int, lastItemDate: Timestamp?): Single<List<TicketMessage>> {

        val lastDate = iso8601Format.format(lastItemDate ?: AppConstant.IMPOSSIBLE_PAST_DATE)
        // SQLite compares the stored date_created text with the text that Datetime returns for the
        // formatted bound.
        val sql = "SELECT * FROM $TABLE_NAME WHERE $COLUMN_TICKET_ID = $ticketId AND ${COLUMN_DATE_CREATED} < Datetime('$lastDate') ORDER BY $COLUMN_DATE_CREATED DESC LIMIT $size"

        return Single.create { emitter ->
            val messageList = mutableListOf<TicketMessage>()
            val db = database.openDatabase()

            try {
                val cursor = db.rawQuery(sql, null)
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // Columns are read by position after SELECT *, skipping _id at 0.
                            // TicketAttachment gets type from 5, then null, then name from 7 and
                            // url from 6, in that argument order. parseInt throws on a null or
                            // non-numeric id, ticket id or type.
                            val message = TicketMessage(
                                    Integer.parseInt(cursor.getString(1)),
                                    cursor.getString(2),
                                    Integer.parseInt(cursor.getString(3)),
                                    cursor.getString(4),
                                    TicketAttachment(
                                            cursor.getString(5),
                                            null,
                                            cursor.getString(7),
                                            cursor.getString(6)
                                    ),
                                    cursor.getString(8),
                                    Timestamp(iso8601Format.parse(cursor.getString(9)).time),
                                    Integer.parseInt(cursor.getString(10))
                            )
                            messageList.add(message)
                        } catch (e: Exception) {
                            // A row that fails to parse signals an error. A Single takes only its
                            // first terminal signal, so the later onSuccess is dropped.
                            if (!emitter.isDisposed) emitter.onError(Throwable(e))
                            e.printStackTrace()
                        }

                    } while (cursor.moveToNext())
                }
                cursor.close()
                // An empty result emits an empty list, not an error.
                emitter.onSuccess(messageList)
            } catch (e: Exception) {
                emitter.onError(Throwable(e))
                e.printStackTrace()
            } finally {
                try {
                    database.closeDatabase()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns every message of the ticket dated strictly after lastItemDate, newest first and with
     * no LIMIT. Row mapping and error handling match getMessagesListByLastDate.
     */
    fun getLatestMessagesListByLastDate(ticketId: Int, lastItemDate: Timestamp?): Single<List<TicketMessage>> {

        val lastDate = iso8601Format.format(lastItemDate ?: AppConstant.IMPOSSIBLE_PAST_DATE)
        val sql = "SELECT * FROM $TABLE_NAME WHERE $COLUMN_TICKET_ID = $ticketId AND ${COLUMN_DATE_CREATED} > Datetime('$lastDate') ORDER BY $COLUMN_DATE_CREATED DESC"

        return Single.create { emitter ->
            val messageList = mutableListOf<TicketMessage>()
            val db = database.openDatabase()

            try {
                val cursor = db.rawQuery(sql, null)
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            val message = TicketMessage(
                                    Integer.parseInt(cursor.getString(1)),
                                    cursor.getString(2),
                                    Integer.parseInt(cursor.getString(3)),
                                    cursor.getString(4),
                                    TicketAttachment(
                                            cursor.getString(5),
                                            null,
                                            cursor.getString(7),
                                            cursor.getString(6)
                                    ),
                                    cursor.getString(8),
                                    Timestamp(iso8601Format.parse(cursor.getString(9)).time),
                                    Integer.parseInt(cursor.getString(10))
                            )
                            messageList.add(message)
                        } catch (e: Exception) {
                            if (!emitter.isDisposed) emitter.onError(Throwable(e))
                            e.printStackTrace()
                        }

                    } while (cursor.moveToNext())
                }
                cursor.close()
                emitter.onSuccess(messageList)
            } catch (e: Exception) {
                emitter.onError(Throwable(e))
                e.printStackTrace()
            } finally {
                try {
                    database.closeDatabase()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns the ticket's rows whose send_status is exactly 'FAILED', newest first. SQLite
     * compares this text case-sensitively by default.
     */
    fun getLatestFailedMessagesList(ticketId: Int): Single<List<TicketMessage>> {

        val sql = "SELECT * FROM $TABLE_NAME WHERE $COLUMN_TICKET_ID = $ticketId AND ${COLUMN_SEND_STATUS} = 'FAILED' ORDER BY $COLUMN_DATE_CREATED DESC"

        return Single.create { emitter ->
            val messageList = mutableListOf<TicketMessage>()
            val db = database.openDatabase()

            try {
                val cursor = db.rawQuery(sql, null)
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            val message = TicketMessage(
                                    Integer.parseInt(cursor.getString(1)),
                                    cursor.getString(2),
                                    Integer.parseInt(cursor.getString(3)),
                                    cursor.getString(4),
                                    TicketAttachment(
                                            cursor.getString(5),
                                            null,
                                            cursor.getString(7),
                                            cursor.getString(6)
                                    ),
                                    cursor.getString(8),
                                    Timestamp(iso8601Format.parse(cursor.getString(9)).time),
                                    Integer.parseInt(cursor.getString(10))
                            )
                            messageList.add(message)
                        } catch (e: Exception) {
                            if (!emitter.isDisposed) emitter.onError(Throwable(e))
                            e.printStackTrace()
                        }

                    } while (cursor.moveToNext())
                }
                cursor.close()
                emitter.onSuccess(messageList)
            } catch (e: Exception) {
                emitter.onError(Throwable(e))
                e.printStackTrace()
            } finally {
                try {
                    database.closeDatabase()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Newest size messages of the ticket, as an Observable that emits the list once through
     * onNext; no onComplete call follows. Unlike the Single readers, a row that fails to parse is
     * only printed and left out of the list.
     */
    fun getMessagesList(ticketId: Int, size: Int): Observable<List<TicketMessage>> {

        val sql = "SELECT * FROM $TABLE_NAME WHERE $COLUMN_TICKET_ID = $ticketId ORDER BY $COLUMN_DATE_CREATED DESC LIMIT $size"

        return Observable.create { emitter ->
            val messageList = mutableListOf<TicketMessage>()
            val db = database.openDatabase()

            try {
                val cursor = db.rawQuery(sql, null)

                if (cursor.moveToFirst()) {
                    do {
                        try {
                            val message = TicketMessage(
                                    Integer.parseInt(cursor.getString(1)),
                                    cursor.getString(2),
                                    Integer.parseInt(cursor.getString(3)),
                                    cursor.getString(4),
                                    TicketAttachment(
                                            cursor.getString(5),
                                            null,
                                            cursor.getString(7),
                                            cursor.getString(6)
                                    ),
                                    cursor.getString(8),
                                    Timestamp(iso8601Format.parse(cursor.getString(9)).time),
                                    Integer.parseInt(cursor.getString(10))
                            )
                            messageList.add(message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } while (cursor.moveToNext())
                }
                cursor.close()
                emitter.onNext(messageList)
            } catch (e: Exception) {
                emitter.onError(Throwable(e))
                e.printStackTrace()
            } finally {
                try {
                    database.closeDatabase()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The SQL string is built inside create, so it is rebuilt for each subscription. FAILED rows
     * are skipped so an unsent local message does not move the last-synced point.
     */
    fun getLastSyncDateByTicketId(tixId: Int): Observable<Timestamp> {

        return Observable.create { emitter ->
            val sql = "SELECT $COLUMN_DATE_CREATED FROM $TABLE_NAME WHERE $COLUMN_TICKET_ID = $tixId AND $COLUMN_SEND_STATUS != 'FAILED' ORDER BY $COLUMN_DATE_CREATED DESC LIMIT 1"
            // Stays null when the ticket has no non-FAILED rows, which selects the fallback below.
            var timestamp: Timestamp? = null
            val db = database.openDatabase()

            try {
                val cursor = db.rawQuery(sql, null)

                // LIMIT 1 means this loop runs at most once.
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            timestamp = Timestamp(iso8601Format.parse(cursor.getString(0)).time)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            // onError disposes the emitter, so the onNext calls below are then
                            // dropped.
                            emitter.onError(e)
                        }

                    } while (cursor.moveToNext())
                }
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            } finally {
                try {
                    database.closeDatabase()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // With no row, the emitter gets AppConstant.IMPOSSIBLE_PAST_DATE as a Timestamp, so a
            // ticket with no synced messages still yields one value.
            timestamp?.let {
                emitter.onNext(it)
            } ?: emitter.onNext(Timestamp(AppConstant.IMPOSSIBLE_PAST_DATE.time))
        }
    }

    /**
     * Runs the same query as getLastSyncDateByTicketId, but synchronously at call time, and
     * delivers the result through LiveData. Errors are only printed and lead to the same
     * impossible-past fallback.
     */
    fun getLastSyncDateByTicketIdV2(tixId: Int): MutableLiveData<Timestamp> {

        val data = MutableLiveData<Timestamp>()
        val sql = "SELECT $COLUMN_DATE_CREATED FROM $TABLE_NAME WHERE $COLUMN_TICKET_ID = $tixId AND $COLUMN_SEND_STATUS != 'FAILED' ORDER BY $COLUMN_DATE_CREATED DESC LIMIT 1"
        var timestamp: Timestamp? = null
        val db = database.openDatabase()

        try {
            val cursor = db.rawQuery(sql, null)

            if (cursor.moveToFirst()) {
                do {
                    try {
                        timestamp = Timestamp(iso8601Format.parse(cursor.getString(0)).time)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                database.closeDatabase()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        timestamp?.let {
            // postValue hands the value to the main thread, so observers see it only after this
            // method has returned the LiveData.
            data.postValue(it)
        } ?: data.postValue(Timestamp(AppConstant.IMPOSSIBLE_PAST_DATE.time))

        return data
    }

    /**
     * Deletes FAILED rows whose date_created equals Datetime of msgDate's string form; non-FAILED
     * rows with the same time are kept. A null msgDate becomes the text 'null', for which Datetime
     * returns NULL, so nothing matches and the method still returns true.
     */
    fun deleteFailedMessageByDate(msgDate: Timestamp?): Boolean {

        val db = database.openDatabase()
        val sql = "DELETE FROM $TABLE_NAME WHERE $COLUMN_DATE_CREATED = Datetime('$msgDate') AND $COLUMN_SEND_STATUS = 'FAILED'"
        val statement = db.compileStatement(sql)

        try {
            db.beginTransactionNonExclusive()
            statement.execute()
            db.setTransactionSuccessful()
            db.endTransaction()
        } catch (e: Exception) {
            e.printStackTrace()
            if (db.inTransaction()) db.endTransaction()
            return false
        } finally {
            database.closeDatabase()
        }
        return true
    }

}
