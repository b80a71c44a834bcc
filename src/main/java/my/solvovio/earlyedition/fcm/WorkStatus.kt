/*
 * Lists states for tracking the processing and delivery of work.
 */
package my.solvovio.earlyedition.fcm

enum class WorkStatus {
    PROCESSING, COMPLETED, FAILED, SENT, SENDING, VIEWED, SERVER_PARTIAL
}
