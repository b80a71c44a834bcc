/*
 * Hides the activity's user-action status text by setting it to GONE, so it takes no layout space.
 */
package my.solvovio.earlyedition.view.conversation

import android.view.View

internal fun hideStreamStatus(
    activity: ConversationActivity
) = activity.txtUserActionStatus.apply {
    visibility = View.GONE
}
