/*
 * Shows a full-screen transparent popup whose card of notification actions slides in from the
 * bottom shortly after opening. Two actions publish a command string on ReadPrefsBus and close the
 * popup, and the third just closes it; every close goes through the overridden finish, so the same
 * exit animation plays.
 */
package my.solvovio.earlyedition.view.notification

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.repository.local.databaseV2.ReadPrefsBus

class NotificationMenuPopupActivity : AppCompatActivity() {

    private lateinit var parentCardView: CardView
    private lateinit var dismissCardView: CardView
    private lateinit var setAllReadCardView: CardView
    private lateinit var hideAllReadCardView: CardView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this runs before
        // setContentView; a failure is only logged and the popup still opens.
        try{ requestWindowFeature(Window.FEATURE_NO_TITLE) } catch (ex:Exception) { ex.printStackTrace() }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.noti_menu_popup_layout)

        parentCardView = findViewById(R.id.parent_cardview)
        dismissCardView = findViewById(R.id.cardview_dismiss)
        setAllReadCardView = findViewById(R.id.cardview_setallread)
        hideAllReadCardView = findViewById(R.id.cardview_hideallread)

        // The transparent background and full-size layout leave the card as the only visible
        // surface of the window.
        this.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        val animationSide = AnimationUtils.loadAnimation(applicationContext, R.anim.abc_slide_in_bottom)

        // The card is made visible only after a 200 ms delay, then slides in from the bottom.
        Handler().postDelayed({
            parentCardView.visibility = View.VISIBLE
            parentCardView.startAnimation(animationSide)
        }, 200)

        dismissCardView.setOnClickListener {
            finish()
        }

        setAllReadCardView.setOnClickListener {
            setAllNotificationAsRead()
        }

        hideAllReadCardView.setOnClickListener {
            hideAllReadNotification()
        }

    }

    fun setAllNotificationAsRead() {
        ReadPrefsBus.send("read_them_all")
        finish()
    }

    fun hideAllReadNotification() {
        ReadPrefsBus.send("hide_them_all")
        finish()
    }

    /**
     * Overriding finish gives the dismiss button and both actions the same slide-out-top exit
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.abc_slide_out_top, R.anim.abc_slide_out_top)
    }

}
