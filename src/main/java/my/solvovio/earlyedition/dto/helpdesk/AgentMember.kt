/*
 * Declares an empty class with no state, members or JSON mapping.
 */
package my.solvovio.earlyedition.dto.helpdesk

class AgentMember
