package my.solvovio.earlyedition.repository.local.databaseV2

/**
 * Class to store table name and the columns name
 */
object AccountTable{
    /**
     * Each value is the literal SQL identifier for that table or column.
     */
    val TABLE_NAME = "Account"
    val COLUMN_USERNAME = "username"
    val COLUMN_CITIZEN_NO = "citizenNo"
    val COLUMN_NAME = "name"
    val COLUMN_ROLE = "role"
    val COLUMN_REG_ID = "reg_id"
    val COLUMN_LOGIN_STATUS = "login_status"
}
