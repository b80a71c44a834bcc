/*
 * Shows a paged conversation in a RecyclerView and picks one of two row layouts for each message
 * from its senderType: 0 gets the self layout and any other value gets the other layout.
 * getItemViewType and onBindViewHolder both read senderType, so the holder built in
 * onCreateViewHolder matches the cast made when binding the same item. Each bind fills the text
 * and the timestamp, and may add an image attachment that Glide loads from a remote URL or a local
 * file path, as checkUrl on the view model decides. Taps on attachments and on the warning icon
 * are not handled here; they are posted with postValue to fields of the shared
 * ConversationViewModel. MessageEntityDiff lets the paging library match rows by serverId.
 */
package my.solvovio.earlyedition.view.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.ybq.android.spinkit.SpinKitView
import java.io.File
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.model.Message
import my.solvovio.earlyedition.model.ViewAndMessage
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.util.MyGlideUrl
import my.solvovio.earlyedition.viewmodel.conversation.ConversationViewModel

class MessageAdapter(viewModel: ConversationViewModel)
    :
    PagingDataAdapter<Message, RecyclerView.ViewHolder>(MessageEntityDiff()) {

    /**
     * The inner holders use this to post click events, and binding uses it for checkUrl and the
     * basic value needed to load remote images.
     */
    private var vm: ConversationViewModel = viewModel

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // getItemViewType returns 0 both for senderType 0 and for null placeholder items, so
        // placeholders also get the self layout.
        if (viewType == 0) {
            val selfView = LayoutInflater.from(parent.context)
                .inflate(R.layout.message_item_self, parent, false)
            return SelfViewHolder(selfView)
        }

        val otherView = LayoutInflater.from(parent.context)
            .inflate(R.layout.message_item_other, parent, false)
        return OtherViewHolder(otherView)


    }

    /**
     * Holds the views of a row for a message the user sent; it is inner so its listeners can call
     * the adapter's getItem and reach vm.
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
            imgAttachment.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is leaving the list or has not been
                // laid out yet, so there is no item to read and the tap is ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                var url: String? = null
                // Posting happens only when the message has an attachment, and the posted URL can
                // still be null.
                if (getItem(adapterPosition)?.attachmentFile != null) {
                    url = getItem(adapterPosition)?.attachmentFile?.url
                    vm.viewFullScreen.postValue(url)
                }

            }

            // The warning icon is only visible for messages with status 0; the clicked view and
            // its message, which may be null, are posted together as one pair.
            imgWarning.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val message = getItem(adapterPosition)
                val pair = ViewAndMessage(it, message)
                vm.messageOptionObserver.postValue(pair)
            }
        }
    }

    /**
     * Holds the views of a row for another sender's message; it shows the author and has no
     * warning or sending widgets, so binding sets no delivery status here.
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
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                var url: String? = null
                if (getItem(adapterPosition)?.attachmentFile != null) {
                    url = getItem(adapterPosition)?.attachmentFile?.url
                    vm.viewFullScreen.postValue(url)
                }

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item is a placeholder that has not loaded yet; mapping it to 0 keeps the view
        // type defined, and binding then returns early for it.
        return getItem(position)?.senderType ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val formatter = AppConstant.DATE_SIMPLE_FORMATTER
        val item = getItem(position)
        // A recycled holder bound to a placeholder keeps whatever it was last bound with.
        if (item == null) return

        if (item.senderType == 0) { // SELF
            // The cast holds because getItemViewType used this same senderType when the holder was
            // created.
            holder as SelfViewHolder

            holder.txtMsg.text = item.message

            try {

                // Any exception from format is printed, and the timestamp keeps its previous text.
                holder.txtDateTime.text = formatter.format(item.sentTime)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            val url = item.attachmentFile?.url

            // The image is hidden both when there is no attachment and when its URL is null or
            // empty.
            if (item.attachmentFile != null && !url.isNullOrEmpty()) {

                holder.imgAttachment.visibility = View.VISIBLE

                // When checkUrl returns true, the URL is loaded remotely through MyGlideUrl with
                // vm.basic; otherwise the else branch reads it as a local file path. Disk and
                // memory caching are both turned off, so every bind loads the image again.
                if (vm.checkUrl(url)) {
                    Glide.with(holder.imgAttachment.context)
                        .load(MyGlideUrl.makeGlideUrl(url, vm.basic!!))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.no_image)
                        .centerCrop()
                        .error(R.drawable.no_image)
                        .into(holder.imgAttachment)
                }
                else {

                    val file = File(url)
                    val requestOptions = RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.no_image)
                        .centerCrop()
                        .error(R.drawable.no_image)
                    Glide.with(holder.imgAttachment.context)
                        .load(file)
                        .apply(requestOptions)
                        .into(holder.imgAttachment)
                }

                // The caption is hidden when it is blank or is the literal text "null" in any
                // letter case, for example "NULL", so an image-only message shows only the image.
                if (!item.message.isNullOrBlank() && !item.message.equals("null", true)) {
                    holder.txtMsg.visibility = View.VISIBLE
                }
                else {
                    holder.txtMsg.visibility = View.GONE
                }


            }
            else {
                // Both visibilities are set on every path because a recycled holder may have been
                // left with either one hidden.
                holder.imgAttachment.visibility = View.GONE
                holder.txtMsg.visibility = View.VISIBLE
            }

            // Status 1 keeps the formatted timestamp, hides every status widget and resets the
            // color, since the recycled row may still show the red or accent color of another
            // status.
            if (item.messageStatus == 1) {
                holder.txtSendStatus.visibility = View.GONE
                holder.spinKitView.visibility = View.GONE
                holder.optionWrapper.visibility = View.GONE
                holder.imgWarning.visibility = View.GONE
                holder.txtDateTime.setTextColor(App.instance.resources.getColor(R.color.DimGray))

            }
            else if (item.messageStatus == 0) { // error sending
                // Status 0 replaces the timestamp just formatted with "Not Delivered" and shows
                // the warning icon that opens message options.
                holder.txtSendStatus.visibility = View.GONE
                holder.spinKitView.visibility = View.GONE
                holder.optionWrapper.visibility = View.VISIBLE
                holder.imgWarning.visibility = View.VISIBLE
                holder.txtDateTime.text = "Not Delivered"
                holder.txtDateTime.setTextColor(App.instance.resources.getColor(R.color.IndianRed))
            }
            else { // sending
                // Any status other than 0 or 1 is shown as still sending, with the spinner
                // visible.
                holder.txtSendStatus.visibility = View.GONE
                holder.imgWarning.visibility = View.GONE
                holder.spinKitView.visibility = View.VISIBLE
                holder.optionWrapper.visibility = View.GONE
                holder.txtDateTime.text = "Sending.."
                holder.txtDateTime.setTextColor(App.instance.resources.getColor(R.color.colorAccent))
            }


        }

        else {
            holder as OtherViewHolder

            holder.txtMsg.text = item.message
            // The alias is shown when it is present, and the author is the fallback when it is
            // null.
            holder.txtUserYou.text = item.authorAlias ?: item.author
            try {
                holder.txtDateTime.text = formatter.format(item.sentTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val url = item.attachmentFile?.url

            if (item.attachmentFile != null && !url.isNullOrEmpty()) {

                holder.imgAttachment.visibility = View.VISIBLE

                if (vm.checkUrl(url)) {
                    Glide.with(holder.imgAttachment.context)
                        .load(MyGlideUrl.makeGlideUrl(url, vm.basic!!))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.no_image)
                        .centerCrop()
                        .error(R.drawable.no_image)
                        .into(holder.imgAttachment)
                }
                else {
                    val file = File(url)
                    val requestOptions = RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.no_image)
                        .centerCrop()
                        .error(R.drawable.no_image)
                    Glide.with(holder.imgAttachment.context)
                        .load(file)
                        .apply(requestOptions)
                        .into(holder.imgAttachment)
                }

                // Unlike the self branch, the literal text "null" is shown here as a caption.
                if (!item.message.isNullOrBlank()) {
                    holder.txtMsg.visibility = View.VISIBLE
                }
                else {
                    holder.txtMsg.visibility = View.GONE
                }
            }
            else {
                holder.imgAttachment.visibility = View.GONE
                holder.txtMsg.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Tells the paging library which rows stand for the same message and whether they need to be
     * bound again.
     */
    class MessageEntityDiff: DiffUtil.ItemCallback<Message>() {

        override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
            // Rows with equal serverId count as the same message, so a change in anything else
            // becomes a rebind rather than a remove and insert.
            return oldItem.serverId == newItem.serverId
        }

        override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
            // Relies on Message's equals; when it returns false, the row is bound again with the
            // new item.
            return oldItem == newItem
        }


    }


}
