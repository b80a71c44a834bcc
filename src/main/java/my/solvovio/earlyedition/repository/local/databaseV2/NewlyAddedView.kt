/*
 * Names a view and its columns as constants. Several names differ from the event table's. For
 * example, the id here is event_ID rather than _id, so queries on the view need these constants.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

object NewlyAddedView {

    val VIEW_NAME = "NewlyAddedView"
    val COLUMN_ID = "event_ID"
    val COLUMN_TITLE = "event_title"
    val COLUMN_CATEGORY = "category"
    val COLUMN_MODULE_CODE = "moduleCode"
    val COLUMN_DATE_CREATED = "event_date_created"
    val COLUMN_START_DATE = "event_start_date"
    val COLUMN_END_DATE = "event_end_date"
    val COLUMN_POST_STATUS = "event_status"
    val COLUMN_POSTED_BY = "event_posted_by"
    val COLUMN_ALREADY_READ = "event_already_read"
    val COLUMN_DATE_MODIFIED = "event_date_modified"
    val COLUMN_STATUS = "myClaim_claim_status"
    val COLUMN_TOTAL = "myClaim_total_claim"
    val COLUMN_ACCOUNT = "account"
}
