/*
 * Stores chat messages in a local SQLite table through the shared DatabaseManager and reads them
 * back by topic for syncing and paging. Each method opens the database through the manager's
 * reference count and releases it in a finally block, so calls can overlap without one closing the
 * connection under another. Dates are written as text with iso8601Format and parsed back with the
 * same formatter, so writes and reads must agree on that format. Inserts bind twelve columns,
 * leaving the local _id to the table, and reads by cursor index depend on the column order in
 * createTable.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import io.reactivex.Observable
import io.reactivex.Single
import java.sql.Timestamp
import my.solvovio.earlyedition.dto.conversation.ConversationAttachmentDto
import my.solvovio.earlyedition.dto.conversation.MessageDto
import my.solvovio.earlyedition.util.AppConstant

object ConversationLocalRepo{

    /**
     * Shared formatter both for writing send_time and for parsing it back; changing it can leave
     * rows written in the old layout unparseable by the reads below.
     */
    internal var iso8601Format = AppConstant.DATE_FORMATTER
    /**
     * Resolved when this object is first touched, so DatabaseManager.initializeInstance must
     * already have run or getInstance throws IllegalStateException.
     */
    private val database = DatabaseManager.getInstance()

    val TABLE_NAME = "conversation_table"
    val COLUMN_ID = "_id"
    val COLUMN_SVR_ID = "server_id"
    val COLUMN_MSG = "message"
    val COLUMN_TOPIC_CODE = "topic_code"
    val COLUMN_ATTACHMENT_TYPE = "attachment_type"
    val COLUMN_ATTACHMENT_URL = "attachment_url"
    val COLUMN_ATTACHMENT_NAME = "attachment_name"
    val COLUMN_AUTHOR_USERNAME = "author_username"
    val COLUMN_AUTHOR_ALIAS = "author_alias"
    val COLUMN_SENT_TIME = "send_time"
    val COLUMN_SEND_STATUS = "send_status"
    val COLUMN_MSG_TYPE = "message_type"
    val COLUMN_SENDER_TYPE = "sender_type"

    /**
     * server_id is UNIQUE, so inserting a message whose server id is already stored fails with a
     * constraint error; _id is assigned by SQLite and never bound by the inserts.
     */
    fun createTable(): String {
        return "CREATE TABLE IF NOT EXISTS " +
                "$TABLE_NAME (" +
                "$COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "$COLUMN_SVR_ID INTEGER UNIQUE," +
                "$COLUMN_TOPIC_CODE TEXT," +
                "$COLUMN_MSG_TYPE TEXT," +
                "$COLUMN_AUTHOR_ALIAS TEXT," +
                "$COLUMN_AUTHOR_USERNAME TEXT," +
                "$COLUMN_MSG TEXT," +
                "$COLUMN_ATTACHMENT_TYPE TEXT," +
                "$COLUMN_ATTACHMENT_URL TEXT," +
                "$COLUMN_ATTACHMENT_NAME TEXT," +
                "$COLUMN_SENT_TIME DATETIME NOT NULL," +
                "$COLUMN_SEND_STATUS INTEGER," +
                "$COLUMN_SENDER_TYPE INTEGER" +
                ");"
    }

    fun dropTable(): String{
        return "DROP TABLE IF EXISTS $TABLE_NAME"
    }

    /**
     * The database is opened and the statement compiled as soon as this is called, while binding
     * and executing happen only when the Single is subscribed; the finally block closes the
     * statement and releases one open count. Null text fields are stored as empty strings.
     */
    fun saveSingleMessage(messageDto: MessageDto): Single<Boolean> {
        val db = database.openDatabase()
        val colList = "$COLUMN_SVR_ID, " +
                "$COLUMN_TOPIC_CODE, " +
                "$COLUMN_MSG_TYPE, " +
                "$COLUMN_AUTHOR_ALIAS, " +
                "$COLUMN_AUTHOR_USERNAME, " +
                "$COLUMN_MSG, " +
                "$COLUMN_ATTACHMENT_TYPE, " +
                "$COLUMN_ATTACHMENT_URL, " +
                "$COLUMN_ATTACHMENT_NAME, " +
                "$COLUMN_SENT_TIME, " +
                "$COLUMN_SEND_STATUS, " +
                COLUMN_SENDER_TYPE
        val statement = db.compileStatement("INSERT INTO $TABLE_NAME ($colList) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);")

        return Single.create{ emitter ->
            try {
                db.beginTransaction()

                statement.clearBindings()
                statement.bindLong(1, messageDto.id.toLong())
                statement.bindString(2, messageDto.topicCode ?: "")
                statement.bindString(3, messageDto.type ?: "")
                statement.bindString(4, messageDto.authorAlias ?: "")
                statement.bindString(5, messageDto.authorUsername ?: "")
                statement.bindString(6, messageDto.message ?: "")
                statement.bindString(7, messageDto.attachment?.fileType ?: "")
                statement.bindString(8, messageDto.attachment?.url ?: "")
                statement.bindString(9, messageDto.attachment?.fileName ?: "")
                statement.bindString(10, iso8601Format.format(messageDto.sentTime))
                statement.bindLong(11, messageDto.sendStatus.toLong())
                // A null senderType throws here, so nothing is committed and the error reaches the
                // subscriber through onError.
                statement.bindLong(12, messageDto.senderType!!.toLong())
                statement.execute()
                db.setTransactionSuccessful()
                db.endTransaction()
                emitter.onSuccess(true)
            }
            catch (ex: Exception){
                ex.printStackTrace()
                // Ending a transaction without setTransactionSuccessful rolls it back; the
                // inTransaction check skips endTransaction when the transaction never began or
                // already ended.
                if (db.inTransaction()) db.endTransaction()
                emitter.onError(Throwable(ex))
            }
            finally {
                statement.close()
                try { database.closeDatabase() }
                catch (ex: Exception){ ex.printStackTrace() }
            }
        }
    }

    fun deleteMessage(message: String){

    }

    fun deleteMessageById(message: String){

    }

    fun updateMessageStatus(){

    }

    /**
     * Runs synchronously and reuses one compiled statement for every row inside a single
     * transaction, so either all rows are stored and true is returned, or the first failure, such
     * as a duplicate server_id, rolls back every row and returns false. An empty list commits
     * nothing and returns true.
     */
    fun saveMessages(messageList: List<MessageDto>): Boolean {
        val db = database.openDatabase()
        val colList = "$COLUMN_SVR_ID, " +
                "$COLUMN_TOPIC_CODE, " +
                "$COLUMN_MSG_TYPE, " +
                "$COLUMN_AUTHOR_ALIAS, " +
                "$COLUMN_AUTHOR_USERNAME, " +
                "$COLUMN_MSG, " +
                "$COLUMN_ATTACHMENT_TYPE, " +
                "$COLUMN_ATTACHMENT_URL, " +
                "$COLUMN_ATTACHMENT_NAME, " +
                "$COLUMN_SENT_TIME, " +
                "$COLUMN_SEND_STATUS, " +
                COLUMN_SENDER_TYPE
        val statement = db.compileStatement("INSERT INTO $TABLE_NAME ($colList) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);")

        try {
            db.beginTransaction()

            messageList.forEach {
                // Clears the previous row's values before this row's are bound.
                statement.clearBindings()
                statement.bindLong(1, it.id.toLong())
                statement.bindString(2, it.topicCode ?: "")
                statement.bindString(3, it.type ?: "")
                statement.bindString(4, it.authorAlias ?: "")
                statement.bindString(5, it.authorUsername ?: "")
                statement.bindString(6, it.message ?: "")
                statement.bindString(7, it.attachment?.fileType ?: "")
                statement.bindString(8, it.attachment?.url ?: "")
                statement.bindString(9, it.attachment?.fileName ?: "")
                statement.bindString(10, iso8601Format.format(it.sentTime))
                statement.bindLong(11, it.sendStatus.toLong())
                statement.bindLong(12, it.senderType!!.toLong())
                statement.execute()
            }
            db.setTransactionSuccessful()
            db.endTransaction()
        }
        catch (ex: Exception){
            ex.printStackTrace()
            if (db.inTransaction()) db.endTransaction()
            return false
        }
        finally {
            statement.close()
            try { database.closeDatabase() }
            catch (ex: Exception){ ex.printStackTrace() }
        }
        return true
    }

    fun getMessagesByTopicCode(topicCode: String){

    }

    /**
     * Returns the latest send_time among rows with send_status 1 as epoch milliseconds, or null if
     * the query or parse fails. MAX on a text column compares strings, so it picks the newest time
     * only when the stored layout sorts chronologically as text.
     */
    suspend fun getLastSentMessageDate(): Long?{
        val selectQuery = "SELECT MAX($COLUMN_SENT_TIME) as $COLUMN_SENT_TIME FROM $TABLE_NAME WHERE $COLUMN_SEND_STATUS = 1"
        val db = database.openDatabase()
        var tempDate: Long? = null

        try {
            val cursor = db.rawQuery(selectQuery, null)

            try {
                // The aggregate always yields one row; when no row has send_status 1 its value is
                // NULL, and tempDate is set only if that value parses.
                if (cursor.moveToFirst()) {
                    do {
                        tempDate = iso8601Format.parse(cursor.getString(0)).time
                    } while (cursor.moveToNext())
                }
            }
            finally {
                cursor.close()
            }
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
        finally {
            try { database.closeDatabase() }
            catch (ex: Exception){ ex.printStackTrace() }
        }

        return tempDate
    }

    /**
     * On subscription, emits the newest send_time stored for the topic, or IMPOSSIBLE_PAST_DATE
     * when the topic has no rows, so callers get a lower bound instead of nothing.
     */
    fun getLastMessageSentDateByTopicCode(topicCode: String) = Observable.create<Timestamp>{ emitter ->
        val selectQuery = "SELECT $COLUMN_SENT_TIME " +
                "FROM $TABLE_NAME " +
                "WHERE $COLUMN_TOPIC_CODE = ? " +
                "ORDER BY $COLUMN_SENT_TIME DESC LIMIT 1"
        val db = database.openDatabase()
        var tempDate: Timestamp? = null

        try {
            // The topic code is passed as a bound argument rather than spliced into the SQL.
            val cursor = db.rawQuery(selectQuery, arrayOf(topicCode))
            if (cursor.moveToFirst()) {
                do {
                    try{
                        tempDate = Timestamp(iso8601Format.parse(cursor.getString(0)).time)
                    }
                    catch (ex: Exception){
                        emitter.onError(ex)
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        catch (ex: Exception){
            emitter.onError(ex)
            ex.printStackTrace()
        }
        finally {
            try { database.closeDatabase() }
            catch (ex: Exception){ ex.printStackTrace() }
        }

        if (tempDate != null) {
            emitter.onNext(tempDate!!)
        } else {
            // getMessagesByLastDate falls back to the same constant when given a null date.
            emitter.onNext(Timestamp(AppConstant.IMPOSSIBLE_PAST_DATE.time))
        }
    }

    /**
     * Returns up to 20 messages of one topic sent strictly before lastDate, newest first, for
     * paging backwards: passing the oldest sent time of the current page fetches the next older
     * page. A null lastDate is replaced by IMPOSSIBLE_PAST_DATE.
     */
    fun getMessagesByLastDate(topicCode: String, lastDate: Timestamp?): Single<List<MessageDto>> {
        val tempLastDate = lastDate
            ?: AppConstant.IMPOSSIBLE_PAST_DATE
        val tempLastDateString = iso8601Format.format(tempLastDate)
        // Datetime() normalizes the bound date to SQLite's 'YYYY-MM-DD HH:MM:SS' text, or yields
        // NULL if it cannot parse it, in which case the comparison matches no rows; the comparison
        // with stored send_time is textual.
        val selectQuery = "SELECT * FROM $TABLE_NAME WHERE $COLUMN_TOPIC_CODE = ? AND $COLUMN_SENT_TIME < Datetime('$tempLastDateString') ORDER BY $COLUMN_SENT_TIME DESC LIMIT 20"

        return Single.create{ emitter ->
            val tempMsgList = ArrayList<MessageDto>()
            val db = database.openDatabase()

            try {
                val cursor = db.rawQuery(selectQuery, arrayOf(topicCode))
                if(cursor.moveToFirst()){
                    do {
                        try {
                            // Indexes follow createTable's column order: 0 is the local _id and is
                            // skipped, 1 server_id, 2 topic_code, 3 message_type, 4 author_alias,
                            // 5 author_username, 6 message, 7 to 9 attachment type, url and name,
                            // 10 send_time, 11 send_status, 12 sender_type. Inserting a column
                            // anywhere but the end of createTable shifts them.
                            val messageDto = MessageDto(
                                cursor.getString(1).toInt(),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getString(5),
                                cursor.getString(6),
                                ConversationAttachmentDto(
                                    cursor.getString(7),
                                    cursor.getString(8),
                                    cursor.getString(9),
                                    cursor.getString(9)),
                                Timestamp(iso8601Format.parse(cursor.getString(10)).time),
                                cursor.getString(11).toInt(),
                                cursor.getString(12).toInt(),
                                null
                                )
                            tempMsgList.add(messageDto)
                        }
                        catch (ex: Exception){
                            ex.printStackTrace()
                            emitter.onError(Throwable(ex))
                        }
                    } while (cursor.moveToNext())
                }
                cursor.close()
                // Reached after every row is read; a topic with no matching rows succeeds with an
                // empty list.
                emitter.onSuccess(tempMsgList)
            }
            catch (ex: Exception){
                emitter.onError(Throwable(ex))
            }
            finally {
                try { database.closeDatabase() }
                catch (ex: Exception){ ex.printStackTrace() }
            }
        }
    }

    fun getUnSendMessageCount(){

    }

    fun insertMessage(message: String){

    }

    fun insertMessages(mList: List<String>){

    }

    fun updateAllSendingMessage(){

    }
}
