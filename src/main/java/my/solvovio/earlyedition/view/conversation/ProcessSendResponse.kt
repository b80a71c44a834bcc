/*
 * Forwards the send result unchanged to handleMessageProcessResponse and adds no handling of its
 * own.
 */
package my.solvovio.earlyedition.view.conversation

import my.solvovio.earlyedition.dto.conversation.SendMessageResultDto
import my.solvovio.earlyedition.util.MyReturnResult

fun ConversationActivity.processSendResponse(res: MyReturnResult<SendMessageResultDto>) {
    handleMessageProcessResponse(res)
}
