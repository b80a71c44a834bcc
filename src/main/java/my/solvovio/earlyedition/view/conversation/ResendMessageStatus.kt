/*
 * Suspending helper that asks the activity's view model to set a message's status to 3, keyed by
 * the message's id.
 */
package my.solvovio.earlyedition.view.conversation

import my.solvovio.earlyedition.model.Message

internal suspend fun resendMessageStatus(
    activity: ConversationActivity,
    message: Message
) = activity.viewModel.updateMessageStatus(message.id, 3)
