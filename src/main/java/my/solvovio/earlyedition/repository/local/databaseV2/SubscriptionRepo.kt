/*
 * Keeps Subscription records in a SQLite table and reads them back through the shared
 * DatabaseManager. Each method pairs openDatabase with closeDatabase in its finally block.
 * saveSubscriptionList empties both the subscription table and SubscriptionParamRepo's param
 * table, then refills them inside one transaction using precompiled statements.
 * getSubscriptionList reads columns by position, so it relies on the column order that createTable
 * declares. createTable and dropTable only build SQL text for a caller to execute.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.database.Cursor
import android.util.Log
import my.solvovio.earlyedition.dto.Subscription
import my.solvovio.earlyedition.dto.SubscriptionParam
import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionParamRepo.SubscriptionParamTable

object SubscriptionRepo {
    /**
     * Fetched once when the object is first used; every method below goes through it, opening the
     * database at the start and closing it in finally.
     */
    private var databaseManager: DatabaseManager = DatabaseManager.getInstance()

    // Replaces all stored subscriptions and their params with the given list in one transaction
    fun saveSubscriptionList(subList: List<Subscription>): Boolean {
        val db = databaseManager.openDatabase()

        // This order fixes the bind positions 1 to 14 used below. It must list exactly as many
        // columns as the statement has placeholders.
        val subCols = SubscriptionTable.COLUMN_CODE+", "+SubscriptionTable.COLUMN_MODULE+
                ", "+SubscriptionTable.COLUMN_SUBSCRIBABLE_TYPE+", "+SubscriptionTable.COLUMN_PARENT_CODE+
                ", "+SubscriptionTable.COLUMN_HIDE_STATUS+", "+SubscriptionTable.COLUMN_TILE_IMAGE_URL+
                ", "+SubscriptionTable.COLUMN_TILE_IMAGE_NAME+", "+ SubscriptionTable.COLUMN_ICON_URL+
                ", "+SubscriptionTable.COLUMN_ICON_NAME+", "+SubscriptionTable.COLUMN_SEGUE_IDENTIFIER+
                ", "+SubscriptionTable.COLUMN_DETAIL_ACTIVITY+", "+SubscriptionTable.COLUMN_ACTIVE_STATUS+
                ", "+SubscriptionTable.COLUMN_NOTIFY_STATUS+", "+SubscriptionTable.COLUMN_ORDERING

        val subParamCols = SubscriptionParamTable.COLUMN_SUBSCRIPTION_CODE+", "+SubscriptionParamTable.COLUMN_TYPE+
                ", "+SubscriptionParamTable.COLUMN_PLATFORM+", "+SubscriptionParamTable.COLUMN_NAME+", "+SubscriptionParamTable.COLUMN_VALUE

        // Fourteen placeholders for fourteen columns; _id is left out so AUTOINCREMENT assigns it.
        val sql = "INSERT INTO ${SubscriptionTable.TABLE_NAME} ($subCols) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);"
        val sqlParam = "INSERT INTO ${SubscriptionParamTable.TABLE_NAME} ($subParamCols) VALUES (?,?,?,?,?);"

        // Neither delete has a WHERE clause, so every row in both tables is removed, including
        // params of subscriptions absent from subList.
        val sqlDeleteSub = "DELETE FROM ${SubscriptionTable.TABLE_NAME}"
        val sqlDeleteParam = "DELETE FROM ${SubscriptionParamTable.TABLE_NAME}"

        // Each statement is compiled once and rebound for every row rather than recompiled per
        // subscription.
        val statement = db.compileStatement(sql)
        val paramStatement = db.compileStatement(sqlParam)
        val deleteStatement = db.compileStatement(sqlDeleteSub)
        val deleteParamStatement = db.compileStatement(sqlDeleteParam)

        try {
            // The deletes and inserts share one transaction. If anything throws before
            // setTransactionSuccessful, endTransaction rolls everything back and the previously
            // stored rows remain.
            db.beginTransactionNonExclusive()

            deleteStatement.clearBindings()
            deleteStatement.execute()
            deleteParamStatement.clearBindings()
            deleteParamStatement.execute()

            // An empty subList leaves both tables empty and the method still returns true.
            for(subscription in subList) {
                statement.clearBindings()
                statement.bindString(1, subscription.code)
                statement.bindString(2, subscription.moduleName)
                statement.bindString(3, subscription.subscribableType)
                // Nullable text fields go through bindNull because Android's bindString rejects a
                // null value.
                if(subscription.parentCode != null) {
                    statement.bindString(4, subscription.parentCode)
                }
                else {
                    statement.bindNull(4)
                }
                // A null hideStatus makes the !! throw. The outer catch then rolls back the whole
                // save and returns false; positions 12 to 14 below behave the same way.
                statement.bindLong(5, subscription.hideStatus!!.toLong())
                if(subscription.tileImageUrl != null) {
                    statement.bindString(6, subscription.tileImageUrl)
                }
                else {
                    statement.bindNull(6)
                }

                if(subscription.tileImageName != null) {
                    statement.bindString(7, subscription.tileImageName)
                }
                else {
                    statement.bindNull(7)
                }

                if(subscription.iconUrl != null) {
                    statement.bindString(8, subscription.iconUrl)
                }
                else {
                    statement.bindNull(8)
                }

                if(subscription.iconName != null) {
                    statement.bindString(9, subscription.iconName)
                }
                else {
                    statement.bindNull(9)
                }

                if(subscription.segueIdentifier != null) {
                    statement.bindString(10, subscription.segueIdentifier)
                }
                else {
                    statement.bindNull(10)
                }

                if(subscription.detailActivity != null) {
                    statement.bindString(11, subscription.detailActivity)
                }
                else {
                    statement.bindNull(11)
                }

                statement.bindLong(12, subscription.activeStatus!!.toLong())
                statement.bindLong(13, subscription.notifyStatus!!.toLong())
                statement.bindLong(14, subscription.defaultOrdering!!.toLong())

                // Errors while writing params are only printed, so the transaction carries on.
                // Params inserted before the failure stay, and the subscription row is still
                // written.
                try {
                    val defaultParamList: List<SubscriptionParam>? = subscription.paramList

                    // A null or empty paramList simply inserts no param rows.
                    if (defaultParamList != null && defaultParamList.size > 0) {
                        for (param in defaultParamList) {
                            paramStatement.clearBindings()
                            // Params are linked to their subscription by its code, not by the
                            // generated _id.
                            paramStatement.bindString(1, subscription.code)
                            if (param.type != null) {
                                paramStatement.bindString(2, param.type)
                            } else {
                                paramStatement.bindNull(2)
                            }

                            if (param.platform != null) {
                                paramStatement.bindString(3, param.platform)
                            }
                            else {
                                paramStatement.bindNull(3)
                            }

                            if (param.name != null) {
                                paramStatement.bindString(4, param.name)
                            }
                            else {
                                paramStatement.bindNull(4)
                            }

                            if (param.value != null) {
                                paramStatement.bindString(5, param.value)
                            }
                            else {
                                paramStatement.bindNull(5)
                            }

                            paramStatement.execute()
                        }
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }

                // The subscription row is inserted after its params. A failure here still rolls
                // back those params together with everything else.
                statement.execute()
            }

            db.setTransactionSuccessful()
            db.endTransaction()

        } catch (e: Exception) {
            // The rollback happens only if the transaction is still open. The false return still
            // lets finally close the statements and the database.
            if (db.inTransaction()) db.endTransaction()
            return false
        } finally {
            // Close failures are only logged and do not change the value already chosen for
            // return.
            try {
                statement.close()
                paramStatement.close()
                deleteStatement.close()
                deleteParamStatement.close()
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }
        }

        return true
    }

    /**
     * Removes every subscription row but leaves the param table untouched. On an exception the
     * delete is rolled back and false is returned.
     */
    fun clearSubscription(): Boolean {
        val db = databaseManager.openDatabase()
        val sql = "DELETE FROM ${SubscriptionTable.TABLE_NAME}"
        val statement = db.compileStatement(sql)

        try {
            db.beginTransactionNonExclusive()
            statement.clearBindings()
            statement.execute()
            db.setTransactionSuccessful()
            db.endTransaction()
        } catch (e: Exception) {
            if (db.inTransaction()) db.endTransaction()
            return false
        } finally {
            try {
                statement.close()
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }
        }

        return true
    }

    /**
     * Returns an empty list when the table is empty or the query fails. Errors are logged, not
     * thrown.
     */
    fun getSubscriptionList(): List<Subscription> {
        val list = ArrayList<Subscription>()
        val sql = "SELECT * FROM ${SubscriptionTable.TABLE_NAME}"

        val db = databaseManager.openDatabase()

        try {
            // SELECT * returns columns in createTable order, with _id at index 0, which is why the
            // reads below start at index 1.
            val cursor: Cursor = db.rawQuery(sql, null)

            if (cursor.moveToFirst()) {
                do {
                    // A row that fails to convert is logged and skipped, and the loop moves on to
                    // the next row.
                    try {
                        val sub = Subscription()
                        sub.code = cursor.getString(1)
                        sub.moduleName = cursor.getString(2)
                        sub.subscribableType = cursor.getString(3)
                        // A NULL column comes back as null from getString, so optional fields that
                        // were stored with bindNull return as null.
                        sub.parentCode = cursor .getString(4)
                        sub.hideStatus = cursor.getInt(5)
                        sub.tileImageUrl = cursor.getString(6)
                        sub.tileImageName = cursor.getString(7)
                        sub.iconUrl = cursor.getString(8)
                        sub.iconName = cursor.getString(9)
                        sub.segueIdentifier = cursor.getString(10)
                        sub.detailActivity = cursor.getString(11)
                        sub.activeStatus = cursor.getInt(12)
                        sub.notifyStatus = cursor.getInt(13)
                        // Column 14 holds default_ordering. paramList is never filled here, so
                        // callers get subscriptions without params.
                        sub.defaultOrdering = cursor.getInt(14)

                        list.add(sub)
                    } catch (e: Exception) {
                        Log.e("Error", "retrieve sub list", e)
                    }
                } while (cursor.moveToNext())
            }

            cursor.close()
        } catch (e: Exception) {
            Log.e("Error Dbase", e.toString())
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }
        }

        return list
    }

    /**
     * Column names shared by the insert, select and DDL builders. COLUMN_ID appears only in
     * createTable.
     */
    object SubscriptionTable {
        val TABLE_NAME = "Subscription"
        val COLUMN_ID = "_id"
        val COLUMN_CODE = "code"
        val COLUMN_MODULE = "module_name"
        val COLUMN_SUBSCRIBABLE_TYPE = "subscribable_type"
        val COLUMN_PARENT_CODE = "parent_code"
        val COLUMN_HIDE_STATUS = "hide_status"
        val COLUMN_TILE_IMAGE_URL = "tile_image_url"
        val COLUMN_TILE_IMAGE_NAME = "tile_image_name"
        val COLUMN_ICON_URL = "icon_url"
        val COLUMN_ICON_NAME = "icon_name"
        val COLUMN_SEGUE_IDENTIFIER = "segue_identifier"
        val COLUMN_DETAIL_ACTIVITY = "detail_activity"
        val COLUMN_ACTIVE_STATUS = "active_status"
        val COLUMN_NOTIFY_STATUS = "notify_status"
        val COLUMN_ORDERING = "default_ordering"
    }

    /**
     * The column order here defines the cursor indices 0 to 14 read in getSubscriptionList;
     * reordering it would shift every read. IF NOT EXISTS makes repeated calls do nothing once the
     * table exists.
     */
    fun createTable(): String {
        return "CREATE TABLE IF NOT EXISTS ${SubscriptionTable.TABLE_NAME} (${SubscriptionTable.COLUMN_ID}" +
                " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "${SubscriptionTable.COLUMN_CODE} TEXT,${SubscriptionTable.COLUMN_MODULE} TEXT," +
                "${SubscriptionTable.COLUMN_SUBSCRIBABLE_TYPE} TEXT,${SubscriptionTable.COLUMN_PARENT_CODE} TEXT,${SubscriptionTable.COLUMN_HIDE_STATUS} INTEGER," +
                "${SubscriptionTable.COLUMN_TILE_IMAGE_URL} TEXT,${SubscriptionTable.COLUMN_TILE_IMAGE_NAME} TEXT," +
                "${SubscriptionTable.COLUMN_ICON_URL} TEXT,${SubscriptionTable.COLUMN_ICON_NAME} TEXT," +
                "${SubscriptionTable.COLUMN_SEGUE_IDENTIFIER} TEXT,${SubscriptionTable.COLUMN_DETAIL_ACTIVITY} TEXT," +
                "${SubscriptionTable.COLUMN_ACTIVE_STATUS} INTEGER,${SubscriptionTable.COLUMN_NOTIFY_STATUS} INTEGER," +
                "${SubscriptionTable.COLUMN_ORDERING} INTEGER" +
                ");"
    }

    /**
     * IF EXISTS means this statement does not fail when the table has not been created.
     */
    fun dropTable(): String {
        return "DROP TABLE IF EXISTS ${SubscriptionTable.TABLE_NAME}"
    }
}
