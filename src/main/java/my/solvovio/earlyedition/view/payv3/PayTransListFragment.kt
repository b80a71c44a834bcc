/*
 * Loads the current user's wallet transaction log when the view is created and again on each retry
 * tap, for the user name read once at view creation. getTransactionLog shows the spinner and hides
 * the error block before calling PayService; its callback then either fills the list or shows the
 * error block with the retry button. The binding is the shared state: onDestroyView clears it, and
 * the callbacks do nothing once it is null.
 */
package my.solvovio.earlyedition.view.payv3

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import my.solvovio.earlyedition.databinding.FragmentPayTransListBinding
import my.solvovio.earlyedition.dto.unimaspay.WalletTx
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo
import my.solvovio.earlyedition.repository.remote.unimaspay.FetchCallback
import my.solvovio.earlyedition.repository.remote.unimaspay.PayService
import my.solvovio.earlyedition.view.unimaspay.RecentTransAdapter

/**
 * Second page of the V3 pay screen: the user's recent wallet transactions, as RecentTransaction
 * shows them, with a retry button when the fetch fails.
 */
class PayTransListFragment : Fragment() {

    private var binding: FragmentPayTransListBinding? = null
    /**
     * One service instance serves the first load and every retry.
     */
    private val payService = PayService()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentPayTransListBinding.inflate(inflater, container, false)
        binding = b

        b.recentTransRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        // Read once here, so each retry sends the same value.
        val username = AccountRepo.getCurrentUser(requireContext().applicationContext)

        getTransactionLog(username)
        b.btnRetryTrans.setOnClickListener { getTransactionLog(username) }
        return b.root
    }

    private fun getTransactionLog(username: String?) {
        // Does nothing once the view is gone.
        val b = binding ?: return
        b.recentTransProgressbar.visibility = View.VISIBLE
        b.errorWrapper.visibility = View.GONE
        // The application context outlives this fragment, so the service and the adapter can hold
        // it after the view is destroyed.
        val appContext = requireContext().applicationContext

        payService.fetchTransLogRetrofit(username, appContext, object : FetchCallback<WalletTx> {
            override fun onFetched(vararg items: WalletTx) {
                // The answer may come after the page's view is gone.
                val page = binding ?: return
                // A fresh adapter per answer replaces any earlier list; an empty answer gives an
                // empty list with no error shown.
                page.recentTransRecyclerview.adapter = RecentTransAdapter(items.toList(), appContext)
                page.recentTransProgressbar.visibility = View.GONE
                page.errorWrapper.visibility = View.GONE
            }

            override fun onFailedFetch(message: String?) {
                // The message is not shown; the error block with its retry button is.
                val page = binding ?: return
                page.recentTransProgressbar.visibility = View.GONE
                page.errorWrapper.visibility = View.VISIBLE
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Implemented by the host activity (PayV3MainActivity). */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        @JvmStatic
        fun newInstance() = PayTransListFragment()
    }
}
