/*
 * Waits for processImage on cPath, then acts on its status. On success it compresses the photo at
 * mCurrentPhotoPath, wraps the compressed file in a message and sends it on the main dispatcher.
 * On error it reports on the main dispatcher, and any other status only prints. It also writes
 * imagePath and imageName on the activity before building the message.
 */
package my.solvovio.earlyedition.view.conversation

import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.model.Attachment
import my.solvovio.earlyedition.model.Message
import my.solvovio.earlyedition.util.MediaProcessHelper
import my.solvovio.earlyedition.util.MyResultStatus

suspend fun ConversationActivity.handleSavedImage(imageFile: File, mimeType: String?, cPath: String): Unit = coroutineScope {
    // Calling await straight after async means processImage runs inside this scope and finishes
    // before the status check, with nothing running alongside it.
    val result = async {
        processImage(cPath)
    }.await()
    when(result.mStatus){
        MyResultStatus.SUCCESS -> {
            // Strips the file: prefix to leave a plain path. The cast throws if mCurrentPhotoPath
            // is null.
            imagePath = mCurrentPhotoPath?.replace("file:", "") as String
            imageName = imageFile.name
            // If compression returns null, the attachment's name and path are null. imageFile only
            // supplies imageName.
            val compressedImg = MediaProcessHelper.compressImageToFile(imagePath, this@handleSavedImage)
            val msgAttachment = Attachment(
                attachmentType = mimeType ?: "image/jpeg",
                attachmentName = compressedImg?.name,
                attachmentPath = compressedImg?.absolutePath
            )
            val messageContent = edittextResponse.text.toString().nullIfEmptyOrBlank()
            val message = Message(
                content = messageContent,
                inputType = 3,
                msgAttachment = msgAttachment,
                username = viewModel.username,
                recipient = viewModel.username,
                timestamp = Calendar.getInstance().timeInMillis,
                topicCode = topicCode
            )
            // This is a separate main-dispatcher scope, not a child of coroutineScope, so the
            // function returns without waiting for the send.
            CoroutineScope(Dispatchers.Main).launch {
                sendImageMessage(message)
            }
        }
        MyResultStatus.ERROR -> {
            CoroutineScope(Dispatchers.Main).launch {
                reportImageError()
            }
        }
        else -> {
            print("processing")
        }
    }
}
