/*
 * Shows a full-screen, see-through popup with a progress frame and a Lottie animation. Once
 * onCreate looks up the views, it posts a short delayed step that makes the frame visible and
 * slides it in from the bottom. The animation starts at the same time. Cancel closes the popup
 * through the normal back-press path.
 */
package my.solvovio.earlyedition.view.support.ticketdetail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import my.solvovio.earlyedition.R

class AttachmentDownloadProgressPopupActivity: AppCompatActivity() {

    private lateinit var btnTxtRetry: TextView
    private lateinit var btnTxtCancel: TextView
    private lateinit var frame: FrameLayout
    private lateinit var lottie: LottieAnimationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_attachment_download_progress_popup)

        btnTxtRetry = findViewById(R.id.btn_attachment_download_err_retry)
        btnTxtCancel = findViewById(R.id.btn_attachment_download_err_cancel)
        frame = findViewById(R.id.support_attachment_progress_frame)
        lottie = findViewById(R.id.support_attachment_rocket_lottie)


        // The transparent background and full-size window let the screen beneath show around the
        // popup.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(MATCH_PARENT, MATCH_PARENT)

        val slide = AnimationUtils.loadAnimation(applicationContext, R.anim.slid_fast_from_bottom)


        btnTxtRetry.setOnClickListener {

        }

        btnTxtCancel.setOnClickListener {
            // Closes the popup just as the back key would.
            onBackPressed()
        }

        // A Handler made with no arguments uses the current thread's looper, which is the main
        // thread here. So this block runs on the UI thread about 100 ms after onCreate.
        Handler().postDelayed({
            frame.visibility = View.VISIBLE
            frame.startAnimation(slide)
            lottie.playAnimation()
        }, 100L)


    }

}
