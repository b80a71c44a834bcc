/*
 * Pairs an alias with a username, and either may be null.
 */
package my.solvovio.earlyedition.model

data class Me(
    val alias: String?,
    val username: String?
)
