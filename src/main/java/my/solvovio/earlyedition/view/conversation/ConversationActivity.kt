/*
 * Runs a chat screen for one topic. It reads the topic from the launching intent, builds a
 * ConversationViewModel for it, and shows paged messages in a reversed RecyclerView whose position
 * 0 sits at the bottom. Outgoing text and images take one path: saveMessageDraft stores a draft
 * through the view model on an IO coroutine, sendMessageToServer launches sendMsgJob, and
 * handleMessageProcessResponse hands the result to deleteMessageById or handleFailedMessage. A
 * server event stream drives the "typing..." label; onResume reopens it from the latest stored
 * message date, and onStop and back dispose it. Keyboard visibility, read from layout changes,
 * posts TYPING or LISTENING actions, and the view model processes camera or gallery images before
 * upload.
 */
package my.solvovio.earlyedition.view.conversation

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.conversation.MessageDto
import my.solvovio.earlyedition.dto.conversation.SendMessageDto
import my.solvovio.earlyedition.dto.conversation.SendMessageResultDto
import my.solvovio.earlyedition.dto.conversation.StreamStatusDto
import my.solvovio.earlyedition.model.Message
import my.solvovio.earlyedition.model.ViewAndMessage
import my.solvovio.earlyedition.util.MErrorSnackBarCreator
import my.solvovio.earlyedition.util.MyResultStatus
import my.solvovio.earlyedition.util.MyReturnResult
import my.solvovio.earlyedition.util.conversation.Status
import my.solvovio.earlyedition.util.conversation.UnSendMessageRxBus
import my.solvovio.earlyedition.viewmodel.conversation.ConversationViewModel
import my.solvovio.earlyedition.viewmodel.conversation.ExtraParamViewModelFactory

/**
 * Holds the view references, popup windows and send and stream handles that the lifecycle
 * callbacks and listeners share. Most lateinit fields are assigned in onCreate, so any code
 * touching them must run after it.
 */
class ConversationActivity : AppCompatActivity() {

    /**
     * Absolute path of the temp JPEG made by createImageFileV2. Like tempFileName, it stays null
     * until a capture file exists, and saveImage does nothing unless both are set.
     */
    internal var mCurrentPhotoPath: String? = null
    internal var tempFileName: String? = null
    /**
     * Latest message date in the room, as last delivered by the view model in onResume. It becomes
     * the start time passed to getMessageStream.
     */
    private var lastMessageSyncDate: Long? = null
    var pageNumber : Int = 0
    var oldestItemDate : Timestamp? = null
    var loading = false
    /**
     * Created in setupPopupWindow and replaced by a new focusable window on each
     * showOptionForMessage call, so resendMessage and the popup buttons act on whichever instance
     * is current.
     */
    lateinit var  optionPopupWindow: PopupWindow
    lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var spinkitLabel: SpinKitView
    private lateinit var popupDeleteBtn: ImageButton
    private lateinit var popupCancelBtn: ImageButton
    private var vehiclePlatNo: String? = null
    private var chatType: String? = null
    private lateinit var chatWrapper: ConstraintLayout
    lateinit var parentLayout: LinearLayout
    private lateinit var snackbar : Snackbar
    /**
     * The topic-code extra up to its first "|": for "T12|abc" this gives "T12", and a value with
     * no "|" is kept whole. Many calls force it non-null.
     */
    internal var topicCode: String? = null
    var lastVisibleItem : Int = 0
    lateinit var optionPopupView: View
    private var addAttachment : ImageView? = null
    private var isKeyboardShowing = false
    private lateinit var  imgAdd : ImageView
    private lateinit var txtChatUsername : TextView
    internal lateinit var edittextResponse: EditText
    private lateinit var imgSendMsg: ImageView
    private lateinit var conversationRv: RecyclerView
    var scroller : Int = 0
    var scrollStop = false
    private var smDisposable: Disposable? = null
    var itemPosHolder: Int = 0
    private val paginator = PublishProcessor.create<Int>()
    var totalItemCount = 0
    internal lateinit var pagingAdapter: MessageAdapter
    /**
     * The full topic-code extra, including anything after "|". It is passed to
     * setMessageReadStatus.
     */
    private var contentId: String? = null
    /**
     * Subscription to the current message stream. It is only assigned once onResume receives a
     * latest date, which is why getMessageStream and onBackPressed check isInitialized before
     * disposing it.
     */
    lateinit var streamDisposable: Disposable
    /**
     * The most recently launched send. onResume skips updateSendingMessage while it is active, and
     * onBackPressed cancels it.
     */
    var sendMsgJob : Job? = null
    private var tempList : List<MessageDto> = ArrayList()
    var imagePath: String? = null
    var imageName: String? = null
    /**
     * Records which attachment action was chosen, so a permission grant reruns the camera or the
     * gallery path that asked for it.
     */
    var isOpenCamera: Boolean = false
    lateinit var popupView: View
    lateinit var popupWindow: PopupWindow
    private lateinit var imgTypeIcon : ImageView
    private lateinit var messageProgress : SpinKitView
    private var keyboardH : Int = 0
    /**
     * Undo on the deleting snackbar sets this to 1. onDismissed deletes the message only while it
     * is 0, and otherwise resets it to 0 for the next deletion.
     */
    private var isUserTapDismiss = 0
    private var adapter : ConversationChatAdapter? = null
    private lateinit var popupResendBtn : ImageButton
    /**
     * A dialog shown while a camera image is processed. It is built in onCreate, shown by the
     * camera result callback and dismissed once processForCamera reports.
     */
    internal var processImageProgress: AlertDialog? = null
    /**
     * These request codes are matched in onRequestPermissionsResult to choose which action to
     * retry.
     */
    private val RC_HANDLE_CAMERA_PERM = 2
    private val RC_HANDLE_STORAGE_PERM = 331
    private val RC_HANDLE_READ_STORAGE_PERM = 332
    internal lateinit var viewModel: ConversationViewModel
    internal lateinit var txtUserActionStatus : TextView
    var firstScroll : Boolean = true
    /**
     * Reused to parse the data of "status" stream events into StreamStatusDto lists.
     */
    val objectMapper = ObjectMapper()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Installs a process-wide RxJava error handler that drops every error routed to
        // RxJavaPlugins, such as errors raised after a subscription was disposed.
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());
        setContentView(R.layout.activity_conversation)
        imgTypeIcon = findViewById(R.id.img_type_icon)
        conversationRv = findViewById(R.id.chat_rv)
        parentLayout = findViewById(R.id.conversation_parent)
        chatWrapper = findViewById(R.id.chat_wrapper)
        messageProgress = findViewById(R.id.message_progress)
        spinkitLabel = findViewById(R.id.spinkit_label)
        txtUserActionStatus = findViewById(R.id.txt_user_action_status)
        imgSendMsg = findViewById(R.id.img_converse_send)
        imgAdd = findViewById(R.id.img_convers_add)
        edittextResponse = findViewById(R.id.edittext_response_box)
        txtChatUsername = findViewById(R.id.txt_chat_username)
        (conversationRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Both extras stay null when the intent has no extras.
        intent?.extras?.let{
            contentId = it.getString("topic-code", null)
            chatType = it.getString("chat-type", null)
            contentId?.let { code-> topicCode = code.split("|")[0] }
        }

        // The factory passes topicCode into the view model, so a missing topic-code extra throws
        // here before any observer is set up.
        viewModel = ViewModelProvider(this, ExtraParamViewModelFactory(application, topicCode!!)).get(ConversationViewModel::class.java)

        // Marks the topic's messages as read using the full contentId, in a coroutine that is
        // cancelled with the activity.
        lifecycleScope.launch {
            viewModel.setMessageReadStatus(contentId!!)
        }
        linearLayoutManager = LinearLayoutManager(this)
        // A reversed layout puts adapter position 0 at the bottom, next to the input box. Later
        // rows stack upward, and the insert observer below scrolls to position 0.
        linearLayoutManager.reverseLayout = true
        conversationRv.layoutManager = linearLayoutManager

        pagingAdapter = MessageAdapter(viewModel)
        conversationRv.adapter = pagingAdapter

        // SUCCESS hides the spinner and shows the topic label as the title. ERROR also hides it
        // and still uses a label if the data carries one; otherwise it clears the title and shows
        // the error message, or a default text. Other statuses leave the spinner running.
        viewModel.observableTopic.observe(this){
            it?.let {
                when(it.status){
                    Status.SUCCESS -> {
                        spinkitLabel.visibility = View.GONE
                        txtChatUsername.text = it.data?.label

                    }
                    Status.ERROR  -> {
                        spinkitLabel.visibility = View.GONE
                        val data = it.data
                        data?.label?.let {
                            txtChatUsername.text = data.label
                        }?: kotlin.run {
                            txtChatUsername.text = ""
                            showErrorSnackbar(it.message?:"Unable to retrieve recipient detail")
                        }
                    }
                    else -> print("loading")
                }
            }
        }

        // submitData suspends while a PagingData generation is active, so each new value gets its
        // own lifecycle coroutine.
        if (topicCode != null){
            viewModel.messageList.observe(this) {
                lifecycleScope.launch {
                    pagingAdapter.submitData(it)
                }
            }
        }

        // Shows the progress view only during a refresh load, not while further pages are
        // appended.
        pagingAdapter.addLoadStateListener {
            messageProgress.visibility = if(it.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        }
        // An insert at position 0, which is the bottom row in the reversed layout, scrolls the
        // list there. Inserts at other positions leave the scroll position alone.
        pagingAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver(){
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0 ){
                    linearLayoutManager.scrollToPosition(0)
                }
            }
        })

        // A chat-type containing VEHICLE_COP, in any letter case, swaps the header icon; other
        // types keep the layout's default icon.
        chatType?.let {
            if (it.contains("VEHICLE_COP", ignoreCase = true)){
                imgTypeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_uap))
            }
        }

        // Drafts that carry an attachment come back from the view model and take the same
        // store-then-send path as text, keeping their existing id.
        viewModel.messageWithAttachmentDraft.observe(this){
            it?.let {
                val sendMessageDto = SendMessageDto(it.attachmentFile, it.message, it.topicCode, it.id)
                saveMessageDraft(sendMessageDto)
            }
        }

        // Only a non-empty path opens the full-screen dialog; null and empty values are ignored.
        viewModel.viewFullScreen.observe(this){
            it?.let {
                if (it.isNotEmpty()){
                    viewImageInFullScreen(it)
                }

            }
        }

        // Each ViewAndMessage posted here opens the option popup, anchored to the view it carries.
        viewModel.messageOptionObserver.observe(this){
            it?.let {
                showOptionForMessage(it)
            }
        }

        // Both popup layouts are inflated once and reused. The listeners set on their buttons stay
        // attached to these same views across every popup shown.
        popupView = layoutInflater.inflate(R.layout.conversation_popup_attachment, null)
        optionPopupView = layoutInflater.inflate(R.layout.msg_option_popup, null)

        val popupCameraIcon  = popupView.findViewById<ImageView>(R.id.popup_camera_icon)
        val popupGalleryIcon = popupView.findViewById<ImageView>(R.id.popup_gallery_icon)
        popupResendBtn = optionPopupView.findViewById<ImageButton>(R.id.popup_resend_msg)
        popupDeleteBtn = optionPopupView.findViewById<ImageButton>(R.id.popup_delete_msg)
        popupCancelBtn = optionPopupView.findViewById<ImageButton>(R.id.popup_cancel_msg)

        // Must follow the inflations above, because it wraps popupView and optionPopupView in
        // windows. It also gives optionPopupWindow a first value, which showOptionForMessage and
        // resendMessage read before replacing it.
        setupPopupWindow()

        // Places the attachment popup directly above the input bar. The content is measured with
        // no constraints and its height is subtracted from the bar's top edge on screen: with the
        // bar at y=1500 and a popup 300px tall, the popup's top goes to y=1200.
        imgAdd.setOnClickListener {
            val location = IntArray(2)
            chatWrapper.getLocationOnScreen(location)
            popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val popUpHeight = location[1] - popupView.measuredHeight
            popupWindow.showAtLocation(chatWrapper, Gravity.NO_GRAVITY, location[0], popUpHeight)

        }

        // Detects the soft keyboard from layout changes. The gap between the root view height and
        // the visible frame's bottom counts as a keyboard once it exceeds 15% of the root height;
        // for a 2000px root, that means a gap above 300px. The isKeyboardShowing flag makes each
        // change fire only once.
        parentLayout.viewTreeObserver.addOnGlobalLayoutListener{
            val r = Rect()
            parentLayout.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = parentLayout.rootView.height
            keyboardH = screenHeight - r.bottom
            if (keyboardH > screenHeight * 0.15){
                if (!isKeyboardShowing){
                    isKeyboardShowing = true
                    onKeyboardVisibilityChanged(true)
                }
            } else {
                if (isKeyboardShowing){
                    isKeyboardShowing = false
                    onKeyboardVisibilityChanged(false)
                }
            }
        }

        // Blank or whitespace-only input is ignored. Otherwise the box is cleared and a draft with
        // no attachment is stored and sent.
        imgSendMsg.setOnClickListener {
            val messageStr = edittextResponse.text.toString()
            if (messageStr.isNotBlank()){

                val sendMessageDto = SendMessageDto(null, messageStr, topicCode!!)
                edittextResponse.text.clear()
                saveMessageDraft(sendMessageDto)
            }
        }

        //popup menu
        popupCameraIcon.setOnClickListener {
            isOpenCamera = true
            openCamera()
        }

        popupGalleryIcon.setOnClickListener {
            isOpenCamera = false
            openMedia()
        }

        // The dialog must exist before any camera result arrives, because the result callback
        // shows it only when it is non-null.
        buildImageProcessProgress()
    }

    /**
     * Builds the dialog without showing it. Back presses and outside touches cannot close it, so
     * it stays up until saveImage dismisses it.
     */
    private fun buildImageProcessProgress() {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.create_room_progress_layout, null)
        val txtProcessDesc = view.findViewById<TextView>(R.id.txt_process_desc)
        txtProcessDesc.text = "Processing Image.."
        builder.setView(view)
        builder.setCancelable(false)
        processImageProgress = builder.create()
        processImageProgress?.setCanceledOnTouchOutside(false)

    }

    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            RC_HANDLE_CAMERA_PERM
        )
    }

    /**
     * Creates an empty JPEG in the app's external Pictures directory, named from the current time
     * plus the unique suffix createTempFile adds, and records its path and a name in the fields
     * saveImage checks. If getExternalFilesDir returns null, createTempFile uses the system temp
     * directory instead. An IOException goes to the caller; openCamera catches it and skips the
     * capture.
     */
    @Throws(IOException::class)
    private fun createImageFileV2():File{
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "qrsticker_${timeStamp}_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            tempFileName = fileName
            mCurrentPhotoPath = absolutePath
        }
    }

    /**
     * Stores the draft first and only then sends it, in order on one IO coroutine, so a stored
     * copy exists before the request is made. This scope is separate from the activity's
     * lifecycle.
     */
    private fun saveMessageDraft(sendMessageDto: SendMessageDto){
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.persistMessageDraft(sendMessageDto)
            sendMessageToServer(sendMessageDto)
        }
    }

    /**
     * Shows the shared error snackbar on parentLayout with a Dismiss action. Any exception thrown
     * while dismissing is printed instead of being thrown on.
     */
    internal fun showErrorSnackbar(msgStr: String){
        val snackbar = MErrorSnackBarCreator.createErrorSnackBar(msgStr, parentLayout)
        snackbar.setAction("Dismiss") {
            try {
                snackbar.dismiss()
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
        snackbar.show()
    }

    /**
     * Defers the deletion until the snackbar closes. onDismissed deletes the message unless Undo
     * has set isUserTapDismiss, in which case it only clears the flag. Timeout, swipe and
     * replacement by another snackbar all call onDismissed, so each of these deletes the message.
     */
    private fun showDeletingSnackbar(msg: String, message: Message) {
        snackbar = Snackbar.make(
            parentLayout, msg,
            Snackbar.LENGTH_LONG
        )
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
               @SuppressLint("RestrictedApi")
               override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                   if (isUserTapDismiss == 0){
                       viewModel.deleteMessage(message)
                   } else {
                       isUserTapDismiss = 0
                   }
                }
                override fun onShown(transientBottomBar: Snackbar?) {
                    super.onShown(transientBottomBar)
                }
            })
            .setAction("Undo") {
                try {
                    isUserTapDismiss = 1
                } catch (error: java.lang.Exception) {
                    error.printStackTrace()
                }
            }
        // Restyles the snackbar with a gray background, white text and action, and a text size
        // taken from a dimension resource.
        val snackView = snackbar.view
        snackView.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.DimGray
            )
        )
        val snackTextView = snackView.findViewById<TextView>(R.id.snackbar_text)
        val snackActionView =
            snackView.findViewById<TextView>(R.id.snackbar_action)
        snackTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.snackbar_textsize2))
        snackTextView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        snackActionView.setTextColor(ContextCompat.getColor(this, R.color.white))
        // Widens the existing margins by 8px on each side and 100px at the bottom. With zero
        // margins, the bar ends up 8px from each side and 100px above the bottom.
        val params = snackView.layoutParams as FrameLayout.LayoutParams
        params.setMargins(
            params.leftMargin + 8,
            params.topMargin,
            params.rightMargin + 8,
            params.bottomMargin + 100
        )
        snackView.layoutParams = params
        snackbar.show()
    }

    /**
     * Rebinds the resend, delete and cancel buttons to the chosen message on every call, replacing
     * the handlers from any earlier message.
     */
    private fun showOptionForMessage(viewAndMessage: ViewAndMessage){

        val parentView = viewAndMessage.view
        val message = viewAndMessage.message

        optionPopupWindow.isOutsideTouchable = true
        // A new focusable window per call lets outside touches and the back key close it.
        optionPopupWindow = PopupWindow(optionPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Both offsets are minus four times the anchor's width. For a 100px-wide message view, the
        // popup opens 400px left of and 400px above its normal drop-down spot.
        val offset = -(parentView!!.width * 4)
        optionPopupWindow.showAsDropDown(parentView, offset, offset)

        popupResendBtn.setOnClickListener {
            message?.let { it -> resendMessage(it) }
        }

        popupDeleteBtn.setOnClickListener {
            message?.let {
                val messageId = it.id
            }
            // Waits 500ms, then shows the deleting snackbar and closes the popup. The message must
            // be non-null by then, or the forced access throws.
            Handler().postDelayed({
                showDeletingSnackbar("Deleting message, please wait..", message!!)
                optionPopupWindow.dismiss()
            }, 500)
        }

        popupCancelBtn.setOnClickListener {
            optionPopupWindow.dismiss()
        }

    }

    @SuppressLint("CheckResult")
    private fun getMessageStream(topicCode : String, time: Long?) {
        // The stream starts from the given time. Each new latest date delivered in onResume opens
        // a stream from that date and stores it in streamDisposable, closing the one before, so
        // only one stream stores the incoming messages.
        if (::streamDisposable.isInitialized) streamDisposable.dispose()
        // Subscribes on an IO thread and delivers events on the main thread. Only "status" events
        // are handled: their data is parsed as a list of StreamStatusDto and only the first entry
        // is read. A parse failure or an empty list throws inside the try and is printed. The
        // stream then keeps running.
        streamDisposable = viewModel.getMessageStream(topicCode, time)
           .subscribeOn(Schedulers.io())
           .doFinally{ }
           .observeOn(AndroidSchedulers.mainThread())
           .doOnError{ it.printStackTrace() }
           .subscribe({ event ->
               try {
                   if (event.event.equals("status", true)){
                       val data = objectMapper.readValue(event.data, object : TypeReference<List<StreamStatusDto>>() {})
                       val status = data[0].status
                       val author = data[0].author

                       // Status updates from the current user are ignored. Another author's TYPING
                       // shows "typing...", and any other status from them hides the label.
                       if (!author.equals(viewModel.username, true)){
                           if (status.equals("TYPING", true)){
                               CoroutineScope(Dispatchers.Main).launch {
                                   txtUserActionStatus.text = "typing..."
                                   txtUserActionStatus.visibility = View.VISIBLE
                               }
                           } else {
                               CoroutineScope(Dispatchers.Main).launch {
                                   txtUserActionStatus.visibility = View.GONE
                               }
                           }
                       }
                   }
               } catch (e: Exception) {
                   e.printStackTrace()
               }
           }, {
               it.printStackTrace()
           }, {
               println("onComplete should never be printed!")
           })
    }

    /**
     * Passes the path under "imagePath" to a FullScreenViewFragment dialog. The dialog uses the
     * attachmentDialog tag, which showImagePopupActivity also uses.
     */
    private fun viewImageInFullScreen(it : String){
        val bundle = Bundle().apply {
            putSerializable("imagePath",it)
        }
        FullScreenViewFragment().apply {
            arguments = bundle
        }.show(supportFragmentManager,"attachmentDialog")
    }

    /**
     * The attachment popup spans the full width and closes on outside touches. The option window
     * built here is only a first instance; showOptionForMessage replaces it.
     */
    private fun setupPopupWindow() {
        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
        optionPopupWindow = PopupWindow(optionPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        optionPopupWindow.isOutsideTouchable = true
    }

    override fun onResume() {
        // A null job counts as not running. updateSendingMessage is called only when no send is in
        // progress, and any exception from it is printed.
        val isSendJobActive = sendMsgJob?.isActive ?: false
        if (!isSendJobActive){
            try {
                viewModel.updateSendingMessage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (topicCode != null){
            // Removing earlier observers first keeps a single observer across repeated resumes.
            // Every date it emits reopens the stream from that date.
            viewModel.latestMessageDateInRoom.removeObservers(this)
            viewModel.latestMessageDateInRoom.observe(this){
                lastMessageSyncDate = it
                getMessageStream(topicCode!!, lastMessageSyncDate)
            }
        }
        super.onResume()
    }

    /**
     * Back first closes an open attachment popup. Otherwise it cancels any send job and posts true
     * on UnSendMessageRxBus whenever a job has ever been launched, finished or not. It then
     * disposes the stream and finishes the activity.
     */
    override fun onBackPressed() {
        if (popupWindow.isShowing){
            popupWindow.dismiss()
        } else {
            sendMsgJob?.let {
                it.cancel()
                UnSendMessageRxBus.send(true)
            }
            if (::streamDisposable.isInitialized) streamDisposable.dispose()
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Toggles the soft input only when the input manager reports an active view. Callers check
     * isKeyboardShowing first, because a toggle applied while the keyboard is hidden can show it.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        if (imm.isActive) {
            imm.toggleSoftInput(
                InputMethodManager.HIDE_IMPLICIT_ONLY,
                0
            ) // hide
        }
    }

    private fun addRxTextWatcher(editText: EditText): Observable<String> {
        return Observable.create<String> { emitter->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    if (!emitter.isDisposed()){
                        emitter.onNext(editable.toString());
                    }
                }
            })
        }
    }

    /**
     * When the keyboard appears, this closes the attachment popup and posts TYPING for the topic,
     * but only if the reply box has focus. When it disappears, LISTENING is always posted.
     */
    private fun onKeyboardVisibilityChanged(keyboardShowing: Boolean){
        if (keyboardShowing) {
            try {
                popupWindow.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (edittextResponse.isFocused){
                lifecycleScope.launch {
                    viewModel.postUserAction("TYPING", topicCode!!)
                }
            }

        } else {
            lifecycleScope.launch {
                viewModel.postUserAction("LISTENING", topicCode!!)
            }
        }
    }

    /**
     * Closes the keyboard and the option popup, then rebuilds the request with the message's own
     * id and attachment. It sends only if checkResendable returns true; a refused resend just
     * prints false.
     */
    private fun resendMessage(msg: Message){
        if (isKeyboardShowing){
            hideKeyboard()
        }
        if (optionPopupWindow.isShowing){
            optionPopupWindow.dismiss()
        }

        val msgDto = SendMessageDto(msg.attachmentFile, msg.message, msg.topicCode, msg.id)
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch{
            val canResend = async {
                viewModel.checkResendable(msg)
            }.await()
            if (canResend){
               sendMessageToServer(msgDto)
            } else {
                print(canResend)
            }
        }
    }

    /**
     * Returns right after launching work. Keyboard hiding is posted to the main thread, and the
     * request runs in sendMsgJob on lifecycleScope, so it ends with the activity or when
     * onBackPressed cancels it. Its result is then handled on the main thread. Each call
     * overwrites sendMsgJob, so onResume and onBackPressed only see the latest send.
     */
    internal suspend fun sendMessageToServer(msgDto: SendMessageDto){

        CoroutineScope(Dispatchers.Main).launch {
            if (isKeyboardShowing){
                hideKeyboard()
            }
        }
        sendMsgJob = lifecycleScope.launch {
            val result = async {
                viewModel.sendMessageRequest(msgDto)
            }.await()

            CoroutineScope(Dispatchers.Main).launch{
                handleMessageProcessResponse(result)
            }
        }
    }

    /**
     * mStatus must be non-null. SUCCESS calls deleteMessageById with the result's roomId, which
     * must also be non-null. ERROR passes the result data, possibly null, to handleFailedMessage
     * and shows the server message or a default text. Any other status only prints.
     */
    internal fun handleMessageProcessResponse(resource: MyReturnResult<SendMessageResultDto>){
        val messageResultDto = resource.data
        when(resource.mStatus!!){
            MyResultStatus.SUCCESS -> {
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.deleteMessageById(messageResultDto!!.roomId!!)
                }
            }
            MyResultStatus.ERROR -> {
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.handleFailedMessage(messageResultDto)
                }
                showErrorSnackbar(resource.message ?: "Message failed to send")
            }
            else -> println("loading")
        }

    }

    /**
     * With camera permission and an app that can take the photo, this creates the target file,
     * exposes it through the "<package>.provider" FileProvider authority and launches the capture.
     * With permission denied it asks for it, and onRequestPermissionsResult calls back here on a
     * grant. If no app resolves the intent or the file cannot be created, nothing is launched.
     */
    private fun openCamera(){
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }

        val rc: Int = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
        val rc2: Int =  ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val rc3: Int =  ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)

        when (rc){
            PackageManager.PERMISSION_GRANTED -> {
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                    // Ensure that there's a camera activity to handle the intent
                    takePictureIntent.resolveActivity(packageManager)?.also {
                        // Create the File where the photo should go
                        val photoFile: File? = try {
                            createImageFileV2()
                        } catch (ex: Exception) {
                            // Error occurred while creating the File
                            ex.printStackTrace()
                            null
                        }
                        // Continue only if the File was successfully created
                        photoFile?.also {file ->
                            val photoURI = FileProvider.getUriForFile(this, "${packageName}.provider", file)
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                            startForOpenCameraResult.launch(takePictureIntent)
                        }
                    }
                }

            }
            PackageManager.PERMISSION_DENIED -> {
                requestCameraPermission()
            }
        }
    }

    /**
     * Closes the attachment popup and launches a picker limited to image MIME types.
     */
    private fun openMedia(){
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        val pickPhoto = Intent(Intent.ACTION_PICK)
        pickPhoto.type = "image/*"
        startForOpenMediaResult.launch(pickPhoto)
    }

    /**
     * Passes the message as a Serializable under "attachedMessage" to an AttachmentPopUpFragment
     * dialog.
     */
    internal fun showImagePopupActivity(message: Message) {
        val bundle = Bundle().apply {
            putSerializable("attachedMessage", message)
        }
        AttachmentPopUpFragment().apply {
            arguments = bundle
        }.show(supportFragmentManager, "attachmentDialog")
    }

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. On RESULT_OK the photo is already written to
     * mCurrentPhotoPath, so the dialog is shown and saveImage processes the file; any other result
     * code is only logged.
     */
    private val startForOpenCameraResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                processImageProgress?.show()
                saveImage()
            } else {
                Log.e("camera :", result.resultCode.toString())
            }
        }

    /**
     * On RESULT_OK with data, the view model turns the picked image into a file. On success, the
     * file is uploaded on an IO coroutine with its path and a MIME type from its extension; only
     * the success case is handled. Each pick observes a new LiveData from processSelectedMedia.
     */
    private val startForOpenMediaResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    viewModel.processSelectedMedia(data, this).observe(this) { mediaResult ->
                        mediaResult.onSuccess { file ->
                            CoroutineScope(Dispatchers.IO).launch {
                                viewModel.uploadImage(file, file.getMimeType(), file.absolutePath)
                            }
                        }
                    }
                }
            }
        }

    private fun requestWriteStoragePermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            RC_HANDLE_STORAGE_PERM
        )
    }

    private fun requestReadStoragePermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            RC_HANDLE_READ_STORAGE_PERM
        )
    }

    /**
     * Each of the three known codes retries on a first-entry grant and returns either way, so
     * super is never reached for them. An empty grantResults, as from a cancelled request, counts
     * as a denial. Storage grants retry camera or gallery according to isOpenCamera. A camera
     * grant always reopens the camera. Any other code reopens the camera when isOpenCamera is set,
     * then calls super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        if (requestCode == RC_HANDLE_STORAGE_PERM) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isOpenCamera) {
                    openCamera()
                } else {
                    openMedia()
                }
                return
            } else {
                return
            }
        }
        if (requestCode == RC_HANDLE_READ_STORAGE_PERM) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isOpenCamera) {
                    openCamera()
                } else {
                    openMedia()
                }
                return
            } else {
                return
            }
        }
        if (requestCode == RC_HANDLE_CAMERA_PERM) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
                return
            } else {
                return
            }
        }

        if (isOpenCamera) {
            openCamera()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs only after createImageFileV2 has set both fields. processForCamera reports a Result,
     * and the dialog is dismissed either way. Success uploads the processed file with its path and
     * MIME type on an IO coroutine; failure shows a retry message.
     */
    private fun saveImage(){
       if (tempFileName != null && mCurrentPhotoPath != null){
            viewModel.processForCamera(this, mCurrentPhotoPath!!)
            .observe(this, Observer { result->
                processImageProgress?.dismiss()
                if (result.isSuccess){
                    val file = result.getOrThrow()
                    val imgPath = file.absolutePath
                    val mimeType = file.getMimeType()
                    CoroutineScope(Dispatchers.IO).launch {
                        viewModel.uploadImage(file, mimeType, imgPath)
                    }
                } else {
                   showErrorSnackbar("Fail to load photo. Try again.")
                }
            })
        }
    }

    /**
     * Looks up the MIME type through MimeTypeMap using the lowercased extension of the path; an
     * unknown extension keeps the fallback. For ".../JPEG_1_2.jpg" the extension "jpg" gives
     * image/jpeg. For a path with no extension, getFileExtensionFromUrl returns an empty string
     * that maps to nothing, so the fallback is returned.
     */
    fun File.getMimeType(fallback : String = "image/jpeg") : String {
        var type: String = fallback
        val extension = MimeTypeMap.getFileExtensionFromUrl(this.toString())
        if (extension != null) {
            val mime = MimeTypeMap.getSingleton()
            mime.getMimeTypeFromExtension(extension.toLowerCase())?.let {
                type = it
            }
        }
        return type
    }

    companion object {
        private const val PERMISSION_REQUESTS = 1

        private fun isPermissionGranted(context: Context, permission: String): Boolean {
            if (ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
            return false
        }
    }


    /**
     * Closes the stream every time the activity stops, and onResume opens a new one. If no stream
     * was ever opened, the uninitialized-property exception is caught and printed.
     */
    override fun onStop() {
        super.onStop()
        try {
            streamDisposable.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
