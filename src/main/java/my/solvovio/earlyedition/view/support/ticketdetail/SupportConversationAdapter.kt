/*
 * Shows a help-desk ticket's messages in a RecyclerView, one row per TicketMessage, using three
 * row layouts: support replies, the user's own messages and system notices. The message's type
 * decides the layout: getItemViewType returns it, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder uses the same type values to cast and fill that holder. Each bind shows or
 * hides the message text, formats the creation date, shows the send status, and shows an image or
 * document attachment. Remote images load through Glide, with Basic credentials built from
 * SupportTixSingleton when the URL belongs to the help-desk server. Taps on attachments, the
 * warning icon and resend are sent out on RxBus objects, or open an image viewer activity.
 */
package my.solvovio.earlyedition.view.support.ticketdetail

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.ybq.android.spinkit.SpinKitView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.TicketMessage
import my.solvovio.earlyedition.repository.remote.support.SupportRemoteService
import my.solvovio.earlyedition.util.helpdesk.SupportAttachmentViewRxBus
import my.solvovio.earlyedition.util.helpdesk.SupportConvImageViewRxBus
import my.solvovio.earlyedition.util.helpdesk.SupportMessageOptionRxBus
import my.solvovio.earlyedition.util.helpdesk.SupportMessageResendRxBus
import my.solvovio.earlyedition.view.support.ticketview.SupportSingleImageViewActivity
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

class SupportConversationAdapter(val mContext: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing data for every row, used by position in the count, the bind and all click listeners.
     * addItems swaps it as a whole, and nothing in this class changes it in place.
     */
    private var listOfConversation: List<TicketMessage> = ArrayList()
    /**
     * Holds the "name:cred" bytes read from SupportTixSingleton once, when the adapter is built,
     * so later changes to those values do not reach this adapter. They are Base64-encoded into the
     * Basic Authorization header for help-desk image requests.
     */
    private val secret: ByteArray = ("${SupportTixSingleton.sName}:${SupportTixSingleton.sCred}".toByteArray())

    /**
     * Uses the value from getItemViewType: 0 inflates the support layout and 2 the system layout.
     * Every other value, such as 1, inflates the user's own layout, so the casts in
     * onBindViewHolder must follow the same mapping.
     */
    override fun onCreateViewHolder(p0: ViewGroup, itemtype : Int): RecyclerView.ViewHolder {

       return if (itemtype == 0) {
            /* Ticket support (viewType == 0) */
            val view = LayoutInflater.from(p0.context).inflate(R.layout.support_convers_item_you, p0, false)
            YouViewHolder(view)
        } else if (itemtype == 2) {
            /* System message (viewType == 2) */
           val view = LayoutInflater.from(p0.context).inflate(R.layout.support_convers_item_system, p0, false)
           SystemViewHolder(view)
        } else ( /* User (any other viewType) */
            LayoutInflater.from(p0.context).inflate(R.layout.support_convers_item_me, p0, false).run {
                MeViewHolder(this)
           })

    }

    /**
     * Replaces the current list with [items]
     * */
    fun addItems(items: List<TicketMessage>) {
        // Only the reference is swapped, so the adapter shows whatever list object the caller
        // passes. This method makes no notify call on RecyclerView.
        listOfConversation = items
    }

    override fun getItemCount(): Int {
        return listOfConversation.size
    }

    override fun getItemViewType(position: Int): Int {
        // The message type becomes the view type directly. A message whose type is null throws
        // here, before any holder is created.
        return listOfConversation[position].type!!
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {

        // Formats a date as two-digit day, short month name, four-digit year and 12-hour time with
        // seconds and an AM/PM marker, in the device locale. A new formatter is built on each
        // bind.
        val dateFormatSystem = SimpleDateFormat("dd MMM yyyy hh:mm:ss a", Locale.getDefault())
        // Reads the item by the holder's adapter position rather than by p1. The holder's position
        // is the value the click listeners also use.
        val ticketMsg = listOfConversation[p0.adapterPosition]
        var msgStatus = ticketMsg.ticketMessageStatus
        // A null status becomes "", which matches neither "SENT" nor the inner cases, so it takes
        // the generic not-sent branch below.
        if(msgStatus == null) msgStatus = ""

        if (ticketMsg.type != 0 && ticketMsg.type != 2) {

            /* User */
            (p0 as MeViewHolder).run {

                /* Make sure the body of the message is not empty */
                if (!(ticketMsg.message ?: "").isBlank() && (ticketMsg.message ?: "").isNotEmpty()
                        && ticketMsg.message != "null") {
                    // Reached only when the message is non-null, not blank and not the literal
                    // text "null". For example, "  " or "null" hides the text view instead of
                    // showing an empty or misleading bubble.
                    mtxtMsg.visibility = View.VISIBLE
                    mtxtMsg.text = ticketMsg.message
                } else {
                    mtxtMsg.visibility = View.GONE
                }

                txtUserMe.text = ticketMsg.authorUsername
                // Later replaced with "Not Delivered" when the status is FAILED, so this must be
                // set before the status handling.
                txtDateTime.text = dateFormatSystem.format(ticketMsg.dateCreated)

                /**
                 * Sending status can be SENT, SENDING or FAILED
                 * */
                when(msgStatus) {

                    "SENT" -> {
                        // A sent message shows no progress spinner, warning icon or resend/delete
                        // options, and the timestamp is gray.
                        spinKitView.visibility = View.GONE
                        imgWarning.visibility = View.GONE
                        optionWrapper.visibility = View.GONE
                        txtDateTime.setTextColor(App.getInstance().resources.getColor(R.color.DimGray))
                    }

                    else -> {
                        // Covers every status other than "SENT", including "" and unknown values.
                        // For those unmatched values only the spinner is set, and the warning,
                        // options and date color keep whatever state this recycled holder last
                        // had.
                        spinKitView.visibility = View.VISIBLE
                        when (msgStatus) {

                            "FAILED" -> {
                                // A failed send swaps the spinner for the warning icon and the
                                // option row, which hold the resend and delete controls.
                                spinKitView.visibility = View.GONE
                                imgWarning.visibility = View.VISIBLE
                                optionWrapper.visibility = View.VISIBLE
                                // Replaces the timestamp set above, so a failed message shows no
                                // creation date.
                                txtDateTime.text = "Not Delivered"
                                txtDateTime.setTextColor(App.getInstance().resources.getColor(R.color.IndianRed))
                            }

                            "SENDING" -> {
                                // A message still sending shows only the spinner, with the options
                                // hidden so resend cannot be tapped during the send.
                                spinKitView.visibility = View.VISIBLE
                                imgWarning.visibility = View.GONE
                                optionWrapper.visibility = View.GONE
                                txtDateTime.setTextColor(App.getInstance().resources.getColor(R.color.DimGray))
                            }

                        }
                    }

                }

                /* Attachment */
                spinKitViewImgLoader.visibility = View.GONE
                // An attachment counts only when it exists and its URL is non-empty. Otherwise
                // both attachment views are hidden at the end of this block.
                val attachment = ticketMsg.attachment
                val attachmentUrl = attachment?.url ?: ""
                if (attachment != null && attachmentUrl.isNotEmpty()) {
                    imgAttachment.visibility = View.VISIBLE
                    docAttachment.visibility = View.GONE

                    // Matching ignores case and looks for a substring, so "image/png" or
                    // "IMAGE/JPEG" shows as a picture. Any other or missing file type is shown as
                    // a document row with its file name.
                    val type = attachment.fileType ?: ""
                    if (type.lowercase(Locale.getDefault()).contains("image")) {

                        // Only http(s) web URLs load over the network. Anything else, for example
                        // a path like "/storage/emulated/0/pic.jpg", is treated as a local file in
                        // the else branch.
                        if (attachmentUrl.checkUrl()) {

                            // The loader spinner is shown here and hidden by both listener
                            // callbacks, so it stays visible only while Glide fetches the image.
                            spinKitViewImgLoader.visibility = View.VISIBLE
                            val headers = LazyHeaders.Builder()
                            // Credentials are attached only for help-desk server URLs, so the
                            // Basic secret is not sent to other hosts. NO_WRAP keeps the Base64
                            // text on one line, as a header value requires.
                            if (SupportRemoteService.isHelpdeskServer(attachmentUrl))
                                headers.addHeader("Authorization", "Basic ${Base64.encodeToString(secret, Base64.NO_WRAP)}")
                            // GlideUrl carries the headers with the request, so the same URL loads
                            // with or without the Authorization header depending on the check
                            // above.
                            val glideUrl = GlideUrl(attachment.url, headers.build())

                            Glide.with(imgAttachment.context)
                                    .load(glideUrl)
                                    .placeholder(R.drawable.no_image)
                                    .centerCrop()
                                    .error(R.drawable.no_image)
                                    .listener(object : RequestListener<Drawable> {

                                        // Returning false leaves Glide to apply the error drawable
                                        // itself. This callback only hides the spinner.
                                        override fun onLoadFailed(e: GlideException?, model: Any?,
                                                                  target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                                            spinKitViewImgLoader.visibility = View.GONE
                                            return false
                                        }

                                        // Returning false lets Glide put the image into
                                        // imgAttachment as usual.
                                        override fun onResourceReady(resource: Drawable?, model: Any?,
                                                                     target: Target<Drawable?>?,
                                                                     dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                            spinKitViewImgLoader.visibility = View.GONE
                                            return false
                                        }

                                    }).into(imgAttachment)

                        } else {
                            /* Local image file, not on the server */
                            val filePath = File(attachmentUrl)
                            // No listener is attached for local files, because the spinner was
                            // hidden at the start of the attachment handling and is not shown for
                            // this branch.
                            Glide.with(imgAttachment.context)
                                    .load(filePath)
                                    .placeholder(R.drawable.no_image)
                                    .centerCrop()
                                    .error(R.drawable.no_image)
                                    .into(imgAttachment)
                        }

                    } else {
                        // A non-image attachment shows only its file name. Opening it is left to
                        // the docAttachment click listener.
                        imgAttachment.visibility = View.GONE
                        docAttachment.visibility = View.VISIBLE
                        txtDocTitle.text = attachment.fileName
                    }
                } else {
                    /* No attachment:
                     * hide both docView and image view */
                    imgAttachment.visibility = View.GONE
                    // Both views are reset to GONE because a recycled holder may still show a
                    // previous message's attachment.
                    docAttachment.visibility = View.GONE
                }
            }

        } else if (ticketMsg.type == 0) {

            /* Support */
            (p0 as YouViewHolder).run {

                /* Make sure the body of the message is not empty */
                if (!(ticketMsg.message ?: "").isBlank() && (ticketMsg.message ?: "").isNotEmpty()
                        && ticketMsg.message != "null") {
                    // Same text rule as the user's rows: a null, blank or literal "null" message
                    // hides the text view.
                    txtMsg.visibility = View.VISIBLE
                    txtMsg.text = ticketMsg.message
                } else {
                    txtMsg.visibility = View.GONE
                }

                txtUserYou.text = ticketMsg.authorUsername
                txtDateTime.text = dateFormatSystem.format(ticketMsg.dateCreated)

                /**
                 * Sending status can be SENT, SENDING or FAILED
                 * */
                when(msgStatus) {

                    "SENT" -> {
                        // INVISIBLE rather than GONE keeps the status label's space, so sent and
                        // unsent support rows keep the same layout size.
                        txtSendStatus.visibility = View.INVISIBLE
                    }

                    else -> {
                        // For statuses other than FAILED or SENDING, including "", the label is
                        // visible but keeps the text it had from its last bind.
                        txtSendStatus.visibility = View.VISIBLE
                        when (msgStatus) {

                            "FAILED" -> {
                                txtSendStatus.text = "FAILED"
                            }

                            "SENDING" -> {
                                txtSendStatus.text = "SENDING"
                            }
                        }
                    }
                }

                /* Attachment */
                val attachment = ticketMsg.attachment
                // The same attachment flow as the user's rows: an image URL loads remotely or from
                // a file, other types show a document name, and a missing URL hides both views.
                val attachmentUrl = attachment?.url ?: ""
                if (attachment != null && attachmentUrl.isNotEmpty()) {
                    imgAttachment.visibility = View.VISIBLE
                    docAttachment.visibility = View.GONE

                    val type = attachment.fileType ?: ""
                    if (type.lowercase(Locale.getDefault()).contains("image")) {

                        if (attachmentUrl.checkUrl()) {

                            // Unlike the user's rows, this spinner is not reset to GONE before the
                            // attachment checks, so only the Glide callbacks below hide it.
                            spinKitViewImgLoader.visibility = View.VISIBLE
                            val headers = LazyHeaders.Builder()
                            if (SupportRemoteService.isHelpdeskServer(attachmentUrl))
                                // The help-desk Basic header is added only for server URLs, the
                                // same as in the user's rows.
                                headers.addHeader("Authorization", "Basic ${Base64.encodeToString(secret, Base64.NO_WRAP)}")
                            val glideUrl = GlideUrl(attachment.url, headers.build())

                            Glide.with(imgAttachment.context)
                                    .load(glideUrl)
                                    .placeholder(R.drawable.no_image)
                                    .centerCrop()
                                    .error(R.drawable.no_image)
                                    .listener(object : RequestListener<Drawable> {

                                        override fun onLoadFailed(e: GlideException?, model: Any?,
                                                                  target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                                            spinKitViewImgLoader.visibility = View.GONE
                                            return false
                                        }

                                        override fun onResourceReady(resource: Drawable?, model: Any?,
                                                                     target: Target<Drawable?>?,
                                                                     dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                            spinKitViewImgLoader.visibility = View.GONE
                                            return false
                                        }

                                    }).into(imgAttachment)

                        } else {
                            /* Local image file, not on the server */
                            val filePath = File(attachmentUrl)
                            Glide.with(imgAttachment.context)
                                    .load(filePath)
                                    .placeholder(R.drawable.no_image)
                                    .centerCrop()
                                    .error(R.drawable.no_image)
                                    .into(imgAttachment)
                        }

                    } else {
                        // Non-image files show as a document row titled with the file name.
                        imgAttachment.visibility = View.GONE
                        docAttachment.visibility = View.VISIBLE
                        txtDocTitle.text = attachment.fileName
                    }
                } else {
                    /* No attachment:
                     * hide both docView and image view */
                    imgAttachment.visibility = View.GONE
                    docAttachment.visibility = View.GONE
                }

            }
        } else {

            /* System */
            (p0 as SystemViewHolder).run {
                // System rows have no author, status or attachment, only text and time. The same
                // null, blank and "null" rule hides empty text.
                if (!(ticketMsg.message ?: "").isBlank() && (ticketMsg.message ?: "").isNotEmpty()
                        && ticketMsg.message != "null") {
                    txtMsg.visibility = View.VISIBLE
                    txtMsg.text = ticketMsg.message
                } else {
                    txtMsg.visibility = View.GONE
                }
                // The date is formatted with the same pattern as the other rows.
                txtDateTime.text = dateFormatSystem.format(ticketMsg.dateCreated)
            }

        }

    }

    /**
     * Holder for support replies (view type 0). Its taps go out on RxBus objects instead of
     * starting screens here.
     */
    inner class YouViewHolder(view: View): RecyclerView.ViewHolder(view) {

        /**
         * These ids are looked up in support_convers_item_you. Some have the same names as ids in
         * the system layout.
         */
        val txtMsg: TextView = view.findViewById(R.id.converse_system_text)
        val txtDateTime: TextView = view.findViewById(R.id.txt_conversation_item_timestamp_system)
        val txtUserYou: TextView = view.findViewById(R.id.txt_converse_username)
        val imgAttachment: ImageView = view.findViewById(R.id.img_converse_attachment)
        val txtSendStatus: TextView = view.findViewById(R.id.txt_send_status)
        val docAttachment: LinearLayout = view.findViewById(R.id.doc_attachment_wrapper)
        val txtDocTitle: TextView = view.findViewById(R.id.txt_doc_title)
        val spinKitViewImgLoader: SpinKitView = view.findViewById(R.id.spinkit_img_msg_loader)

        init {

            // Each click reads the current adapter position and skips NO_POSITION, which a holder
            // returns while it is being removed or is not bound.
            imgAttachment.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION && listOfConversation[pos].attachment != null) {
                    val attachment = listOfConversation[pos].attachment
                    // Publishes only the URL, and "" if it is null, for whoever subscribes to
                    // SupportConvImageViewRxBus.
                    SupportConvImageViewRxBus.send(attachment?.url ?: "")
                }
            }

            // Publishes the whole TicketMessage, so a subscriber can reach the attachment's name,
            // type and URL.
            docAttachment.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION && listOfConversation[pos].attachment != null) {
                    val ticket = listOfConversation[pos]
                    SupportAttachmentViewRxBus.send(ticket)
                }
            }
        }
    }

    /**
     * ViewHolder for the user's own messages
     * */
    inner class MeViewHolder(view: View): RecyclerView.ViewHolder(view) {

        val mtxtMsg: TextView = view.findViewById(R.id.converse_me_text)
        val txtDateTime: TextView = view.findViewById(R.id.txt_conversation_item_timestamp)
        val txtUserMe: TextView = view.findViewById(R.id.txt_converse_username)
        val imgAttachment: ImageView = view.findViewById(R.id.img_converse_attachment)
        val spinKitView: SpinKitView = view.findViewById(R.id.spinkit_send_status)
        val spinKitViewImgLoader: SpinKitView = view.findViewById(R.id.spinkit_img_msg_loader)
        val cardConverseMe: CardView = view.findViewById(R.id.converse_me_card)
        val docAttachment: LinearLayout = view.findViewById(R.id.doc_attachment_wrapper)
        val txtDocTitle: TextView = view.findViewById(R.id.txt_doc_title)
        val imgWarning: ImageView = view.findViewById(R.id.img_warning_icon)
        val imgResend: ImageView = view.findViewById(R.id.support_msg_resend)
        val imgDelete: ImageView = view.findViewById(R.id.support_msg_delete)
        val optionWrapper: ConstraintLayout = view.findViewById(R.id.support_msg_option_wrapper)


        /**
         * Listeners are attached once per holder. They read the position at click time, so they
         * stay right as the holder is rebound to other rows.
         */
        init {
            imgAttachment.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION && listOfConversation[pos].attachment != null) {
                    val attachment = listOfConversation[pos].attachment
                    // Unlike support rows, an image tap here opens SupportSingleImageViewActivity
                    // directly, passing the URL under the "img_url" extra.
                    val intent = Intent(view.context, SupportSingleImageViewActivity::class.java)
                    intent.putExtra("img_url", attachment?.url)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context
                    // is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    view.context.startActivity(intent)
                }
            }
            // Document taps use the same bus as support rows.
            docAttachment.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION && listOfConversation[pos].attachment != null) {
                    val ticket = listOfConversation[pos]
                    SupportAttachmentViewRxBus.send(ticket)
                }
            }
            // The warning icon appears only on FAILED messages. Tapping it publishes the message
            // so a subscriber can offer options for it.
            imgWarning.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) SupportMessageOptionRxBus.send(listOfConversation[pos])
            }
            // Resend sits inside optionWrapper, which is visible only for FAILED messages. The
            // message is published for a subscriber to send again.
            imgResend.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) SupportMessageResendRxBus.send(listOfConversation[pos])
            }
        }
    }

    /**
     * ViewHolder for system messages
     * */
    inner class SystemViewHolder(view: View): RecyclerView.ViewHolder(view) {

        /**
         * System rows reuse the text and timestamp ids of the support layout, looked up here in
         * support_convers_item_system.
         */
        val txtMsg: TextView = view.findViewById(R.id.converse_system_text)
        val txtDateTime: TextView = view.findViewById(R.id.txt_conversation_item_timestamp_system)
    }

    /**
     * Check a string, is url address or not.
     * It must start with "http://" or "https://" and match a web url pattern
     * */
    private fun String.checkUrl(): Boolean {
        return if (!this.startsWith("http://") && !this.startsWith("https://")) false
        else Patterns.WEB_URL.matcher(this).matches()
    }

}
