/*
 * Defines the travel-claim table name and its column names as plain strings. They are ordinary
 * vals rather than const, so each read goes through a getter. The names group into claim amounts
 * and allowances, travel dates, the people and payment references behind each claim, and read,
 * date and status flags.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

object EclaimTravelTable {
    val TABLE_NAME = "EclaimTravel"
    /**
     * Named _id, the column name that Android's CursorAdapter requires.
     */
    val COLUMN_ID = "_id"
    val COLUMN_CLAIM_ID = "claimId"
    val COLUMN_DESCRIPTION = "claimDescription"
    val COLUMN_ACCOUNT = "account"
    val COLUMN_CLAIM_MONTH = "claimMonth"
    val COLUMN_TOTAL_CLAIM = "totalClaim"
    val COLUMN_MILEAGE_ALLOWANCE = "mileageAllowance"
    val COLUMN_MEAL_ALLOWANCE = "mealAllowance"
    val COLUMN_LODGING_ALLOWANCE = "lodgingAllowance"
    val COLUMN_DAILY_ALLOWANCE = "dailyAllowance"
    val COLUMN_AMOUNT_WITH_RECEIPT = "amountWithReceipt"
    val COLUMN_AMOUNT_WITHOUT_RECEIPT = "amountWithoutReceipt"
    val COLUMN_TRAVEL_START_DATE = "travelStartDate"
    val COLUMN_TRAVEL_END_DATE = "travelEndDate"

    val COLUMN_CHECKED_BY = "checkedBy"
    val COLUMN_VERIFIED_BY = "verifiedBy"
    val COLUMN_PAYMENT_ID = "paymentId"
    val COLUMN_VOUCHER_ID = "voucherId"

    val COLUMN_ALREADY_READ = "alreadyRead"
    val COLUMN_DATE_CREATED = "dateCreated"
    val COLUMN_DATE_MODIFIED = "dateModified"
    val COLUMN_CLAIM_STATUS = "claimStatus"
    val COLUMN_POST_STATUS = "postStatus"
}
