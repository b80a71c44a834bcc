/*
 * Reads the stored parameters that belong to one subscription code, and supplies the SQL to create
 * and drop their table. The lookup opens the database through the shared DatabaseManager, binds
 * the code as a query argument and maps each row by column index. It closes the database in
 * finally. Failures are logged and yield an empty or partial list rather than an exception.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.database.Cursor
import android.util.Log

import java.util.ArrayList

import my.solvovio.earlyedition.dto.SubscriptionParam

object SubscriptionParamRepo {
    private var databaseManager = DatabaseManager.getInstance()

    fun getSubscriptionParamList(subCode: String): List<SubscriptionParam> {
        val subscriptionParamList = ArrayList<SubscriptionParam>()
        // The query takes its table and column names from SubscriptionParamTable in the database
        // package, not from the nested object below, so changing the nested names leaves this
        // query unchanged.
        val SQL = "SELECT * FROM " + my.solvovio.earlyedition.repository.local.database.SubscriptionParamTable.TABLE_NAME +
            " WHERE " + my.solvovio.earlyedition.repository.local.database.SubscriptionParamTable.COLUMN_SUBSCRIPTION_CODE + " = ?;"

        val db = databaseManager.openDatabase()
        try {
            // Passing subCode as a bound argument lets it hold any text without changing the SQL.
            val cursor: Cursor = db.rawQuery(SQL, arrayOf(subCode))
            if (cursor.moveToFirst()) {
                do {
                    try {
                        val s = SubscriptionParam()
                        // The indexes match the column order in this file's createTable: _id at 0,
                        // then subscription_code, type, platform, name and value at 1 to 5.
                        s.subCode = cursor.getString(1)
                        s.type = cursor.getString(2)
                        s.platform = cursor.getString(3)
                        s.name = cursor.getString(4)
                        s.value = cursor.getString(5)
                        subscriptionParamList.add(s)

                    } catch (e: Exception) {
                        Log.e("Error", "retrieve subparam list", e)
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
        return subscriptionParamList
    }

    fun createTable(): String {
        return "CREATE TABLE IF NOT EXISTS " + SubscriptionParamTable.TABLE_NAME + " (" +
            SubscriptionParamTable.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            SubscriptionParamTable.COLUMN_SUBSCRIPTION_CODE + " TEXT, " +
            SubscriptionParamTable.COLUMN_TYPE + " TEXT, " +
            SubscriptionParamTable.COLUMN_PLATFORM + " TEXT, " +
            SubscriptionParamTable.COLUMN_NAME + " TEXT, " +
            SubscriptionParamTable.COLUMN_VALUE + " TEXT);"
    }

    fun dropTable(): String {
        return "DROP TABLE IF EXISTS " + SubscriptionParamTable.TABLE_NAME
    }

    object SubscriptionParamTable {
        val TABLE_NAME = "SubscriptionParam"
        val COLUMN_ID = "_id"
        val COLUMN_SUBSCRIPTION_CODE = "subscription_code"
        val COLUMN_TYPE = "type"
        val COLUMN_PLATFORM = "platform"
        val COLUMN_NAME = "name"
        val COLUMN_VALUE = "value"
    }
}
