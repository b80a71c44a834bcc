/*
 * Renders paged Notification rows in an inbox list and sends taps to the screen for each
 * notification type. PagingDataAdapter diffs pages with MessageEntityDiff, keyed on contentId.
 * onBindViewHolder fills in the title, a formatted creation time and a per-type icon, dims read
 * items, and attaches a click listener that builds an Intent for that type. A failure while
 * binding blanks the row, and a failure inside a click is logged, so neither one reaches the
 * RecyclerView.
 */
package my.solvovio.earlyedition.view.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import my.solvovio.earlyedition.R
import java.text.SimpleDateFormat
import java.util.Locale
import my.solvovio.earlyedition.model.Notification
import my.solvovio.earlyedition.util.CheckUrl
import my.solvovio.earlyedition.view.almanac.DetailCalendarActivity
import my.solvovio.earlyedition.view.conversation.ConversationActivity
import my.solvovio.earlyedition.view.courseandcredits.CourseAndCreditActivity
import my.solvovio.earlyedition.view.main.GenericListActivity
import my.solvovio.earlyedition.view.moneymatters.MoneyMattersActivity
import my.solvovio.earlyedition.viewmodel.inbox.InboxViewModel

class InboxPagingAdapter(viewModel: InboxViewModel) :
    PagingDataAdapter<Notification, RecyclerView.ViewHolder>(MessageEntityDiff()) {

    /**
     * Identity is contentId alone, so an item that keeps its id but changes other fields is
     * treated as the same row, updated in place rather than removed and reinserted.
     */
    class MessageEntityDiff : DiffUtil.ItemCallback<Notification>() {
        override fun areItemsTheSame(
            oldItem: Notification,
            newItem: Notification
        ): Boolean {
            return oldItem.contentId == newItem.contentId
        }

        override fun areContentsTheSame(
            oldItem: Notification,
            newItem: Notification
        ): Boolean {
            // Whether a matching row gets rebound depends entirely on Notification's equals.
            return oldItem == newItem
        }
    }

    /**
     * Every position inflates the same justin_item layout; the viewType argument, which
     * getItemViewType sets to the position, is not used here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.justin_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * The whole bind runs inside one try, so formatting or view errors, not only a missing item,
     * end in the catch that blanks the row.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        try {
            // A null item, such as a paging placeholder, throws here and the outer catch clears
            // the row.
            val results = getItem(position)!!
            // A new formatter is built on each bind and uses the device locale for month names and
            // the AM/PM marker; the hh pattern gives a 12-hour clock, so 14:05 shows as 02:05 PM.
            val dateCreated = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault()).format(results.dateCreated)
            holder.txtPostTitle.text = results.title
            holder.txtPostedOn.text = "Posted on $dateCreated"

            // Only the icon depends on type here. eclaimTravel and StudentFinance share the money
            // icon, and general shares the generic icon with every unlisted type, including a null
            // type.
            when (results.type) {
                "eclaimTravel" -> {
                    holder.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.imgIcon.context,
                            R.drawable.moneyicon60
                        )
                    )
                }

                "myCourse" -> {
                    holder.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.imgIcon.context,
                            R.drawable.mycourseicon60
                        )
                    )
                }

                "openUrl" -> {
                    holder.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.imgIcon.context,
                            R.drawable.openurlicon60
                        )
                    )
                }

                "academicCalendar" -> {
                    holder.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.imgIcon.context,
                            R.drawable.acadcalicon60
                        )
                    )
                }

                "StudentFinance" -> {
                    holder.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.imgIcon.context,
                            R.drawable.moneyicon60
                        )
                    )
                }

                "general" -> {
                    holder.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.imgIcon.context,
                            R.drawable.genericicon60
                        )
                    )
                }

                "event" -> {
                    holder.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.imgIcon.context,
                            R.drawable.eventicon60
                        )
                    )
                }

                "2fa" -> {
                    holder.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.imgIcon.context,
                            R.drawable.ic_twofa
                        )
                    )
                }

                "VEHICLE_COP" -> {
                    holder.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.imgIcon.context,
                            R.drawable.ic_uap
                        )
                    )
                }

                "VEHICLE_USER" -> {
                    holder.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.imgIcon.context,
                            R.drawable.ic_message_blue
                        )
                    )
                }

                else -> {
                    holder.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.imgIcon.context,
                            R.drawable.genericicon60
                        )
                    )
                }
            }

            // Any status other than exactly 1 restores full opacity. The else branch matters
            // because a holder bound again could still carry 0.3 from its previous bind.
            if (results.localReadStatus == 1) {
                holder.txtPostTitle.alpha = 0.3F
            }
            else{
                holder.txtPostTitle.alpha = 1F

            }

            // The listener captures results from this bind, so a tap acts on the item as it was
            // then, until the row is bound again.
            holder.cardView.setOnClickListener {
                val parcelBundle = Bundle()
                try {

                    // Each type picks a target and a key for the id: eclaimTravel sends claimId,
                    // general sends genericId, 2fa sends contentId, the vehicle types send
                    // topic-code, openUrl opens an external viewer, and unlisted types send
                    // contentId parsed as an Int.
                    when (results.type) {
                        "eclaimTravel" -> {
                            parcelBundle.putString("claimId", results.contentId)
                            parcelBundle.putString("type", results.type)

                            val intent =
                                Intent(holder.cardView.context, GenericListActivity::class.java)

                            intent.putExtras(parcelBundle)
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the card's
                            // context is not an Activity. Every branch that opens an app screen
                            // adds it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            holder.cardView.context.startActivity(intent)
                        }

                        "myCourse" -> {
                            val intent = Intent(
                                holder.cardView.context,
                                CourseAndCreditActivity::class.java
                            )
                            intent.putExtra("contentId", results.contentId)
                            // readStat is a Boolean here, true only when localReadStatus is
                            // exactly 1.
                            intent.putExtra("readStat", results.localReadStatus == 1)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            holder.cardView.context.startActivity(intent)
                        }

                        "openUrl" -> {
                            // A null message throws here; the catch below logs it and nothing
                            // opens.
                            val rawUrl = results.message!!
                            ///extract url from the message

                            val newString = if (rawUrl.contains("@")) {
                                // This keeps only the text before the first @ and trims spaces and
                                // control characters, so a message of "text @ note" becomes
                                // "text". A message without @ is used whole and untrimmed.
                                rawUrl.substringBefore("@").trim { it <= ' ' }
                            } else {
                                rawUrl
                            }
                            //check if it's valid
                            if (CheckUrl.checkUrl(newString)) {
                                val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(newString))
                                holder.cardView.context.startActivity(urlIntent)
                            } else {
                                // When CheckUrl rejects the string, the user sees only a short
                                // toast and no screen opens.
                                Toast.makeText(
                                    holder.cardView.context,
                                    "Not a valid URL",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        "academicCalendar" -> {
                            val intent = Intent(
                                holder.cardView.context,
                                DetailCalendarActivity::class.java
                            )
                            intent.putExtra("contentId", results.contentId)
                            // Unlike the myCourse and StudentFinance branches, readStat here is
                            // the raw localReadStatus Int, so the receiving screen must read it as
                            // an Int extra.
                            intent.putExtra("readStat", results.localReadStatus)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            holder.cardView.context.startActivity(intent)
                        }

                        "general" -> {
                            parcelBundle.putString("genericId", results.contentId)
                            parcelBundle.putString("type", results.type)

                            val intent =
                                Intent(holder.cardView.context, GenericListActivity::class.java)

                            intent.putExtras(parcelBundle)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            holder.cardView.context.startActivity(intent)
                        }

                        "StudentFinance" -> {
                            val intent = Intent(
                                holder.cardView.context,
                                MoneyMattersActivity::class.java
                            )
                            intent.putExtra("contentId", results.contentId)
                            intent.putExtra("readStat", results.localReadStatus == 1)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            holder.cardView.context.startActivity(intent)
                        }

                        "2fa" -> {
                            parcelBundle.putString("contentId", results.contentId)
                            parcelBundle.putString("type", results.type)

                            val intent =
                                Intent(holder.cardView.context, GenericListActivity::class.java)

                            intent.putExtras(parcelBundle)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            holder.cardView.context.startActivity(intent)
                        }

                        "VEHICLE_USER", "VEHICLE_COP" -> {
                            val contentId = results.contentId
                            val targetUsername  = results.senderUsername
                            val vehicleCode = results.code

                            // Both vehicle types open ConversationActivity, with contentId under
                            // topic-code and the exact type string under chat-type.
                            parcelBundle.putString("topic-code", contentId)
                            parcelBundle.putString("chat-type", results.type)
                            val intent = Intent(
                                holder.cardView.context,
                                ConversationActivity::class.java
                            )
                            intent.putExtras(parcelBundle)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            holder.cardView.context.startActivity(intent)
                        }

                        else -> {
                            // contentId must be a decimal integer string here. For "42",
                            // GenericListActivity receives the Int 42 under contentId, while null
                            // or "abc" throws, gets logged below, and nothing opens.
                            parcelBundle.putInt("contentId", results.contentId!!.toInt())
                            parcelBundle.putString("type", results.type)
                            val intent =
                                Intent(holder.cardView.context, GenericListActivity::class.java)
                            intent.putExtras(parcelBundle)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            holder.cardView.context.startActivity(intent)

                        }
                    }

                } catch (e: Exception) {
                    // Failures from every branch, such as bad extras or no app to handle the URL,
                    // are logged under the tag "card err", so a tap never crashes the list.
                    Log.e("card err", e.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Clearing all four views, including the click listener, keeps a failed bind from
            // showing or opening data left over from the holder's previous item.
            holder.txtPostTitle.text = ""
            holder.txtPostedOn.text = ""
            holder.imgIcon.setImageDrawable(null)
            holder.cardView.setOnClickListener(null)
        }
    }

    /**
     * Returning the position makes every row its own view type, so the recycled view pool never
     * reuses a holder from one position at another, and onCreateViewHolder runs at least once for
     * each position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The four views are looked up once per holder, so each bind only sets their content.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val txtPostedOn = v.findViewById<TextView>(R.id.txt_posted_on_noti)
        val txtPostTitle = v.findViewById<TextView>(R.id.txt_title_noti)
        val cardView = v.findViewById<CardView>(R.id.cardview_justin)
        val imgIcon = v.findViewById<ImageView>(R.id.img_icon_noti)
    }
}
