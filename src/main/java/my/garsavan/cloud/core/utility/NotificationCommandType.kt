/*
 * Pairs each notification command with its string code; codes are numeric except RESYNC, and no
 * entry uses "5".
 */
package my.garsavan.cloud.core.utility

enum class NotificationCommandType(var value: String) {
    FETCH_ALL_NEW_DATA("1"),
    FETCH_SINGLE("2"),
    FETCH_CONTENT_ONLY("3"),
    RESET_DATA("4"),
    RESYNC("RESYNC"),
    UPDATE_APP("6"),
    DELETE_SINGLE("7"),
    CHECK_ALIVE("8"),
    NO_FETCH("9");
}
