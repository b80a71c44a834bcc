/*
 * Shows a ticket's timeline as a vertical list. The ticket id arrives in the fragment arguments
 * through newInstance. onCreateView reads it back, wires the RecyclerView to a
 * SupportTixTimelineRvAdapter and, for a valid id, loads the entries through
 * SupportTicketViewModel. The request runs on the io scheduler, and its result or error is handled
 * on the main thread, where the spinner is hidden and the list shown. The subscription goes into
 * the shared SupportTixSingleton composite disposable rather than one held by the fragment.
 */
package my.solvovio.earlyedition.view.support.ticketdetail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton
import org.jetbrains.anko.bundleOf

class SupportTixTimelineFragment : Fragment() {
    lateinit var supportTicketViewModel: SupportTicketViewModel
    lateinit var adapter: SupportTixTimelineRvAdapter
    lateinit var timelineRv: RecyclerView
    /**
     * -1 marks that there is no ticket; any id of 0 or above is loaded.
     */
    private var tixId: Int = -1
    lateinit var spinkit: SpinKitView


    companion object {
        val ticketId: String = "ticketId"
        fun newInstance(tixId: Int?): SupportTixTimelineFragment {
            val fragment = SupportTixTimelineFragment()
            // Stores the id under the ticketId key that onCreateView reads back.
            fragment.arguments = bundleOf(ticketId to tixId)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_support_tix_timeline, container, false)
        // Scoped to this fragment rather than to its activity.
        supportTicketViewModel = ViewModelProviders.of(this)
            .get(SupportTicketViewModel::class.java)

        // The fragment is created through newInstance. Without an id, tixId stays -1 and nothing loads.
        tixId = arguments?.getInt(ticketId, -1) ?: -1
        spinkit = view.findViewById(R.id.support_timeline_progress)
        //find rv
        timelineRv = view.findViewById(R.id.support_timeline_rv)

        timelineRv.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = SupportTixTimelineRvAdapter()

        timelineRv.adapter = adapter
        if(tixId > -1){
            spinkit.visibility = View.VISIBLE
            getData(tixId)
        }else{
            spinkit.visibility = View.INVISIBLE
            Toast.makeText(
                App.instance.applicationContext,
                "Id not available",
                Toast.LENGTH_SHORT
            ).show()
        }
        return view
    }

    private fun getData(ticketId: Int) {
        val disposable = supportTicketViewModel.getTicketTimelines(ticketId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                spinkit.visibility = View.INVISIBLE
                timelineRv.visibility = View.VISIBLE
                // addItems only replaces the list, so the notify call after it is what redraws the
                // rows.
                adapter.addItems(it)
                adapter.notifyDataSetChanged()

            }, {
               // On error the list is still shown, holding whatever it held before, which is
               // nothing on a first load.
               Log.e("timeline err", it.localizedMessage ?: it.toString(), it)
                spinkit.visibility = View.INVISIBLE
                timelineRv.visibility = View.VISIBLE
            })
        SupportTixSingleton.compositeDisposable.add(disposable)
    }

}
