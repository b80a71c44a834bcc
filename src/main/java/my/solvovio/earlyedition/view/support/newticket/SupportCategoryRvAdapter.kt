/*
 * Shows each OperatorType as a row with its category text and reports a tapped row to the shared
 * SupportTicketViewModel through setTheCategory. Each holder sets its click listener once, when it
 * is created, and looks up the row's position only when the click happens.
 */
package my.solvovio.earlyedition.view.support.newticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.OperatorType
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel

class SupportCategoryRvAdapter(categoryList: List<OperatorType>, vm: SupportTicketViewModel) :
    RecyclerView.Adapter<SupportCategoryRvAdapter.ViewHolder>() {

    val categories = categoryList
    val viewModel = vm


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val txtTitle: TextView

        init {

            txtTitle = view.findViewById(R.id.txt_support_category_name)

            txtTitle.setOnClickListener {

                // adapterPosition is NO_POSITION when the holder is not bound to an item, for
                // example while layout is pending, and such clicks are ignored.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) viewModel.setTheCategory(categories[pos])
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SupportCategoryRvAdapter.ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.support_category_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(vh: SupportCategoryRvAdapter.ViewHolder, pos: Int) {

        // The category is converted with toString, so any value it holds is shown as its string
        // form.
        vh.txtTitle.text = categories[pos].category.toString()

    }
}
