/*
 * Saves an outgoing message as a local draft through the view model, then sends the DTO to the
 * server. Both success and error lead to sendMessageToServer, so a failed save does not block
 * sending. Any other status prints and sends nothing.
 */
package my.solvovio.earlyedition.view.conversation

import java.util.Calendar
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import my.solvovio.earlyedition.dto.conversation.SendMessageDto
import my.solvovio.earlyedition.model.Message
import my.solvovio.earlyedition.util.MyResultStatus

suspend fun ConversationActivity.sendMessageDraft(dto: SendMessageDto): Unit = coroutineScope {
    val result = async {
        // The draft has no serverId, uses the current username as author and alias, and is stamped
        // with the current time.
        val message = Message(
            serverId = null,
            message = dto.message,
            messageStatus = 3,
            attachmentFile = dto.attachmentFile,
            authorAlias = viewModel.username,
            author = viewModel.username,
            sentTime = Calendar.getInstance().timeInMillis,
            type = null,
            senderType = 0,
            topicCode = dto.topicCode
        )
        viewModel.saveMessageDraft(message)
    }.await()

    when (result.mStatus) {
        MyResultStatus.SUCCESS -> {
            if (result.data != null) {
                // This changes the caller's DTO, so the request sent to the server carries the
                // roomId returned by the save.
                dto.roomId = result.data
            }
            sendMessageToServer(dto)
        }
        MyResultStatus.ERROR -> {
            sendMessageToServer(dto)
        }
        else -> {
            println("loading")
        }
    }
}
