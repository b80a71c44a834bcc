/*
 * Shows a full-screen progress screen with a transparent background that submits the ticket held
 * in SupportTixSingleton through SupportTicketViewModel and animates the outcome. onCreate binds
 * the views and starts the submission at once, and 100 ms later it slides in the progress frame
 * and plays the rocket animation. submitNewTicket picks an optional attachment file, runs
 * createNewTicketV2 on the io scheduler and receives the result on the main thread. A true result
 * leads to showDone, and when the done animation ends the screen closes and true is sent on
 * TicketSuccessSubmitRxBus. An error leads to showError, which plays the error animation and then
 * shows a retry/cancel panel. The shared jobDone flag blocks back navigation while a request is
 * still running.
 */
package my.solvovio.earlyedition.view.support.newticket

import android.animation.Animator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.helpdesk.TicketSuccessSubmitRxBus
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

class SubmitNewTicketProgressActivity : AppCompatActivity() {

    /**
     * Set to true once the request has ended in any way (true result, false result or error), and
     * reset to false by Retry; onBackPressed ignores back presses while it is false.
     */
    var jobDone: Boolean = false
    lateinit var supportTicketViewModel: SupportTicketViewModel

    private val compositeDisposable = CompositeDisposable()

    private lateinit var supportProgressFrame: FrameLayout
    private lateinit var supportRocketLottie: LottieAnimationView
    private lateinit var supportDoneLottie: LottieAnimationView
    private lateinit var supportErrorLottie: LottieAnimationView
    private lateinit var supportProgressLabel: TextView
    private lateinit var supportProgressLabel2: TextView

    private lateinit var newTixSubmitErrorWrapper: ConstraintLayout
    private lateinit var txtNewTixSubmitRError: TextView
    private lateinit var btnNewTixErrRetry: TextView
    private lateinit var btnNewTixErrCancel: TextView

    override fun onCreate(savedInstanceState: Bundle?) {

        // The window feature is requested before super.onCreate and setContentView add any
        // content; any exception is only printed, so the screen still opens.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onCreate(savedInstanceState)

        // Created before submitNewTicket runs further down, because that method calls into this
        // view model.
        supportTicketViewModel = ViewModelProvider(this).get(SupportTicketViewModel::class.java)

        setContentView(R.layout.activity_submit_new_ticket_progress)

        btnNewTixErrRetry=findViewById(R.id.btn_new_tix_err_retry)
        btnNewTixErrCancel=findViewById(R.id.btn_new_tix_err_cancel)

        supportProgressFrame = findViewById(R.id.support_progress_frame)
        supportRocketLottie = findViewById(R.id.support_rocket_lottie)
        supportDoneLottie = findViewById(R.id.support_done_lottie)
        supportErrorLottie = findViewById(R.id.support_error_lottie)
        supportProgressLabel = findViewById(R.id.support_progress_label)
        supportProgressLabel2 = findViewById(R.id.support_progress_label2)

        newTixSubmitErrorWrapper = findViewById(R.id.new_tix_submit_error_wrapper)
        txtNewTixSubmitRError = findViewById(R.id.txt_new_tix_submit_error)


        // The transparent background and the match-parent layout let this activity's own layout
        // cover the whole screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Only loaded here; it is started on the progress frame inside the delayed block below.
        val anim = AnimationUtils.loadAnimation(applicationContext, R.anim.slid_fast_from_bottom)

        // Clearing jobDone blocks back again for the new attempt, which rereads the same singleton
        // ticket.
        btnNewTixErrRetry.setOnClickListener {
            jobDone = false
            submitNewTicket()
        }

        // Cancel goes through onBackPressed, so it only closes the screen once jobDone is true, as
        // it is after an error.
        btnNewTixErrCancel.setOnClickListener {
            onBackPressed()
        }

        // The slide-in waits 100 ms, while the request below starts without delay.
        Handler().postDelayed({

            supportProgressFrame.visibility = View.VISIBLE
            supportProgressFrame.startAnimation(anim)
            supportRocketLottie.playAnimation()

        }, 100)

        submitNewTicket()

        // This is the end of the success path: it fires only after showDone plays the done
        // animation.
        supportDoneLottie.addAnimatorListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator) {
            }


            override fun onAnimationEnd(animation: Animator) {

                supportDoneLottie.pauseAnimation()
                supportProgressFrame.visibility = View.GONE

                finish()
                // The success event is sent right after finish is called, so other listeners hear
                // of the new ticket once this screen is closing.
                TicketSuccessSubmitRxBus.send(true)
            }

            override fun onAnimationCancel(animation: Animator) {
            }


            override fun onAnimationStart(animation: Animator) {
            }

        })

    }

    /**
     * The UI switch runs on the main thread; the listener added below then hides the error
     * animation when it ends and reveals the retry/cancel panel.
     */
    private fun showError(err: Throwable) {
        runOnUiThread {

            supportRocketLottie.pauseAnimation()
            supportRocketLottie.visibility = View.GONE
            supportErrorLottie.visibility = View.VISIBLE
            supportProgressLabel.setTextColor(ContextCompat.getColor(applicationContext, R.color.support_dark_pink_font))
            supportProgressLabel.text = "Failed!"
            supportProgressLabel2.visibility = View.GONE
            supportErrorLottie.playAnimation()

        }

        supportErrorLottie.addAnimatorListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                supportErrorLottie.visibility = View.INVISIBLE

                newTixSubmitErrorWrapper.visibility = View.VISIBLE
                // A null localizedMessage leaves the error text as it was before.
                err.localizedMessage?.let { txtNewTixSubmitRError.text = it }

            }

            override fun onAnimationCancel(animation: Animator) {
            }


            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    /**
     * jobDone is set before the done animation starts, so back already works during playback; the
     * animation's end triggers the listener registered in onCreate.
     */
    private fun showDone() {
        runOnUiThread {
            supportRocketLottie.pauseAnimation()
            supportRocketLottie.visibility = View.GONE
            supportDoneLottie.visibility = View.VISIBLE
            supportProgressLabel.text = "Successful!"
            supportProgressLabel2.visibility = View.GONE
            jobDone = true
            supportDoneLottie.playAnimation()
        }
    }

    /**
     * Hides any earlier error panel, restores the progress labels and reads every field from
     * SupportTixSingleton again, so a retry sends the current values.
     */
    private fun submitNewTicket() {

        newTixSubmitErrorWrapper.visibility = View.INVISIBLE
        supportProgressLabel.text = "Submitting your ticket"
        supportProgressLabel2.visibility = View.VISIBLE

        val title = SupportTixSingleton.supportTicket.title
        val desc = SupportTixSingleton.supportTicket.description
        val attachmentName = SupportTixSingleton.supportTicket.attachmentName
        val attachmentType = SupportTixSingleton.supportTicket.attachmentType
        val category = SupportTixSingleton.supportTicket.category
        val lat = SupportTixSingleton.supportTicket.latitude
        val lng = SupportTixSingleton.supportTicket.longitude

        // Example: type "image/png" gives File(attachmentPath), "application/pdf" gives a file
        // named attachmentName in the app's external "Temp" folder, and a null or empty type gives
        // null, meaning no attachment.
        val attachmentFile: File?

        // Images are sent from their original path, other attachments from the app's Temp folder
        attachmentFile = if(attachmentType != null && attachmentType.isNotEmpty() && attachmentType.lowercase().contains("image")){

            val attachmentPath = SupportTixSingleton.supportTicket.attachmentPath
            File(attachmentPath)

        } else if(attachmentType != null && attachmentType.isNotEmpty() && !attachmentType.lowercase().contains("image")){

            val tempDir = getExternalFilesDir("Temp")
            File(tempDir, attachmentName)

        } else {

            null

        }

        // A null type is sent as an empty string, and a null attachment name is sent as "-".
        val attType = if(attachmentType != null) attachmentType else ""

        // The work runs on the io scheduler and its result is delivered on the main thread.
        val singleTix = supportTicketViewModel.createNewTicketV2(attachmentFile, title, desc, attachmentName?: "-"
            ,
            attType, category, lat, lng).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()
        )

        // The subscription is kept so that onBackPressed can clear and dispose it.
        compositeDisposable.add(
            singleTix.subscribe({ success ->

                if (success) {
                    showDone()
                } else {
                    // A false result only unblocks back: no animation or message is shown, and the
                    // rocket keeps playing.
                    jobDone = true
                }

            }, { err ->

                jobDone = true
                showError(err)

            })
        )

    }

    /**
     * Back does nothing while jobDone is false; once it is true, the subscriptions are disposed
     * before the normal back behaviour closes the screen.
     */
    override fun onBackPressed() {
        if (jobDone) {
            compositeDisposable.clear()
            compositeDisposable.dispose()
            super.onBackPressed()
        }
    }

}
