/*
 * The three states of a Resource: loaded, failed or still loading.
 */
package my.solvovio.earlyedition.util.conversation

enum class Status { SUCCESS, ERROR, LOADING }
