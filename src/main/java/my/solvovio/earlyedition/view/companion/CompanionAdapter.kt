/*
 * Shows a list of Companion items as cards, each with a title and an icon loaded by Picasso. A
 * click is dispatched first by segueIdentifier and then by code. Some items start activities
 * directly, with scene transitions animated from the host BottomNavActivity. "openUrl" items are
 * posted to OpenUrlRxBus, and the rest hand their code to the fragment listener. Item ids and view
 * types both equal the position.
 */
package my.solvovio.earlyedition.view.companion

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.companion.Companion
import my.solvovio.earlyedition.util.main.OpenUrlRxBus
import my.solvovio.earlyedition.view.almanac.AcademicCalendarActivity
import my.solvovio.earlyedition.view.main.BottomNavActivity
import my.solvovio.earlyedition.view.webview.WebViewActivity

class CompanionAdapter(
    private val mContext: Context,
    private val companionList: List<Companion>,
    private val listener: CompanionFrag.OnFragmentInteractionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the three views once when the holder is created, so binding only updates them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var cardView: ConstraintLayout = itemView.findViewById(R.id.cardview_companion)
        internal var txtTitle: TextView = itemView.findViewById(R.id.txt_title)
        internal var img_icon: ImageView = itemView.findViewById(R.id.img_icon)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.companion_item, viewGroup, false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // Uses the holder's adapter position rather than the i argument to choose the item.
        val position = viewHolder.adapterPosition
        val companion = companionList[position]
        (viewHolder as ViewHolder).apply {
            // Errors raised while starting the icon load are printed, so the title and click
            // handler are still bound.
            try {
                Picasso.get().load(companion.icon).into(img_icon)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            txtTitle.text = companion.title
            cardView.setOnClickListener {
                // Branches are tested in order. "academicCalendar" is matched on code, not
                // segueIdentifier, so it applies only when segueIdentifier is none of showWeb,
                // showApp or openUrl.
                when {
                    "showWeb" == companion.segueIdentifier -> {
                        //check holos based on code
                        if (companion.code.equals("holos",true)) {
                            listener.onFragmentInteraction(companion.code)
                        }else if(companion.code.equals("apaibot",true)){
                            listener.onFragmentInteraction(companion.code)
                        }else{

                            // The transition names are set just before the views are paired, so
                            // the scene transition can match them.
                            txtTitle.transitionName = "speed_trans"
                            img_icon.transitionName = "speed_trans2"
                            val p1 = Pair.create(
                                txtTitle as View,
                                txtTitle.transitionName
                            )
                            val p2 = Pair.create(
                                img_icon as View,
                                img_icon.transitionName
                            )
                            // The cast requires the adapter's context to be a BottomNavActivity;
                            // any other context throws ClassCastException.
                            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                mContext as BottomNavActivity, p1, p2
                            )
                            val segueWeb = Intent(this@CompanionAdapter.mContext, WebViewActivity::class.java)
                            segueWeb.putExtra("companion_arg", companion.code)
                            mContext.startActivity(segueWeb, options.toBundle())
                        }


                    }
                    "showApp" == companion.segueIdentifier -> {
                        // Opens OpenAppActivity with the code under the extra companion_arg,
                        // without a transition.
                        val segueOpenApp = Intent(this@CompanionAdapter.mContext, OpenAppActivity::class.java)
                        segueOpenApp.putExtra("companion_arg", companion.code)
                        mContext.startActivity(segueOpenApp)
                    }
                    "openUrl" == companion.segueIdentifier -> {
                        OpenUrlRxBus.send(companion)
                    }
                    "academicCalendar" == companion.code -> {
                        img_icon.transitionName = "acad_trans"
                        val p3 = Pair.create(
                            img_icon as View, img_icon.transitionName
                        )
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            mContext as BottomNavActivity, p3
                        )
                        mContext.startActivity(
                            Intent(
                                this@CompanionAdapter.mContext,
                                AcademicCalendarActivity::class.java
                            ), options.toBundle()
                        )
                    }
                    "showTimetable" == companion.segueIdentifier -> {
                        // showTimetable, showAcademicResult and the else branch all make the same
                        // listener call with the item's code.
                        listener.onFragmentInteraction(companion.code);

                    }
                    "showAcademicResult" == companion.segueIdentifier -> {

                        listener.onFragmentInteraction(companion.code);
                    }

                    else -> {
                        listener.onFragmentInteraction(companion.code);
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return companionList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so holders are never reused across positions.
     * onCreateViewHolder ignores the type and inflates the same layout every time.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
