/*
 * Holds the table and column names that StudentFinanceRepo uses to build its SQL; the table is
 * named StudentDebt, not after the object.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

object StudentFinanceTable {
    val TABLE_NAME = "StudentDebt"

    val COLUMN_ID = "_id"
    val COLUMN_SERVER_ID = "serverId"
    val COLUMN_AMOUNT = "amount"
    val COLUMN_DETAIL = "details"
    val COLUMN_MATRIC_NO = "matricNo"
    val COLUMN_TRANSACTION_DATE = "transactionDate"
    val COLUMN_TYPE = "type"
    val COLUMN_CATEGORY = "category"
    val COLUMN_SYNC_DATE = "syncDate"
    val COLUMN_MODULE_CODE = "moduleCode"
}
