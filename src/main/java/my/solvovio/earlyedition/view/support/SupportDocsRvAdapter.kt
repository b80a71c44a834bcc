/*
 * Lists support documents by name, each with a delete icon. The icon is hidden when the adapter is
 * built with flag 1. A tap on the icon passes the whole SupportDocument to SupportDocRxBus. The
 * list itself is never changed here.
 */
package my.solvovio.earlyedition.view.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.SupportDocument
import my.solvovio.earlyedition.util.helpdesk.SupportDocRxBus

class SupportDocsRvAdapter(docPathList: List<SupportDocument>, flag: Int)
    : RecyclerView.Adapter<SupportDocsRvAdapter.ViewHolder>() {


    val pathList = docPathList
    val mFlag = flag



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {


        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.support_docs_item, parent, false))
    }

    override fun getItemCount(): Int = pathList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A flag of 1 hides the delete icon; any other value shows it. Both cases are set so
        // recycled rows don't carry over the old visibility.
        if (mFlag == 1) {
            holder.imgDocDelete.visibility = View.GONE
        } else {
            holder.imgDocDelete.visibility = View.VISIBLE
        }

        holder.txtDocName.text = pathList[position].docName


    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var txtDocName = view.findViewById<TextView>(R.id.txt_doc_support_item)
        var imgDocDelete = view.findViewById<ImageView>(R.id.doc_delete)

        init {

            // Uses the live adapterPosition and skips NO_POSITION, so a tap on a row being removed
            // sends nothing.
            imgDocDelete.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) SupportDocRxBus.sendDelete(pathList[pos])
            }
        }
    }
}
