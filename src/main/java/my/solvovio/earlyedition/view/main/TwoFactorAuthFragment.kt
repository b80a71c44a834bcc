/*
 * Dialog fragment that inflates fragment_two_factor_auth and styles its dialog with
 * ConversationDialogTheme. newInstance attaches an empty arguments bundle and onCreate reads
 * nothing from it, so the fragment carries no input.
 */
package my.solvovio.earlyedition.view.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import my.solvovio.earlyedition.R

class TwoFactorAuthFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_two_factor_auth, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            TwoFactorAuthFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    /**
     * DialogFragment reads this when it builds the dialog, so this theme applies in place of any
     * set through setStyle.
     */
    override fun getTheme(): Int {
        return R.style.ConversationDialogTheme
    }
}
