/*
 * Lists notification types in a RecyclerView, with one title and one bell icon per SettingItem.
 * The icon tint shows whether the type is subscribed. Tapping an icon sends that item's
 * notificationTypeCode on SettingRxBus. The adapter never edits its own list, so any change must
 * come back as a new or refreshed list.
 */
package my.solvovio.earlyedition.view.setting

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.repository.remote.setting.SettingItem
import my.solvovio.earlyedition.util.SettingRxBus

class SettingRecyclerviewAdapter(list: List<SettingItem>) : RecyclerView.Adapter<SettingRecyclerviewAdapter.SettingViewHolder>() {

    val theList: List<SettingItem> = list

    override fun onCreateViewHolder(v: ViewGroup, pos: Int): SettingViewHolder {
        return SettingViewHolder(LayoutInflater.from(v.context).inflate(R.layout.setting_item, v, false))
    }

    override fun getItemCount(): Int {
        return theList.size
    }

    override fun onBindViewHolder(vh: SettingViewHolder, pos: Int) {

        val item: SettingItem = theList.get(pos)

        vh.txtSettingTitle.text=item.notificationTypeName

        // Both branches set a filter, so a recycled holder never keeps the tint of its previous
        // row. MULTIPLY blends the icon's pixels with DarkGray for subscribed items and with
        // IndianRed for the rest.
        if (item.subscribed) {
            vh.notiIcon.setColorFilter(ContextCompat.getColor(App.instance.applicationContext, R.color.DarkGray), PorterDuff.Mode.MULTIPLY)
        }

        else {

            vh.notiIcon.setColorFilter(ContextCompat.getColor(App.instance.applicationContext, R.color.IndianRed), PorterDuff.Mode.MULTIPLY)
        }


    }

    inner class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

          val txtSettingTitle: TextView = itemView.findViewById(R.id.txt_setting_name)

        val notiIcon: ImageView = itemView.findViewById(R.id.img_noti_off_icon)

        init {
            notiIcon.setOnClickListener {

                // The position is read at tap time, not bind time, so it follows later inserts and
                // removals. NO_POSITION, reported while the row is being laid out or removed,
                // sends nothing.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) SettingRxBus.send(theList[pos].notificationTypeCode as Any)


            }

        }
    }


}
