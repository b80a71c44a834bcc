/*
 * Marks a status as 0 through the view model, using the send result's roomId.
 */
package my.solvovio.earlyedition.view.conversation

import my.solvovio.earlyedition.dto.conversation.SendMessageResultDto

/**
 * A null dto or a null roomId throws NullPointerException.
 */
internal suspend fun updateMessageStatusFromResponse(
    activity: ConversationActivity,
    dto: SendMessageResultDto?
) = activity.viewModel.updateMessageStatus(dto!!.roomId!!, 0)
