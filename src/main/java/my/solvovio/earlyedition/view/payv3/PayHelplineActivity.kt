/*
 * Displays a static helpline screen by inflating its layout in onCreate; it reads no intent data
 * and keeps no state.
 */
package my.solvovio.earlyedition.view.payv3

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import my.solvovio.earlyedition.R

/**
 * Show helpline info.
 *
 * Feature :  layout display
 */
class PayHelplineActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_helpline)
    }
}
