/*
 * Shows the last, summary step of building a support ticket and submits it. onCreate reads the
 * title, description and attachment from the shared SupportTixSingleton ticket and fills the
 * views. Based on the attachment type, it shows either an image preview or a document name, and
 * keeps the file in attachedFile. Tapping next sends the ticket through SupportTicketViewModel. A
 * true result clears the shared ticket and opens the support main screen. Cancel and the system
 * back button both ask for confirmation before returning to step one.
 */
package my.solvovio.earlyedition.view.support.newticket

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.SupportDocument
import my.solvovio.earlyedition.dto.helpdesk.SupportTicket
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.util.helpdesk.SupportTextUtils
import my.solvovio.earlyedition.view.support.main.SupportMainActivity
import my.solvovio.earlyedition.view.support.ticketview.NewTicketDetailPopupViewActivity
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

class SupportNewTixStepThreeActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate. Because it is lateinit, any use before that throws.
     */
    lateinit var supportTicketViewModel: SupportTicketViewModel

    lateinit var txtNewTixTitle3: TextView
    lateinit var txtNewTixNext3: TextView
    lateinit var txtDetails: TextView
    lateinit var txtViewDetail: TextView
    lateinit var newTixLocation: TextView
    lateinit var documentsRv: RecyclerView
    lateinit var imgAttachment: ImageView
    lateinit var txtNewTixAttachmentLabel3: TextView
    lateinit var txtNewTixCancel3: TextView

    private lateinit var attachmentOtherWrapper3: ConstraintLayout
    private lateinit var attachmentImgWrapper3: ConstraintLayout
    private lateinit var txtAttachmentOtherTitle3: TextView
    /**
     * Set only when the shared ticket's attachment path names a file that exists. Otherwise it
     * stays null, and that null is passed on to createNewTicketV2.
     */
    var attachedFile: File? = null
        private set
    private val imagePaths: MutableList<String> = mutableListOf()
    private val docPaths: MutableList<SupportDocument> = mutableListOf()
    private val docNamePath: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_new_tix_summary_2)

        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned across configuration changes.
        supportTicketViewModel = ViewModelProviders.of(this).get(SupportTicketViewModel::class.java)

        this.imgAttachment = findViewById(R.id.img_support_item_3)


        txtDetails = findViewById(R.id.support_new_tix_detail3)
        txtViewDetail = findViewById(R.id.support_new_tix_detail_view)
        txtNewTixTitle3 = findViewById(R.id.txt_new_tix_title_3)
        txtNewTixAttachmentLabel3 = findViewById(R.id.txt_new_tix_attachment_label3)
        txtNewTixNext3 = findViewById(R.id.txt_new_tix_3_next)
        txtNewTixCancel3 = findViewById(R.id.txt_new_tix_3_cancel)

        attachmentOtherWrapper3 = findViewById(R.id.attachment_other_wrapper_3)
        attachmentImgWrapper3 = findViewById(R.id.attachment_img_wrapper_3)
        txtAttachmentOtherTitle3 = findViewById(R.id.txt_attachment_other_title_3)

        SupportTextUtils.enableScroll(txtDetails)

        txtNewTixTitle3.text = SupportTixSingleton.supportTicket.title
        txtDetails.text = SupportTixSingleton.supportTicket.description

        // Only "image" and "other" reveal the attachment label and a wrapper. Any other value,
        // including null, leaves those views as the layout defines them and attachedFile null.
        when (SupportTixSingleton.supportTicket.attachmentType) {
            "image" -> {
                txtNewTixAttachmentLabel3.visibility = View.VISIBLE
                setupImageAttachment()
            }
            "other" -> {
                txtNewTixAttachmentLabel3.visibility = View.VISIBLE
                setupDocAttachment()
            }
        }

        txtNewTixNext3.setOnClickListener {

                val title: String? = SupportTixSingleton.supportTicket.title
                val description: String? = SupportTixSingleton.supportTicket.description
                val attachmentName: String? = SupportTixSingleton.supportTicket.attachmentName

                // A null title skips the request and shows the "recreate" toast. A null
                // description or attachment name is passed through unchanged.
                title?.let {
                    // The request subscribes on the IO scheduler and delivers on the main thread,
                    // so both callbacks can touch views. A false result does nothing and the user
                    // stays here. An error shows a toast only when it has a localized message.
                    supportTicketViewModel.createNewTicketV2(
                            attachedFile,
                            title,
                            description,
                            attachmentName,
                            "",
                            "",
                            null,
                            null)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    { b ->
                                        if (b) {
                                            // The shared ticket is cleared before leaving, so a
                                            // later ticket does not start with this one's title,
                                            // text or attachment.
                                            resetTicket()
                                            startActivity(Intent(applicationContext, SupportMainActivity::class.java))
                                            finish()
                                        }
                                    }, { e ->
                                e.localizedMessage?.let { txt -> Toast.makeText(App.instance.applicationContext, txt, Toast.LENGTH_SHORT).show() }
                            })
                }
                        ?: Toast.makeText(App.instance.applicationContext, "Please recreate new ticket", Toast.LENGTH_SHORT).show()

        }

        txtViewDetail.setOnClickListener {
            startActivity(Intent(this@SupportNewTixStepThreeActivity, NewTicketDetailPopupViewActivity::class.java))
        }

        txtNewTixCancel3.setOnClickListener {
            backOnStep()
        }
    }

    /**
     * Always shows the document wrapper. A null path gives a toast. A path to a missing file shows
     * the wrapper without a name and leaves attachedFile null.
     */
    private fun setupDocAttachment() {
        attachmentOtherWrapper3.visibility = View.VISIBLE
        SupportTixSingleton.supportTicket.attachmentPath?.let {
            val file = File(it)
            if (file.exists()) {
                    attachedFile = file
                    // The displayed name comes from the shared ticket's attachmentName, not from
                    // the file itself.
                    txtAttachmentOtherTitle3.text = SupportTixSingleton.supportTicket.attachmentName
            }
        } ?: Toast.makeText(applicationContext, "Unable to load file", Toast.LENGTH_SHORT).show()
    }

    /**
     * Same flow as setupDocAttachment, but the existing file is drawn into imgAttachment instead
     * of showing a name.
     */
    private fun setupImageAttachment() {
        attachmentImgWrapper3.visibility = View.VISIBLE

        SupportTixSingleton.supportTicket.attachmentPath?.let {
            val file = File(it)
            if (file.exists()) {
                attachedFile = file
                // fit plus centerCrop scales the image to the view's measured size, and error puts
                // the no_image drawable in place if loading fails.
                Picasso.get()
                        .load(file)
                        .fit()
                        .centerCrop()
                        .error(R.drawable.no_image)
                        .into(imgAttachment)
            }
        }
                ?: Toast.makeText(applicationContext, "Unable to load image", Toast.LENGTH_SHORT).show()

    }

    /**
     * "Yes" opens step one and finishes this activity, leaving the shared ticket as it is. "No"
     * only dismisses the dialog.
     */
    private fun backOnStep() {
        DialogService().genericDialog(this, "", "Go back to previous page?")
                .setPositiveButton("Yes") { _: DialogInterface, _: Int ->
                    startActivity(
                            Intent(
                                    applicationContext,
                                    SupportNewTixStepOneActivity::class.java
                            )
                    )
                    finish()
                }
                .setNegativeButton("No") { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    }
                .show()
    }

    fun resetTicket() {
        // Replaces the shared ticket with a fresh one whose thirteen constructor arguments are all
        // null.
        SupportTixSingleton.supportTicket = SupportTicket(null, null, null, null, null, null, null, null, null, null, null, null, null)
    }

    /**
     * Routes the system back button through the same confirmation dialog instead of simply
     * finishing.
     */
    override fun onBackPressed() {
        backOnStep()
    }
}
