/*
 * Shows the details of a single support ticket whose id comes in through the fragment arguments.
 * newInstance stores the id under the ticketId key. onCreateView then finds the two text views,
 * gets a SupportTicketViewModel scoped to this fragment and reads the id back. It either passes
 * that id to getData or shows a short toast.
 */
package my.solvovio.earlyedition.view.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.SupportDocument
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel

import org.jetbrains.anko.bundleOf

class SupportTixInfoFragment : Fragment() {

    companion object {

        /**
         * Build instances through this so the id reaches the arguments; onCreateView reads it back
         * with the same ticketId key.
         */
        fun newInstance(tixId: Int?) =
            SupportTixInfoFragment().apply {
                arguments = bundleOf(ticketId to tixId)
            }

        val ticketId = "ticketId"
    }

    lateinit var txtDetail: TextView
    lateinit var txtLocation: TextView
    lateinit var documentList: List<SupportDocument>
    lateinit var imgUrlList: List<String>
    lateinit var supportTicketViewModel: SupportTicketViewModel

    /**
     * -1 means no ticket, and it stays that way until onCreateView reads the arguments.
     */
    var tixId = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_support_tix_info, container, false)

        txtDetail = view.findViewById(R.id.txt_support_tix_detail)
        txtLocation = view.findViewById(R.id.txt_support_tix_location)

        supportTicketViewModel = ViewModelProviders.of(this).get(SupportTicketViewModel::class.java)

        tixId = arguments?.getInt(ticketId) as Int
        // Ids of 0 and above are loaded, while any negative id shows the toast instead.
        if (tixId > -1) {
            getData(tixId)
        } else {
            Toast.makeText(App.instance.applicationContext, "id not available", Toast.LENGTH_SHORT).show()
        }


        return view
    }

    private fun getData(tixId: Int) {
    }


}
