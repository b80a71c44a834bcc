/*
 * Shows subordinates with their avatar, name and on-leave state, and reports which one the user
 * taps. The list starts empty, and addItems swaps in a new list by reference without raising any
 * RecyclerView change notification. A tap on a row's card reads the current list through the inner
 * ViewHolder. It then posts the employee id to the view model's selectedId and sends it through
 * SubordinatesEventBus.
 */
package my.solvovio.earlyedition.view.leave.subordinates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.LeaveSubordinate
import my.solvovio.earlyedition.util.leave.SubordinatesEventBus
import my.solvovio.earlyedition.viewmodel.leave.LeaveAppViewModel

class SubordinateListAdapter(viewModel:LeaveAppViewModel) : RecyclerView.Adapter<SubordinateListAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until addItems is called.
     */
    private var subs: List<LeaveSubordinate> = ArrayList()
    private var vm:LeaveAppViewModel = viewModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.my_sub_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return subs.size
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        val item = subs[position]
        vh.txtName.text = item.name
        // Only an explicit false counts as available. A null onLeave takes the on-leave branch,
        // which shows the gold circle and the leave date. INVISIBLE keeps the date's space so the
        // layout does not shift.
        if(item.onLeave == false){
            vh.imgAvailability.setImageDrawable(ContextCompat.getDrawable(vh.imgAvailability.context, R.drawable.circle_green))
            vh.txtLeaveDate.visibility = View.INVISIBLE
        }
        else{
            vh.imgAvailability.setImageDrawable(ContextCompat.getDrawable(vh.imgAvailability.context, R.drawable.circle_gold))
            vh.txtLeaveDate.visibility = View.VISIBLE
            vh.txtLeaveDate.text = item.leaveDate
        }

        // Loads the avatar with a 500 ms cross-fade and a circular crop; a failed load shows
        // no_image instead.
        Glide.with(vh.imgAvatar.context)
                .load(item.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .error(R.drawable.no_image)
                .apply(RequestOptions().circleCrop())
                .into(vh.imgAvatar)
    }

    /**
     * Replaces the reference only; rows already on screen keep their old content until the adapter
     * is notified.
     */
    fun addItems(items:List<LeaveSubordinate>) {
        subs = items
    }

    /**
     * Inner so the click listener can read the adapter's current subs and vm.
     */
    inner class ViewHolder(v : View) : RecyclerView.ViewHolder(v) {
        var imgAvatar : ImageView = v.findViewById(R.id.img_sub_avatar)
        var txtName : TextView = v.findViewById(R.id.txt_sub_name)
        var imgAvailability:ImageView = v.findViewById(R.id.img_available_status)
        var txtLeaveDate:TextView = v.findViewById(R.id.txt_sub_leave_from_date)

        var cardView : CardView = v.findViewById(R.id.cardview_subordinate_item)

        init{
            cardView.setOnClickListener {
                // adapterPosition is -1 while the holder has no valid position. getOrNull returns
                // null for that and any out-of-range index, so such taps, like rows with a null
                // emplId, do nothing.
                val emplId = subs.getOrNull(adapterPosition)?.emplId
                // postValue hands the id to selectedId observers later, on the main thread, while
                // the bus send below runs at once. Bus listeners can therefore see the id before
                // selectedId observers do.
                emplId?.let { staffId ->
                    vm.selectedId.postValue(emplId)
                    SubordinatesEventBus.send(staffId)
                }

            }
        }

    }
}
