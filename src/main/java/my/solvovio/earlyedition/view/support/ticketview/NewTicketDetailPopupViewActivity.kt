/*
 * Read-only popup that shows the description of the ticket being created, taken from
 * SupportTixSingleton.supportTicket. The window is transparent and full-size, and the content
 * frame is shown with a slide-up animation 100 ms after onCreate. Nothing is written back when it
 * closes, unlike the edit popup.
 */
package my.solvovio.earlyedition.view.support.ticketview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.helpdesk.SupportTextUtils
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

class NewTicketDetailPopupViewActivity : AppCompatActivity() {
    private lateinit var supportViewFrame: ConstraintLayout
    lateinit var txtPopupDetail: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the edit popup this call is not wrapped in try, so a failure ends onCreate; it
        // must still come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_new_ticket_detail_popup_view)
        supportViewFrame = findViewById(R.id.support_view_frame)
        txtPopupDetail = findViewById(R.id.txt_support_popup_detail_content)

        SupportTextUtils.enableScroll(txtPopupDetail)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val animation: Animation =
            AnimationUtils.loadAnimation(applicationContext, R.anim.slid_fast_from_bottom)
        // A null description leaves the text view with the layout's own text.
        val content = SupportTixSingleton.supportTicket.description
        content?.let {
            txtPopupDetail.setText(it)
        }
        // Handler() binds to the current thread's looper, so the reveal and animation run on the
        // UI thread after the 100 ms delay.
        Handler().postDelayed({
            supportViewFrame.visibility = View.VISIBLE
            supportViewFrame.startAnimation(animation)
        }, 100)
    }
}
