/*
 * Shows notifications in a RecyclerView as cards, each with a title, a posting date, an icon
 * chosen by its type and a bold title while unread. The caller passes a new list to
 * setNotification. That method diffs it against the held list, refills that list in place, and
 * lets RecyclerView update only the changed rows. onCreateViewHolder inflates cards through
 * layoutInflater, and onBindViewHolder hands the item at each position to the holder's bind.
 * Tapping a card opens an activity chosen by the notification's type.
 */
package my.solvovio.earlyedition.view.notification

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.fcm.NotificationDto
import my.solvovio.earlyedition.view.almanac.AcademicCalendarActivity
import my.solvovio.earlyedition.view.courseandcredits.CourseAndCreditActivity
import my.solvovio.earlyedition.view.main.GenericListActivity
import my.solvovio.earlyedition.view.moneymatters.MoneyMattersActivity

class NotificationLiveAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * This list is cleared and refilled in place by setNotification, and getItemCount and
     * onBindViewHolder read it by position.
     */
    var data = mutableListOf<NotificationDto>()
    val mContext = context
    /**
     * These strings match the keys that bind writes into the Bundle for GenericListActivity.
     */
    val EVENT_ID="id"
    val EVENT_CATEGORY="category"
    /**
     * It is lateinit, so the owner must assign it before the first onCreateViewHolder call, or
     * inflating throws UninitializedPropertyAccessException.
     */
    lateinit var layoutInflater:LayoutInflater


    /**
     * Each card's four views are looked up once here, then reused on every later bind of this
     * holder.
     */
    class  ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal  var  txtPostedOn: TextView
        internal  var  txtPostTitle: TextView

        internal  var  cardView: CardView

        internal var imgIcon: ImageView
        init {



            txtPostedOn =
                itemView.findViewById(R.id.txt_posted_on_noti) as TextView
            txtPostTitle = itemView.findViewById(R.id.txt_title_noti) as TextView
            cardView = itemView.findViewById(R.id.cardview_justin) as CardView
            imgIcon = itemView.findViewById(R.id.img_icon_noti) as ImageView

        }

        /**
         * A recycled view gets every field and its click listener set again here, so nothing from
         * the item it showed before remains.
         */
        fun bind(card:NotificationDto, mContext: Context){

            txtPostTitle.text = card.title
            txtPostedOn.text = "Posted on " + card.datePublishedInString

            // eclaimTravel shares the money icon with StudentFinance, and any type not listed gets
            // the generic icon.
            when (card.type) {
                "StudentFinance" -> imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.moneyicon60))
                "academicCalendar" -> imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.acadcalicon60))
                "event" -> imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.eventicon60))
                "eclaimTravel" -> imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.moneyicon60))
                "openUrl" -> imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.openurlicon60))
                "myCourse" -> imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mycourseicon60))
                else -> imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.genericicon60))
            }

            // Unread notifications are shown in bold
            if(card.readStatus){
                // Passing null resets the font to the default with normal style, which clears bold
                // left on a recycled view by an unread item.
                txtPostTitle.setTypeface(null, Typeface.NORMAL)

            }else{
                // This keeps the current font and only adds bold.
                txtPostTitle.setTypeface(txtPostTitle.typeface, Typeface.BOLD)
            }


            // The listener captures this card, and the next bind of the view replaces it.
            cardView.setOnClickListener {

                when (card.type) {
                    "StudentFinance" -> {
                        val intent = Intent(mContext, MoneyMattersActivity::class.java)
                        // Each of the three dedicated screens gets the same two extras;
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity.
                        intent.putExtra("contentId",card.contentId.toInt())
                        intent.putExtra("readStat",card.readStatus)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        mContext.startActivity(intent)
                    }

                    "academicCalendar"-> {
                        val intent = Intent(mContext, AcademicCalendarActivity::class.java)
                        intent.putExtra("contentId",card.contentId.toInt())
                        intent.putExtra("readStat",card.readStatus)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent)
                    }

                    "myCourse"->{
                        val intent = Intent(mContext, CourseAndCreditActivity::class.java)
                        intent.putExtra("contentId",card.contentId.toInt())
                        intent.putExtra("readStat",card.readStatus)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent)

                    }

                    else -> {

                        // Any other type, such as event, eclaimTravel or openUrl, opens the
                        // generic list; for example, type event with a contentId that converts to
                        // 42 sends id 42 and category event.
                        val mBundle = Bundle()

                        mBundle.putInt("id", card.contentId.toInt())
                        mBundle.putString("category",card.type)
                        val mIntent = Intent(mContext, GenericListActivity::class.java)
                        mIntent.putExtras(mBundle)
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(mIntent)
                    }

                }

            }

        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val itemview = layoutInflater.inflate(R.layout.justin_item,parent,false)
        return ViewHolder(itemview)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class PostDiffCallback(
        private val oldPosts: List<NotificationDto>,
        private val newPosts: List<NotificationDto>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldPosts.size

        override fun getNewListSize(): Int = newPosts.size

        /**
         * Rows match on contentId alone, so an item whose contentId changes is treated as a
         * removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldPosts[oldItemPosition].contentId == newPosts[newItemPosition].contentId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Whether a change such as readStatus rebinds a row depends on how NotificationDto
            // defines equals.
            return oldPosts[oldItemPosition] == newPosts[newItemPosition]
        }
    }


    // Diff happens here!
    fun setNotification(newData: List<NotificationDto>) {
        if(data != null){
            // The diff must run before clear, because the callback holds this same list object and
            // would otherwise see an empty old list.
            val diffRessult = DiffUtil.calculateDiff(PostDiffCallback(data, newData))
            data.clear()
            data.addAll(newData)

            // Updates are dispatched after the refill so getItemCount already reports the new size
            // when RecyclerView applies them.
            diffRessult.dispatchUpdatesTo(this)
        }else{
            data = newData.toMutableList()
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        // Only this adapter's own ViewHolder is bound, which is the only type onCreateViewHolder
        // returns.
        if(viewHolder!! is NotificationLiveAdapter.ViewHolder){
            viewHolder.bind(data.get(pos),mContext)
        }
    }
}
