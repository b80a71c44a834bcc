/*
 * Delegates directly to the view model's coroutine send and returns its result unchanged.
 */
package my.solvovio.earlyedition.view.conversation

import my.solvovio.earlyedition.dto.conversation.SendMessageDto

suspend fun ConversationActivity.sendMessageToServerDeferred(msgDto: SendMessageDto) = viewModel.sendMessageToServerCoroutine(msgDto)
