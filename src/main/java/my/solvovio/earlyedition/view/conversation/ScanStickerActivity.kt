/*
 * Looks up a vehicle sticker owner from a serial passed in the launching intent, then lets the
 * user send a short message to that owner as a new topic. The lookup runs only when the view model
 * holds basic session data; without it, an invalid-token dialog closes the screen. Both view model
 * calls return observed results with SUCCESS, LOADING or ERROR status, and each handler switches
 * between the progress wrapper and the message input with its instruction. populateInfo stores the
 * owner data on the view model, and the send button later reads it to build the TopicCreationDto.
 */
package my.solvovio.earlyedition.view.conversation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.github.ybq.android.spinkit.SpinKitView

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.conversation.MessageResponseDto
import my.solvovio.earlyedition.dto.conversation.StickerOwnerDto
import my.solvovio.earlyedition.dto.conversation.TopicCreationDto
import my.solvovio.earlyedition.util.MyResultStatus
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.viewmodel.conversation.ScanStickerViewModel

class ScanStickerActivity : AppCompatActivity() {

    /**
     * Obtained through ViewModelProvider, so the stored stickerOwnerData outlives configuration
     * changes of this activity.
     */
    private lateinit var viewModel : ScanStickerViewModel
    private lateinit var edittextMsg : EditText
    private lateinit var btnSend : Button
    private lateinit var txtInstruction : TextView
    private lateinit var txtClose : TextView
    private lateinit var edittextWrapper : FrameLayout
    private lateinit var spinkitView : SpinKitView
    private lateinit var progressWrapper : LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_sticker)
        viewModel = ViewModelProvider(this).get(ScanStickerViewModel::class.java)
        edittextMsg = findViewById(R.id.edittext_msg)
        btnSend = findViewById(R.id.btn_send)
        txtInstruction = findViewById(R.id.txt_send_sticker_instruction)
        txtClose = findViewById(R.id.txt_close)
        edittextWrapper = findViewById(R.id.edittext_wrapper)
        spinkitView = findViewById(R.id.progress_sticker_serial)
        progressWrapper = findViewById(R.id.progress_sticker_serial_wrapper)
        // A missing extras bundle or missing key becomes an empty string, which skips the lookup
        // entirely.
        val vehicleStickerSerial = intent.extras?.getString("vehicle-sticker-serial") ?: ""
        if(!vehicleStickerSerial.isBlank()){
            // Without basic session data the token is considered invalid
            if(viewModel.basic != null){
                getVehicleStickerInfo(vehicleStickerSerial)
            }
            else{
                // No lookup runs on this path, so the progress is hidden here directly and the
                // input is shown behind the dialog.
                progressWrapper.visibility = View.GONE
                edittextWrapper.visibility = View.VISIBLE
                showTokenInvalidDialog()
            }
        }
        else{
            print("sticker serial null : should not reach this line")
        }
        btnSend.setOnClickListener {
            // Whitespace-only text is ignored here even though the text watcher enables the button
            // for it, e.g. "  " enables the button but a click does nothing.
            if(edittextMsg.text.isNotBlank()){
                // Username and plate come from the lookup result; if no lookup has succeeded, both
                // are passed as null.
                createTopic(TopicCreationDto(viewModel.stickerOwnerData?.stickerOwnerUsername,viewModel.stickerOwnerData?.vehiclePlateNo,edittextMsg.text.toString()))
            }
        }
        edittextMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Button state follows each edit: empty text disables it and dims it to half
                // opacity, and any character restores it.
                if(p0.isNullOrEmpty()){
                    btnSend.isEnabled = false
                    btnSend.alpha = 0.5f
                }
                else{
                    btnSend.isEnabled = true
                    btnSend.alpha = 1.0f
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        txtClose.setOnClickListener {
            finish()
        }
    }

    private fun showTokenInvalidDialog() {
        // Dismissing also finishes the activity, since no sticker lookup can run without session
        // data.
        DialogService().genericDialog(this,"Error","Invalid token. Try to logout and login the app again").setPositiveButton("Dismiss"){
            dialog,_ -> dialog.dismiss()
            finish()
        }.show()
    }

    private fun createTopic(topicCreationDto: TopicCreationDto) {
        // Input and instruction are hidden while the request is in flight so the same note cannot
        // be edited or resent.
        progressWrapper.visibility = View.VISIBLE
        edittextWrapper.visibility = View.GONE
        txtInstruction.visibility = View.GONE
        viewModel.createTopic(topicCreationDto).observe(this, {result ->
            if(result != null){
                progressWrapper.visibility = View.GONE
                // A null result is skipped without touching the views, and LOADING only prints, so
                // the progress stays visible until SUCCESS or ERROR.
                when(result.mStatus){
                    MyResultStatus.SUCCESS -> {
                        if(result.data != null) {
                            proceedConversation(result.data)
                        }
                        else{
                            showErrorDialogAndFinish("Unable to send note. Server return null data. Please try again")
                        }
                    }
                    MyResultStatus.LOADING -> print("loading")
                    MyResultStatus.ERROR -> {
                        // Input is restored, but dismissing the error dialog then finishes the
                        // activity anyway.
                        edittextWrapper.visibility = View.VISIBLE
                        txtInstruction.visibility = View.VISIBLE
                        showErrorDialogAndFinish(result.message)
                    }
                }
            }
        })
    }

    /**
     * Reached from createTopic only with non-null data, where it closes the activity; a null
     * argument leaves the screen unchanged.
     */
    private fun proceedConversation(data: MessageResponseDto?) {
        if(data != null){
            finish()
        }
    }

    private fun getVehicleStickerInfo(vehicleStickerSerial: String) {
        viewModel.getVehicleStickerInfo(vehicleStickerSerial).observe(this, {result ->
            if(result != null){
                when(result.mStatus){
                    MyResultStatus.SUCCESS -> {
                        // SUCCESS with null data still reaches populateInfo, which then stores
                        // null owner data and shows the input.
                        populateInfo(result.data)
                    }
                    MyResultStatus.LOADING -> print("loading")
                    // Dismissing this dialog leaves the activity open, unlike showErrorDialogAndFinish.
                    MyResultStatus.ERROR -> showErrorDialog(result.message)
                }
            }
        })
    }
    private fun showErrorDialog(message: String?) {
        progressWrapper.visibility = View.GONE
        edittextWrapper.visibility = View.VISIBLE
        txtInstruction.visibility = View.VISIBLE
        DialogService().genericDialog(this,"Error",message).setPositiveButton("Dismiss"){
                dialog,_ -> dialog.dismiss()
        }
            .show()
    }

    /**
     * Resets the views exactly like showErrorDialog, but its Dismiss button also finishes the
     * activity.
     */
    private fun showErrorDialogAndFinish(message: String?) {
        progressWrapper.visibility = View.GONE
        edittextWrapper.visibility = View.VISIBLE
        txtInstruction.visibility = View.VISIBLE
        DialogService().genericDialog(this,"Error",message).setPositiveButton("Dismiss"){
            dialog,_ -> dialog.dismiss()
            finish()
        }
            .show()
    }

    private fun populateInfo(stickerOwnerDto: StickerOwnerDto?){
        // Kept on the view model so the send click handler can read the owner's username and
        // plate.
        viewModel.stickerOwnerData = stickerOwnerDto
        progressWrapper.visibility = View.GONE
        edittextWrapper.visibility = View.VISIBLE
        txtInstruction.visibility = View.VISIBLE
        // The instruction is replaced only when a plate number is present; otherwise the layout's
        // existing text stays.
        stickerOwnerDto?.vehiclePlateNo?.let {
            txtInstruction.text = "Do you want to send short message to car driver $it?"
        }
    }
}
