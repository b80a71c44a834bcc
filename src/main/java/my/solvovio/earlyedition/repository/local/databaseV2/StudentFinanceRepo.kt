/*
 * Replaces the whole local student finance table with a given list in one transaction, and
 * supplies the SQL to create and drop that table. saveStudentFinanceDetail opens the database
 * through the shared DatabaseManager. It deletes every row, inserts one row per item with compiled
 * statements, and closes the statements and the database in finally. The CREATE and DROP strings
 * are only returned, so the caller must execute them, and createTable must have run before a save.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.util.Log

import java.sql.Timestamp
import java.text.DateFormat
import java.util.Date
import java.util.Locale

import my.solvovio.earlyedition.dto.StudentFinance
import my.solvovio.earlyedition.util.AppConstant

object StudentFinanceRepo {
    private var databaseManager = DatabaseManager.getInstance()
    /**
     * Formats both the transaction date and the sync date. Because it is an internal var, code in
     * the same module can replace it, and every later save then uses the new format.
     */
    internal var iso8601Format: DateFormat = AppConstant.DATE_FORMATTER

    fun saveStudentFinanceDetail(studentFinanceList: List<StudentFinance>): Boolean {
        var success = false
        val db = databaseManager.openDatabase()
        val currDate = Date()
        // One timestamp is taken per call, so every row written in the same save gets the same
        // sync date.
        val syncDate = Timestamp(currDate.time)

        val sqlColumn =
            StudentFinanceTable.COLUMN_SERVER_ID + ", " +
                StudentFinanceTable.COLUMN_AMOUNT + ", " +
                StudentFinanceTable.COLUMN_DETAIL + ", " +
                StudentFinanceTable.COLUMN_MATRIC_NO + ", " +
                StudentFinanceTable.COLUMN_TRANSACTION_DATE + ", " +
                StudentFinanceTable.COLUMN_TYPE + ", " +
                StudentFinanceTable.COLUMN_CATEGORY + ", " +
                StudentFinanceTable.COLUMN_SYNC_DATE + ", " +
                StudentFinanceTable.COLUMN_MODULE_CODE

        val insertSQL = "INSERT INTO " + StudentFinanceTable.TABLE_NAME + " (" +
            sqlColumn +
            ") VALUES (?,?,?,?,?,?,?,?,?);"

        val deleteSQL = "DELETE FROM " + StudentFinanceTable.TABLE_NAME

        val insertStatement = db.compileStatement(insertSQL)
        val deleteTableStatement = db.compileStatement(deleteSQL)
        try {
            // The delete and the inserts share this transaction. If any step throws, the catch
            // ends it without setTransactionSuccessful, so the old rows stay and the method
            // returns false. An empty list still commits, leaving the table empty and returning
            // true.
            db.beginTransactionNonExclusive()
            deleteTableStatement.clearBindings()
            deleteTableStatement.execute()

            for (s in studentFinanceList) {
                // Amount is stored in cents: format to two decimals and drop the point
                val formattedAmount = String.format(Locale.US, "%.2f", s.amount)
                // For example, 12.5 formats to "12.50" and parses to 1250, and -3.1 becomes -310.
                // If the cent value is beyond the Int range, parseInt throws, which aborts the
                // whole save.
                val amount = Integer.parseInt(formattedAmount.replace(".", ""))

                insertStatement.clearBindings()
                insertStatement.bindString(1, s.serverId)
                insertStatement.bindLong(2, amount.toLong())
                insertStatement.bindString(3, s.details)
                insertStatement.bindString(4, s.matricNo)
                insertStatement.bindString(5, iso8601Format.format(s.transactionDate))
                insertStatement.bindString(6, s.type)
                // Category, and module code below, both get this fixed text rather than a value
                // taken from the item.
                insertStatement.bindString(7, "StudentFinance")
                insertStatement.bindString(8, iso8601Format.format(syncDate))
                insertStatement.bindString(9, "StudentFinance")
                insertStatement.execute()
            }

            db.setTransactionSuccessful()
            db.endTransaction()
            success = true

        } catch (e: Exception) {
            if (db.inTransaction()) {
                db.endTransaction()
            }
        } finally {
            insertStatement.close()
            deleteTableStatement.close()
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error Dbase", e.toString())
            }

        }
        return success
    }

    fun createTable(): String {
        return "CREATE TABLE IF NOT EXISTS " + StudentFinanceTable.TABLE_NAME + "(" +
            StudentFinanceTable.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            StudentFinanceTable.COLUMN_SERVER_ID + " TEXT, " +
            StudentFinanceTable.COLUMN_AMOUNT + " TEXT, " +
            StudentFinanceTable.COLUMN_DETAIL + " TEXT, " +
            StudentFinanceTable.COLUMN_MATRIC_NO + " TEXT, " +
            StudentFinanceTable.COLUMN_TRANSACTION_DATE + " DATETIME NOT NULL, " +
            StudentFinanceTable.COLUMN_TYPE + " TEXT, " +
            StudentFinanceTable.COLUMN_CATEGORY + " TEXT, " +
            StudentFinanceTable.COLUMN_SYNC_DATE + " DATETIME NOT NULL, " +
            StudentFinanceTable.COLUMN_MODULE_CODE + " TEXT);"
    }

    fun dropTable(): String {
        return "DROP TABLE IF EXISTS " + StudentFinanceTable.TABLE_NAME
    }
}
