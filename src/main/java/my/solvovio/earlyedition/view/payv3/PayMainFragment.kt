package my.solvovio.earlyedition.view.payv3

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import my.solvovio.earlyedition.databinding.FragmentPayManBinding
import my.solvovio.earlyedition.view.unimaspay.PayScan

/**
 * First page of the V3 pay screen: "Pay" opens the scanner in V3 mode (a valid code goes on to
 * PayV3ConfirmActivity), "enquire" opens the payment helpline. The transaction list is the next
 * page of the vertical pager, reached by swiping up.
 */
class PayMainFragment : Fragment() {

    private var binding: FragmentPayManBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentPayManBinding.inflate(inflater, container, false)
        binding = b

        b.btnPayV3.setOnClickListener {
            val intent = Intent(requireContext().applicationContext, PayScan::class.java)
            intent.putExtra("payVersion", "V3")
            startActivity(intent)
        }
        b.lblEnquire.setOnClickListener {
            startActivity(Intent(requireContext().applicationContext, PayHelplineActivity::class.java))
        }
        return b.root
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
        fun newInstance() = PayMainFragment()
    }
}
