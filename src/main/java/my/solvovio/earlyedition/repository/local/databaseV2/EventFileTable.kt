/*
 * Holds the table and column names for event file rows, which EventFileRepo uses to build its SQL.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

object EventFileTable {
    val TABLE_NAME = "EventFile"
    val COLUMN_ID = "_id"
    val COLUMN_EVENT = "Event"
    val COLUMN_FILE_TITLE = "fileTitle"
    val COLUMN_FILE_TYPE = "fileType"
    val COLUMN_FILE_URL = "fileUrl"
    val COLUMN_DATE_CREATED = "dateCreated"
}
