/*
 * Shows the activity's user-action status view with the message from a stream status DTO.
 */
package my.solvovio.earlyedition.view.conversation

import android.view.View
import my.solvovio.earlyedition.dto.conversation.StreamStatusDto

internal fun showStreamStatus(
    activity: ConversationActivity,
    streamStatusDto: StreamStatusDto
) = activity.txtUserActionStatus.apply {
    visibility = View.VISIBLE
    // A null message shows as empty text rather than the word "null".
    text = streamStatusDto.message ?: ""
}
