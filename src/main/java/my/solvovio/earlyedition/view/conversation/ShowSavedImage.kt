/*
 * Opens the image popup for a saved message.
 */
package my.solvovio.earlyedition.view.conversation

import my.solvovio.earlyedition.model.Message

internal fun showSavedImage(
    activity: ConversationActivity,
    message: Message
) {
    // The popup is launched before the progress dialog is dismissed.
    activity.showImagePopupActivity(message)
    activity.processImageProgress?.dismiss()


}
