/*
 * Shows a full-screen popup with no title bar and a transparent window background. Tapping its
 * close text sends 0 on ReqPermissionRxBus and then finishes the activity, so bus subscribers get
 * the value as the popup goes away.
 */
package my.solvovio.earlyedition.view.main

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.main.ReqPermissionRxBus

class NoSerialPopupActivity : AppCompatActivity() {

    private lateinit var txtPopupClose: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because Android throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_no_serial_popup)
        txtPopupClose = this.findViewById(R.id.txt_permission_popup_close)

        // Clearing the window background leaves only the inflated layout visible, and MATCH_PARENT
        // stretches the window across the whole screen.
        this.window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        this.window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        );

        txtPopupClose.setOnClickListener {
            ReqPermissionRxBus.send(0)
            finish()
        }

    }
}
