/*
 * Shows a full-screen, see-through popup with three cards: mute all, unmute all and dismiss. After
 * a 200 ms delay the main card slides in from the bottom. The mute and unmute cards publish a
 * plain string on MutePrefRxBus and then close the screen. Every exit goes through the overridden
 * finish, so each one plays the same slide-out animation.
 */
package my.solvovio.earlyedition.view.setting

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.MutePrefRxBus

class SettingPopUpActivity : AppCompatActivity() {

    private lateinit var parentCv: CardView
    private lateinit var setAllMuteCv: CardView
    private lateinit var setAllUnmuteCv: CardView
    private lateinit var dismissCv: CardView


    override fun onCreate(savedInstanceState: Bundle?) {

        try {
            // A window feature must be requested before any content is set, so this runs ahead of
            // super.onCreate and setContentView; if the request fails, the exception is printed
            // and the screen opens anyway.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_pop_up)

        parentCv = findViewById(R.id.parent_cardview)
        setAllMuteCv = findViewById(R.id.cardview_set_all_mute)
        setAllUnmuteCv = findViewById(R.id.cardview_set_all_unmute)
        dismissCv = findViewById(R.id.cardview_sett_dismiss)

        // A transparent background and a match-parent layout let the card float over whatever is
        // behind the activity.
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)

        /*-------------------------For Animation of slide from Down ---------------------*/



        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.abc_slide_in_bottom)

         // The Handler attaches to the main looper because onCreate runs there; after 200 ms it
         // shows parentCv and starts the bottom slide-in on it.
         Handler().postDelayed({

            parentCv.visibility = View.VISIBLE
             parentCv.startAnimation(animation)

        }, 200)


        dismissCv.setOnClickListener {
            finish()
        }




        setAllUnmuteCv.setOnClickListener {
            unMuteAll()
        }

        setAllMuteCv.setOnClickListener {
            muteAll()
        }

    }

    /**
     * Sends "unmute" to MutePrefRxBus listeners and then closes the popup.
     */
    fun unMuteAll() {
        MutePrefRxBus.send("unmute")
        finish()
    }

    /**
     * Sends "mute" to MutePrefRxBus listeners and then closes the popup.
     */
    fun muteAll() {
        MutePrefRxBus.send("mute")
        finish()
    }

    /**
     * The slide-out-top animation is passed as both the enter and exit transition, so dismiss,
     * mute and unmute all close the same way.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.abc_slide_out_top, R.anim.abc_slide_out_top)
    }

}
