/*
 * Hosts the payment main menu as a vertical pager whose pages come from PayVerticalAdapter, and
 * implements the interaction listeners required by PayMainFragment and PayTransListFragment.
 */
package my.solvovio.earlyedition.view.payv3

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import fr.castorflex.android.verticalviewpager.VerticalViewPager
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.view.unimaspay.PayVerticalAdapter

/**
 * Entry point for cashless payment system
 * Feature :  main menu
 */
class PayV3MainActivity : AppCompatActivity(),PayMainFragment.OnFragmentInteractionListener,
        PayTransListFragment.OnFragmentInteractionListener{

    lateinit var verticalVp: VerticalViewPager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_v3)

        verticalVp = findViewById(R.id.pay_verticalvp)
        verticalVp.adapter = PayVerticalAdapter(supportFragmentManager,null)
    }

    /**
     * Both fragment listener interfaces share this single method, and the activity ignores every
     * call.
     */
    override fun onFragmentInteraction(uri: Uri) {
        //currently no purpose
    }
}
