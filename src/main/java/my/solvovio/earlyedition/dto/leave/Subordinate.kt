/*
 * Holds a subordinate's name, availability and leave dates as text.
 */
package my.solvovio.earlyedition.dto.leave

data class Subordinate (
        var name: String?,
        var availability: String?,
        var leaveStartDate : String?,
        var leaveEndDate : String?
)
