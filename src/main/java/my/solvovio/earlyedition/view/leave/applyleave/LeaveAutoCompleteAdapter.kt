/*
 * Backs an auto-complete staff field. getView fills the given row layout with a staff member's
 * name, salutation and optional position, while getCount and getItem read staffList, the currently
 * shown suggestions. staffListAll holds the full result set that the filter searches by name
 * prefix, and publishResults rebuilds staffList from the matches. replaceList and clearList reset
 * both lists together and notify.
 */
package my.solvovio.earlyedition.view.leave.applyleave

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.SimpleStaff

class LeaveAutoCompleteAdapter(mContext: Context, res: Int) : ArrayAdapter<SimpleStaff>(mContext, res){

    private var layoutResourceId : Int = -1
    private var staffListAll = arrayListOf<SimpleStaff>()
    private var staffList = arrayListOf<SimpleStaff>()

    init{
        layoutResourceId = res
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var v = convertView

        val inflater = LayoutInflater.from(context)
        if (v == null) {
            v = inflater.inflate(layoutResourceId, parent, false)
        }

        val item = getItem(position)

        val txtName = v?.findViewById<TextView>(R.id.txt_sggst_name)
        val txtSalut = v?.findViewById<TextView>(R.id.txt_sggst_salutation)
        val txtDesc = v?.findViewById<TextView>(R.id.txt_sggst_job_desc)

        txtName?.text = item?.name
        txtSalut?.text = item?.salutation
        // A null or blank position hides the description row and blanks its text, so a recycled
        // view does not keep an earlier staff member's position.
        if (!(item?.position ?: "").isBlank()) {
            txtDesc?.text = item?.position
            txtDesc?.visibility = View.VISIBLE
        } else {
            txtDesc?.text = ""
            txtDesc?.visibility = View.GONE
        }
        return v!!
    }

    fun addItems(list: List<SimpleStaff>){
        // Unlike replaceList, this keeps the caller's list object, leaves staffListAll untouched
        // and does not notify. The cast throws if the list passed in is not an ArrayList.
        staffList = list as ArrayList<SimpleStaff>
    }

    /**
     * New search results: both lists get their own copy, since the filter reads staffListAll while
     * publishResults clears staffList. Notifying lets the field show them as suggestions.
     */
    fun replaceList(list: List<SimpleStaff>){
        staffListAll = ArrayList(list)
        staffList = ArrayList(list)
        notifyDataSetChanged()
    }

    fun clearList(){
        staffListAll = arrayListOf()
        staffList = arrayListOf()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): SimpleStaff = staffList[position]
    override fun getCount(): Int = staffList.size
    override fun getFilter(): Filter {

        return object : Filter(){
            override fun convertResultToString(resultValue: Any?): CharSequence {
                return (resultValue as SimpleStaff).name.toString()
            }
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                val filterResult = Filter.FilterResults()

                val suggestions = arrayListOf<SimpleStaff>()
                // A null constraint leaves the results empty with count 0, which publishResults
                // treats as a request for the full list.
                if(constraint != null){
                    for(staff in staffListAll){
                        // Case-insensitive prefix match: typing "ab" keeps a name starting "Abc"
                        // but not "Cab". A staff entry with a null name throws here.
                        if(staff.name!!.toLowerCase().startsWith(constraint.toString().toLowerCase())){
                            suggestions.add(staff)
                        }
                    }
                    filterResult.values = suggestions
                    filterResult.count = suggestions.size
                }
                return filterResult
            }

            override fun publishResults(constraint: CharSequence?, result: Filter.FilterResults?) {
                // staffList is cleared first, so a non-null constraint with no matches leaves the
                // dropdown empty, and no notify call is made for it.
                staffList.clear()
                if(result != null && result.count > 0){
                    for(staff in result.values as List<SimpleStaff>){
                        staffList.add(staff)
                    }
                    notifyDataSetChanged()
                }else if(constraint == null){
                    staffList.addAll(staffListAll)
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    /**
     * Ids are row positions, so an id names a different staff member after each filter pass.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
