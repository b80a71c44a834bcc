/*
 * Builds a preview message from a media file the user opened and passes it to
 * showImagePopupActivity, or shows an error snackbar if loading failed. The attachment's MIME type
 * comes from the content resolver for the intent's URI, and the message text comes from the
 * response field through nullIfEmptyOrBlank.
 */
package my.solvovio.earlyedition.view.conversation

import android.content.Intent
import java.io.File
import java.util.Calendar
import my.solvovio.earlyedition.model.Attachment
import my.solvovio.earlyedition.model.Message

fun ConversationActivity.handleOpenedMedia(intent: Intent, result: Result<File>) {
    if (result.isSuccess) {
        val file = result.getOrThrow()
        val uri = intent.data
        // When the intent has no data URI or the resolver returns null, mimeType stays null and
        // the attachment falls back to image/jpeg.
        val mimeType = uri?.let { u -> contentResolver.getType(u) }
        val msgAttachment = Attachment(
            attachmentType = mimeType ?: "image/jpeg",
            attachmentName = file.name,
            attachmentPath = file.absolutePath
        )
        val messageContent = edittextResponse.text.toString().nullIfEmptyOrBlank()
        // The current username is both sender and recipient.
        val message = Message(
            content = messageContent,
            inputType = 3,
            msgAttachment = msgAttachment,
            username = viewModel.username,
            recipient = viewModel.username,
            timestamp = Calendar.getInstance().timeInMillis,
            topicCode = topicCode
        )
        showImagePopupActivity(message)
    } else {
        val ex = result.exceptionOrNull()
        if (ex != null)
            showErrorSnackbar("Fail to load photo. Try again.")
    }
}
