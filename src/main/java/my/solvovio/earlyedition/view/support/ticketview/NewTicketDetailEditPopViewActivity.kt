/*
 * Popup for editing the description of the ticket being created. onCreate copies
 * SupportTixSingleton.supportTicket.description into the text field and reveals the frame with a
 * slide-up animation 100 ms later. Both the Done button and the back key run onBackPressed, which
 * writes any non-empty text back to the shared ticket and sends true on NewTixDescriptionRxBus so
 * subscribers know the description changed.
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.helpdesk.NewTixDescriptionRxBus
import my.solvovio.earlyedition.util.helpdesk.SupportTextUtils
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

class NewTicketDetailEditPopViewActivity : AppCompatActivity() {
    private lateinit var frame: ConstraintLayout
    lateinit var txtPopupDetail: TextView
    lateinit var txtPopupDone: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature throws if content has already been added, so it must come before
        // setContentView; any failure here is only logged.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.activity_new_ticket_detail_edit_pop_view)
        txtPopupDetail = findViewById(R.id.txt_support_popup_detail_content)
        txtPopupDone = findViewById(R.id.txt_support_popup_done)
        frame = findViewById(R.id.support_view_frame)
        SupportTextUtils.enableScroll(txtPopupDetail)
        try {
            // A transparent background stretched to full size lets the frame sit over whatever
            // lies behind the popup.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "set bg error", Toast.LENGTH_SHORT).show()
        }

        val animation: Animation =
            AnimationUtils.loadAnimation(this, R.anim.slid_fast_from_bottom)
        // A null description leaves the field as the layout defines it.
        SupportTixSingleton.supportTicket.description?.let {
            txtPopupDetail.setText(it)
        }

        // Done is routed through onBackPressed so that it saves exactly as the back key does.
        txtPopupDone.setOnClickListener {
            onBackPressed()
        }
        // The frame appears only when this delayed task runs; if the animation throws, the frame
        // is still made visible without it.
        Handler().postDelayed({
            try {
                frame.visibility = View.VISIBLE
                frame.startAnimation(animation)
            } catch (e: Exception) {
                frame.visibility = View.VISIBLE
            }

        }, 100)
    }

    override fun onBackPressed() {
        // super.onBackPressed only starts finishing the activity, so the views are still readable
        // for the save below.
        super.onBackPressed()
        // Empty text is not saved: clearing the field keeps the previous description and sends no
        // event.
        if (txtPopupDetail.text.toString().length > 0) {
            SupportTixSingleton.supportTicket.description = txtPopupDetail.text.toString()
            NewTixDescriptionRxBus.send(
                true
            )
        }
    }
}
