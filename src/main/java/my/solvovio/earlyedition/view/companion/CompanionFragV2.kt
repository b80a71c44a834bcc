/*
 * Inflates fragment_companion_frag_v2 and holds an InboxViewModel scoped to the host activity.
 * Other fragments in the same activity therefore share that model instance.
 */
package my.solvovio.earlyedition.view.companion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.viewmodel.inbox.InboxViewModel

class CompanionFragV2 : Fragment() {
    /**
     * Resolved lazily on first access, which must happen while the fragment is attached to its
     * activity.
     */
    private val viewModel: InboxViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_companion_frag_v2, container, false)
    }

    companion object {
        /**
         * Lets Java callers invoke newInstance as a static method on CompanionFragV2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CompanionFragV2().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
