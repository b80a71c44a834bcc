/*
 * Holds a single conversation type code, which defaults to zero.
 */
package my.solvovio.earlyedition.dto.helpdesk

data class SupportConversation(var type: Int = 0)
