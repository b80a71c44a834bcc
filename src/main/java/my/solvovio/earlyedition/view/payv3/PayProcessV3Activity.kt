package my.solvovio.earlyedition.view.payv3

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import my.solvovio.earlyedition.databinding.ActivityPayProcessV3Binding
import my.solvovio.earlyedition.view.unimaspay.PayResultFragment

/**
 * Result screen of the V3 scan when the code is refused: shows "errorMessage" (and "payeeInfo",
 * if any, is ignored) in PayResultFragment, as PayProcessActivity does for V2. OK and Back return
 * to the V3 pay screen.
 */
class PayProcessV3Activity : AppCompatActivity(), PayResultFragment.OnFragmentInteractionListener {

    private lateinit var binding: ActivityPayProcessV3Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayProcessV3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        val errorMessage = intent.extras?.getString("errorMessage")

        // After a recreation the fragment manager has already restored the result page.
        if (errorMessage != null && savedInstanceState == null) {
            val resultFragment = PayResultFragment()
            val args = Bundle()
            args.putString("errorMessage", errorMessage)
            args.putSerializable("paymentInfo", null)
            resultFragment.arguments = args

            // The layout has no child views: the result page goes over it, in the content frame.
            supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, resultFragment)
                    .commit()
        }
    }

    override fun onOkButtonClicked() {
        startActivity(Intent(applicationContext, PayV3MainActivity::class.java))
        finish()
    }

    override fun onBackPressed() {
        onOkButtonClicked()
    }
}
