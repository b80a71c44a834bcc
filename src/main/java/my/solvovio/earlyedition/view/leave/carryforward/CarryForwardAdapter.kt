/*
 * Shows a list of CarryForward records as rows of the carry_fwd_item layout. Each row shows the
 * record's year range, golden handshake and carry forward values as text. Rows alternate between
 * grey and white backgrounds.
 */
package my.solvovio.earlyedition.view.leave.carryforward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.CarryForward

class CarryForwardAdapter(cfList: List<CarryForward>) : RecyclerView.Adapter<CarryForwardAdapter.ViewHolder>() {

    /**
     * The list is kept exactly as passed in and is never changed. New data means building a new
     * adapter, which is what the history activity does on each successful fetch.
     */
    val iCfList = cfList

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var cfWrapper = v.findViewById<LinearLayout>(R.id.cf_item_wrapper)
        var txtYear = v.findViewById<TextView>(R.id.txt_cf_year)
        var txtGhs = v.findViewById<TextView>(R.id.txt_ghs_val)
        var txtCf = v.findViewById<TextView>(R.id.txt_cf_val)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.carry_fwd_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return iCfList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Even positions get grey and odd positions get white, so position 0 is grey and position
        // 1 is white. Both branches set a colour because a recycled holder would otherwise keep
        // the colour from its previous position.
        if((position % 2) == 0) {
            holder.cfWrapper.setBackgroundColor(ContextCompat.getColor(holder.cfWrapper.context, R.color.leave_fade_grey))
        } else {
            holder.cfWrapper.setBackgroundColor(ContextCompat.getColor(holder.cfWrapper.context, R.color.white))
        }
        holder.txtYear.text = iCfList[position].yearRange
        // Both numbers are shown with toString(), so their format is whatever that conversion
        // gives, with no rounding or locale handling here.
        holder.txtGhs.text = iCfList[position].goldenHandshake.toString()
        holder.txtCf.text = iCfList[position].carryForward.toString()
    }
}
