/*
 * Binds a list of message records to chat bubbles in a RecyclerView, choosing one of two layouts
 * by each record's sender type. getItemViewType returns that sender type, onCreateViewHolder
 * inflates the self layout for 0 and the other layout for any other value, and onBindViewHolder
 * casts the holder back with the same test, so all three must agree. The list is replaced whole by
 * addItems and read both by the bind step and by the holders' click listeners. Attachment images
 * load through Glide, either from a local file or from a URL built with the view model's basic
 * value, depending on the view model's checkUrl result.
 */
package my.solvovio.earlyedition.view.conversation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.ybq.android.spinkit.SpinKitView

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.conversation.MessageDto
import my.solvovio.earlyedition.util.MyGlideUrl
import my.solvovio.earlyedition.viewmodel.conversation.ConversationViewModel

/**
 * An adapter implementation to provide views for the chat bubbles in the
 * conversation screen, with one view type for the user's own messages and
 * one for messages from others.
 */
class ConversationChatAdapter(context: Context, viewModel: ConversationViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * addItems assigns the caller's own list here, so later changes the caller makes to that list
     * show up on the next bind.
     */
    private var listOfMessages = mutableListOf<MessageDto>()
    /**
     * Used for checkUrl, which picks file or URL loading, and for the basic value passed to
     * MyGlideUrl for remote attachments.
     */
    private var vm: ConversationViewModel = viewModel

    /**
     * viewType is whatever getItemViewType returned, the message's sender type: 0 inflates the
     * self layout, while any other value, such as 1 or 2, inflates the other layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        if (viewType == 0) {
            val mView =
                LayoutInflater.from(parent.context).inflate(R.layout.message_item_self, parent, false)
            vh = SelfViewHolder(mView)
        } else {
            val mView =
                LayoutInflater.from(parent.context).inflate(R.layout.message_item_other, parent, false)
            vh = OtherViewHolder(mView)
        }
        return vh
    }

    /**
     * Does not call any notify method, so the caller must notify the adapter after this for the
     * list to redraw.
     */
    fun addItems(items: MutableList<MessageDto>) {
        listOfMessages = items
    }

    override fun getItemCount(): Int {
        return listOfMessages.size
    }

    // Sender type 0 marks the user's own messages, anything else is another participant
    override fun getItemViewType(position: Int): Int {
        // The !! makes a message with a null sender type throw here, and the value returned must
        // lead to the same branch that onBindViewHolder takes.
        return listOfMessages[position].senderType!!
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Formats day, short month name, year and 12-hour time with seconds and an AM/PM marker in
        // the device locale; a new formatter is built on each bind.
        val formatter = SimpleDateFormat("dd MMM yyyy h:mm:ss a", Locale.getDefault())
        // Reads the message by the holder's adapter position rather than the position argument.
        val thisMessageObjectAtPosition = listOfMessages[holder.adapterPosition]
        // Same split as getItemViewType: 0 casts to SelfViewHolder, and every other value casts to
        // OtherViewHolder.
        when (thisMessageObjectAtPosition.senderType) {
            0 -> {
                holder as SelfViewHolder
                holder.txtMsg.text = thisMessageObjectAtPosition.message
                holder.txtUserYou.text = thisMessageObjectAtPosition.authorUsername
                // If formatting throws, the exception is only printed, and the text view keeps
                // whatever a recycled holder showed before.
                try {
                    holder.txtDateTime.text = "" + formatter.format(thisMessageObjectAtPosition.sentTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val attachmentDto = thisMessageObjectAtPosition.attachment
                val attachmentUrl = attachmentDto?.url
                // The image view is shown only for an attachment with a non-empty url; otherwise
                // it is hidden so a recycled holder does not keep an earlier image.
                if (attachmentDto != null && attachmentUrl != null && attachmentUrl.isNotEmpty()) {
                    holder.imgAttachment.visibility = VISIBLE
                    // Local files are loaded from disk; remote attachments are loaded by URL
                    if (!vm.checkUrl(attachmentUrl)) {
                        Glide.with(holder.imgAttachment.context)
                            .load(File(attachmentUrl))
                            .placeholder(R.drawable.no_image)
                            .centerCrop()
                            .error(R.drawable.no_image)
                            .into(holder.imgAttachment)
                    } else {
                        // basic must be non-null whenever checkUrl returns true, or the !! throws
                        // during bind.
                        Glide.with(holder.imgAttachment.context)
                            .load(MyGlideUrl.makeGlideUrl(attachmentUrl, vm.basic!!))
                            .placeholder(R.drawable.no_image)
                            .centerCrop()
                            .error(R.drawable.no_image)
                            .into(holder.imgAttachment)
                    }
                } else {
                    holder.imgAttachment.visibility = GONE
                }
                // Three cases: 1 hides every status widget and keeps the timestamp gray, 0 shows
                // the warning icon and options in red with Not Delivered, and any other value
                // shows the spinner with Sending.. in the accent color.
                if (thisMessageObjectAtPosition.sendStatus == 1) {
                    holder.txtSendStatus.visibility = GONE
                    holder.spinKitView.visibility = GONE
                    holder.optionWrapper.visibility = GONE
                    holder.imgWarning.visibility = GONE
                    // Each branch sets the color itself, because a recycled holder keeps the color
                    // left by its previous message.
                    holder.txtDateTime.setTextColor(App.instance.resources.getColor(R.color.DimGray))
                } else if (thisMessageObjectAtPosition.sendStatus == 0) {
                    holder.txtSendStatus.visibility = GONE
                    holder.spinKitView.visibility = GONE
                    holder.optionWrapper.visibility = VISIBLE
                    holder.imgWarning.visibility = VISIBLE
                    // Replaces the formatted time set above for undelivered messages.
                    holder.txtDateTime.text = "Not Delivered"
                    holder.txtDateTime.setTextColor(App.instance.resources.getColor(R.color.IndianRed))
                } else {
                    holder.imgWarning.visibility = GONE
                    holder.spinKitView.visibility = VISIBLE
                    holder.optionWrapper.visibility = GONE
                    holder.txtDateTime.text = "Sending.."
                    holder.txtDateTime.setTextColor(App.instance.resources.getColor(R.color.colorAccent))
                }
            }
            else -> {
                // Other participants' bubbles carry no send status widgets, so only text, author,
                // time and attachment are bound.
                holder as OtherViewHolder
                holder.txtMsg.text = thisMessageObjectAtPosition.message
                holder.txtUserYou.text = thisMessageObjectAtPosition.authorUsername
                try {
                    holder.txtDateTime.text = "" + formatter.format(thisMessageObjectAtPosition.sentTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val attachmentDto = thisMessageObjectAtPosition.attachment
                val attachmentUrl = attachmentDto?.url
                // Same attachment rule as the self branch: shown only with a non-empty url and
                // hidden otherwise.
                if (attachmentDto != null && attachmentUrl != null && attachmentUrl.isNotEmpty()) {
                    holder.imgAttachment.visibility = VISIBLE
                    // Local files are loaded from disk; remote attachments are loaded by URL
                    if (!vm.checkUrl(attachmentUrl)) {
                        Glide.with(holder.imgAttachment.context)
                            .load(File(attachmentUrl))
                            .placeholder(R.drawable.no_image)
                            .centerCrop()
                            .error(R.drawable.no_image)
                            .into(holder.imgAttachment)
                    } else {
                        Glide.with(holder.imgAttachment.context)
                            .load(MyGlideUrl.makeGlideUrl(attachmentUrl, vm.basic!!))
                            .placeholder(R.drawable.no_image)
                            .centerCrop()
                            .error(R.drawable.no_image)
                            .into(holder.imgAttachment)
                    }
                } else {
                    holder.imgAttachment.visibility = GONE
                }
            }
        }
    }

    /**
     * Inner class so its listeners can read the adapter's listOfMessages.
     */
    inner class SelfViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtMsg: TextView = view.findViewById(R.id.converse_me_text)
        val txtDateTime: TextView = view.findViewById(R.id.txt_conversation_item_timestamp)
        val txtUserYou: TextView = view.findViewById(R.id.txt_converse_username)
        val imgAttachment: ImageView = view.findViewById(R.id.img_converse_attachment)
        val imgWarning: ImageView = view.findViewById(R.id.img_warning_icon)
        val txtSendStatus: TextView = view.findViewById(R.id.txt_send_status)
        val spinKitViewImgLoader: SpinKitView = view.findViewById(R.id.spinkit_img_msg_loader)
        val spinKitView: SpinKitView = view.findViewById(R.id.spinkit_send_status)
        val optionWrapper: ConstraintLayout = view.findViewById(R.id.msg_option_wrapper)

        init {
            // getOrNull makes a stale or -1 adapter position yield null instead of throwing.
            imgAttachment.setOnClickListener {
                if (listOfMessages.getOrNull(adapterPosition)?.attachment != null) {
                    val attachmentDto = listOfMessages[adapterPosition].attachment
                    val path = attachmentDto?.url
                }
            }

            // Looks up the tapped message the same bounds-checked way as the attachment listener.
            imgWarning.setOnClickListener {
                val thisMessageObjectAtPosition = listOfMessages.getOrNull(adapterPosition)
            }

        }
    }

    /**
     * The other layout has no warning icon, send spinner or option wrapper, so those fields exist
     * only in SelfViewHolder.
     */
    inner class OtherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtMsg: TextView = view.findViewById(R.id.converse_other_text)
        val txtDateTime: TextView = view.findViewById(R.id.txt_conversation_item_timestamp_other)
        val txtUserYou: TextView = view.findViewById(R.id.txt_converse_username)
        val imgAttachment: ImageView = view.findViewById(R.id.img_converse_attachment)
        val txtSendStatus: TextView = view.findViewById(R.id.txt_send_status)
        val spinKitViewImgLoader: SpinKitView = view.findViewById(R.id.spinkit_img_msg_loader)

        init {
            imgAttachment.setOnClickListener {
                if (listOfMessages.getOrNull(adapterPosition)?.attachment != null) {
                    val attachmentDto = listOfMessages[adapterPosition].attachment
                    val path = attachmentDto?.url
                }
            }
        }
    }
}
