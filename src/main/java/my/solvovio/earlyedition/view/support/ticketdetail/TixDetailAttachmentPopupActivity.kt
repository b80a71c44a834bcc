/*
 * Shows a full-screen popup that previews a locally stored image attachment and lets the user type
 * a reply to send with it. onCreate reads the file path from the "attachedPath" extra, fills the
 * reply box from the shared draft in SupportTixSingleton, and closes the popup at once if the path
 * is absent or the file does not exist. Tapping the send image passes the typed text to
 * sendMessage, which stores it in that shared draft and publishes the draft on
 * MessageRefresherRxBus. The popup then finishes.
 */
package my.solvovio.earlyedition.view.support.ticketdetail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso
import java.io.File
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.helpdesk.MessageRefresherRxBus
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton
import androidx.appcompat.app.AppCompatActivity

class TixDetailAttachmentPopupActivity : AppCompatActivity() {

    private lateinit var editTextResponseBox: EditText
    private lateinit var imgAttachedSend: ImageView
    var path: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = intent.extras
        b?.apply {
            path = b.getString("attachedPath")
        }
        setContentView(R.layout.activity_tix_detail_attachment_popup)
        val photoView = findViewById<PhotoView>(R.id.photoview_attached_img)
        editTextResponseBox = findViewById(R.id.support_attached_response_box)
        imgAttachedSend = findViewById(R.id.img_attached_send)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // The reply box is filled only when the draft exists and already holds a message;
        // otherwise it keeps the layout's initial text.
        SupportTixSingleton.draftTicketMessage?.message?.let {
            editTextResponseBox.setText(SupportTixSingleton.draftTicketMessage?.message as String)
        }
        // finish runs whether or not sendMessage published anything, so an empty reply with no
        // attachment just closes the popup.
        imgAttachedSend.setOnClickListener {
            sendMessage(editTextResponseBox.text.toString())
            finish()
        }
        // apply returns the path itself, so the elvis branch fires only when path is null; an
        // existing but missing file is closed by the inner else.
        path?.apply {
            val file = File(this)
            if (file.exists()) {
                //set the image view
                Picasso.get().load(file).error(R.drawable.icon_error).into(photoView)
            } else finish()
        } ?: finish()

    }

    private fun sendMessage(msg: String) {
        // Because && binds tighter than ||, the draft is sent when the text is non-blank, or when
        // the draft has an attachment even with empty text; for example, "  " with an attachment
        // is sent, while "  " without one is not.
        if (msg.length > 0 && !msg.isBlank() || SupportTixSingleton.draftTicketMessage?.attachment != null) {
            // The typed text replaces any earlier draft message, including with an empty string
            // when only the attachment justifies sending.
            SupportTixSingleton.draftTicketMessage?.message=msg
            MessageRefresherRxBus.send(
                SupportTixSingleton.draftTicketMessage!!
            )
        }
    }
}
