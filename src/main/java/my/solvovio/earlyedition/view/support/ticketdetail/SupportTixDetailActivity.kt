/*
 * Shows one support ticket and lets the user reply to it. The ticket arrives in the intent as a
 * SimpleTicket; its header is painted once, its id goes to the tab adapter, and a draft
 * TicketMessage for it is placed in SupportTixSingleton. A text reply is built fresh, while an
 * attachment fills the shared draft through prepareDraft: images go on to the attachment popup,
 * documents to a confirm dialog. Other buses from the tabs expand the header, open a conversation
 * image or open an attachment, which comes from a local file when one exists and otherwise is
 * fetched through the view model and downloaded.
 */
package my.solvovio.earlyedition.view.support.ticketdetail

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import my.solvovio.earlyedition.databinding.ActivitySupportTixDetailV2Binding
import my.solvovio.earlyedition.databinding.AttachmentDownloadProgressBinding
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket
import my.solvovio.earlyedition.dto.helpdesk.SupportDocument
import my.solvovio.earlyedition.dto.helpdesk.TicketAttachment
import my.solvovio.earlyedition.dto.helpdesk.TicketMessage
import my.solvovio.earlyedition.repository.local.support.ImageProcessRepo
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.util.MediaProcessHelper
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.util.helpdesk.AppFileWriter
import my.solvovio.earlyedition.util.helpdesk.MessageRefresherRxBus
import my.solvovio.earlyedition.util.helpdesk.SupportAttachmentViewRxBus
import my.solvovio.earlyedition.util.helpdesk.SupportConvImageViewRxBus
import my.solvovio.earlyedition.util.helpdesk.SupportScrollRxBus
import my.solvovio.earlyedition.view.support.SupportAttachmentHost
import my.solvovio.earlyedition.view.support.SupportAttachmentPicker.CAMERA_REQ
import my.solvovio.earlyedition.view.support.SupportAttachmentPicker.PICK_FILE_CODE
import my.solvovio.earlyedition.view.support.SupportAttachmentPicker.RC_HANDLE_CAMERA_PERM
import my.solvovio.earlyedition.view.support.SupportAttachmentPicker.RC_HANDLE_READ_STORAGE_PERM
import my.solvovio.earlyedition.view.support.SupportAttachmentPicker.SELECT_MEDIA
import my.solvovio.earlyedition.view.support.openCamera
import my.solvovio.earlyedition.view.support.openMedia
import my.solvovio.earlyedition.view.support.showAttachmentChooser
import my.solvovio.earlyedition.view.support.ticketview.SupportSingleImageViewActivity
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

/**
 * One ticket: its header, the conversation and timeline tabs, and the reply box. The extra
 * "ticketId" holds the whole SimpleTicket; the tabs get its id. A reply, with or without an
 * attachment, goes out on MessageRefresherRxBus, which the conversation tab sends.
 */
class SupportTixDetailActivity : AppCompatActivity(), SupportAttachmentHost {

    private lateinit var binding: ActivitySupportTixDetailV2Binding
    lateinit var supportTicketViewModel: SupportTicketViewModel
    private val dialogService = DialogService()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Null when the extra is missing; the methods below then use a null id or return early.
     */
    var ticket: SimpleTicket? = null
    var supportDoc: SupportDocument? = null
    /**
     * Passed as "attachedPath" to the attachment popup by updateImageAttachmentWrapper.
     */
    var imagePath: String? = null
    var imageName: String? = null
    override var mCurrentPhotoPath: String? = null
    override var tempFileName: String? = null

    private var attachDialog: AlertDialog? = null
    private var downloadDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportTixDetailV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        supportTicketViewModel = ViewModelProvider(this).get(SupportTicketViewModel::class.java)

        // A missing extra leaves ticket null, so showHeader does nothing and the tabs get a null
        // id.
        ticket = intent.getSerializableExtra("ticketId") as SimpleTicket?
        showHeader()

        binding.supportDetailViewpager.adapter = SupportTixDetailTabAdapter(supportFragmentManager, ticket?.id)
        binding.supportDetailTablayout.setupWithViewPager(binding.supportDetailViewpager)

        // A new draft for each visit, carrying this ticket's id and the user name; prepareDraft
        // fills the remaining fields before each send.
        SupportTixSingleton.draftTicketMessage = TicketMessage(
            null, null, ticket?.id, null, null, SupportTixSingleton.sName, null, null
        )

        binding.imgConverseSend.setOnClickListener { sendReply() }
        binding.supportConversAdd.setOnClickListener { showAttachDialog() }
        binding.txtSupportViewLocation.setOnClickListener { openLocation() }

        // A sent message (from the reply box or an attachment popup) empties the reply box.
        compositeDisposable.add(MessageRefresherRxBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.supportConversResponseBox.setText("") })

        // Only the value "expand" acts; any other value is ignored.
        compositeDisposable.add(SupportScrollRxBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it == "expand") binding.supportDetailAppbar.setExpanded(true)
            })

        compositeDisposable.add(SupportConvImageViewRxBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The event carries the image URL as a String.
                val intent = Intent(this, SupportSingleImageViewActivity::class.java)
                intent.putExtra("img_url", it as String)
                startActivity(intent)
            })

        compositeDisposable.add(SupportAttachmentViewRxBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openAttachment(it as TicketMessage) })
    }

    private fun showHeader() {
        val tix = ticket ?: return
        binding.txtSupportDetailHeaderTitle.text = tix.title
        binding.txtSupportDetailTitle.text = tix.title
        binding.txtSupportDetailTixNum.text = tix.ticketNumber
        tix.dateCreated?.let {
            binding.txtSupportDetailDay.text = AppConstant.DATE_ONLY_FORMATTER.format(it)
            binding.txtSupportDetailMonth.text = AppConstant.MONTH_ONLY_FORMATTER.format(it)
            // Day and month use the shared formatters; the time is formatted here in 12-hour form,
            // for example 02:05 PM.
            binding.txtSupportDetailTime.text = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(it)
        }
        // The location link shows only when both coordinates are set; openLocation returns early
        // otherwise.
        binding.txtSupportViewLocation.visibility =
            if (tix.latitude != null && tix.longitude != null) View.VISIBLE else View.GONE
    }

    private fun openLocation() {
        val lat = ticket?.latitude ?: return
        val lng = ticket?.longitude ?: return
        try {
            // A geo URI with a query pin, for example geo:3.1,101.6?q=3.1,101.6, opened by
            // whichever map app is installed.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng")))
        } catch (e: ActivityNotFoundException) {
            showGenericDialog("No map app found.")
        }
    }

    // Sending

    /**
     * A text reply: a new message marked SENDING, with the fields the conversation list and the
     * local store need.
     */
    private fun sendReply() {
        val text = binding.supportConversResponseBox.text.toString()
        // Blank or whitespace-only text sends nothing.
        if (text.isBlank()) return
        // The box is not cleared here; this screen's own subscription to the same bus empties it.
        MessageRefresherRxBus.send(
            TicketMessage(
                null, text, ticket?.id, "SENDING", null,
                SupportTixSingleton.sName, Timestamp(System.currentTimeMillis()), 1
            )
        )
    }

    /**
     * Fills the shared draft (which the conversation resets after each send) so that it can be
     * sent as it is: this ticket, this user, SENDING, now.
     */
    private fun prepareDraft(): TicketMessage {
        // Falls back to an empty message when the shared draft is null.
        val draft = SupportTixSingleton.draftTicketMessage
            ?: TicketMessage(null, null, null, null, null, null, null, null)
        draft.ticketId = ticket?.id
        draft.authorUsername = SupportTixSingleton.sName
        draft.ticketMessageStatus = "SENDING"
        draft.dateCreated = Timestamp(System.currentTimeMillis())
        draft.type = 1
        val text = binding.supportConversResponseBox.text.toString()
        // Blank text leaves any earlier draft text in place.
        if (text.isNotBlank()) draft.message = text
        // Stored back, so a newly created draft becomes the shared one.
        SupportTixSingleton.draftTicketMessage = draft
        return draft
    }

    // Attachments

    private fun showAttachDialog() {
        // A new pick starts without the previous attachment on the draft.
        prepareDraft().attachment = null
        // This screen passes true and dismisses the chooser itself, after a document is handled,
        // cancelled or fails to copy.
        attachDialog = showAttachmentChooser(keepOpenForDocument = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cancelled document pick closes the chooser; a cancelled photo or gallery pick
        // leaves it open.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == PICK_FILE_CODE) attachDialog?.dismiss()
            return
        }
        when (requestCode) {
            CAMERA_REQ -> saveCameraImage()
            SELECT_MEDIA -> if (data != null) processGalleryImage(data)
            PICK_FILE_CODE -> data?.data?.let { copyDocument(it) } ?: attachDialog?.dismiss()
        }
    }

    private fun saveCameraImage() {
        // Without a saved camera path there is nothing to process; "file:" is stripped to get a
        // plain path.
        val photoPath = mCurrentPhotoPath?.replace("file:", "") ?: return
        val compressedFile = Ref.ObjectRef<File>()
        compressedFile.element = File(photoPath)
        val saveImageCallback = SaveImageCallback(this, compressedFile, "image/jpeg")
        compositeDisposable.add(ImageProcessRepo.saveImage(this, photoPath, tempFileName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap -> bitmap?.let(saveImageCallback) }, SaveImageErrorCallback(this)))
    }

    private fun processGalleryImage(data: Intent) {
        compositeDisposable.add(supportTicketViewModel.processSelectedMedia(data, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageProcessCallback(data, this), SaveImageErrorCallback(this)))
    }

    /**
     * Copies the picked document into the app's Temp folder; the copy is what gets uploaded.
     */
    private fun copyDocument(uri: Uri) {
        // Without an open chooser a blank dialog is created, so the callback and the error path
        // always have one to dismiss.
        val dialog = attachDialog ?: AlertDialog.Builder(this).create()
        val mimeType = contentResolver.getType(uri) ?: "application/octet-stream"
        val name = MediaProcessHelper.getFileName(uri, this) ?: "attachment"
        val document = Ref.ObjectRef<SupportDocument>()
        document.element = SupportDocument(name, null, mimeType)
        // Named after the picked file, so a second file with the same name reuses the same path in
        // Temp.
        val target = File(getExternalFilesDir("Temp"), name)
        compositeDisposable.add(Single.fromCallable { AppFileWriter().copyUriToFile(this, uri, target) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AttachFileCallback(dialog, document, this, mimeType), { error ->
                dialog.dismiss()
                showErrorDialog(error.localizedMessage ?: "Attach file failed. Please try again.")
            }))
    }

    /**
     * A picked image goes to the attachment popup, where the user adds a text and sends it.
     */
    fun updateImageAttachmentWrapper() {
        // Fills the draft first, so the shared draft already holds this ticket, the author and any
        // typed text when the popup opens.
        prepareDraft()
        val intent = Intent(this, TixDetailAttachmentPopupActivity::class.java)
        intent.putExtra("attachedPath", imagePath)
        startActivity(intent)
    }

    /**
     * A copied document is confirmed here, then sent with the text of the reply box.
     */
    fun updateAttachmentPopup(doc: SupportDocument, mimeType: String) {
        val draft = prepareDraft()
        // The attachment is set on the shared draft before the user confirms; docPath is the
        // copied file.
        draft.attachment = TicketAttachment(mimeType, null, doc.docName, doc.docPath)
        dialogService.genericDialog(this, "Send attachment", "Send ${doc.docName}?")
            .setPositiveButton("Send") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // prepareDraft runs again, so the timestamp is taken at send time and any text
                // typed meanwhile is included.
                MessageRefresherRxBus.send(prepareDraft())
            }
            .setNegativeButton("Cancel") { dialog: DialogInterface, _: Int ->
                draft.attachment = null
                supportDoc = null
                dialog.dismiss()
            }
            .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera and storage requests from the chooser are handled here.
        if (requestCode != RC_HANDLE_CAMERA_PERM && requestCode != RC_HANDLE_READ_STORAGE_PERM) return
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showGenericDialog("Permission is needed to continue.")
            return
        }
        if (requestCode == RC_HANDLE_CAMERA_PERM) openCamera() else openMedia()
    }

    // Opening attachments of the conversation

    /**
     * A document already downloaded opens from its local file; otherwise its current URL is asked
     * from the server, then it is downloaded.
     */
    private fun openAttachment(ticketMessage: TicketMessage) {
        val url = ticketMessage.attachment?.url
        // A url that is not http or https and names an existing file was saved by an earlier
        // download, so it opens without a network call.
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://") && File(url).exists()) {
            openFile(File(url), ticketMessage.attachment?.fileType)
            return
        }
        val messageId = ticketMessage.id
        // A missing or negative id is treated as a message with no server copy to ask about.
        if (messageId == null || messageId < 0) {
            showErrorDialog("This attachment is not available.")
            return
        }
        compositeDisposable.add(supportTicketViewModel.getSingleMessageFromServer(messageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ValidAttachmentUrlCallback(ticketMessage, this), { error ->
                showErrorDialog(error.localizedMessage ?: "Unable to get the attachment, please try again.")
            }))
    }

    /**
     * Downloads the attachment into the app's Download folder, records the local path for the
     * message, and opens it.
     */
    fun downloadDocFromUrl(att: TicketAttachment?, messageId: Int?) {
        val url = att?.url
        if (att == null || url == null || messageId == null) {
            showErrorDialog("This attachment is not available.")
            return
        }
        // Only the last path segment of the server's file name is kept, so "a/b/report.pdf"
        // becomes "report.pdf". A blank name, ".", ".." or no name at all falls back to
        // "attachment_<id>", for example attachment_42.
        val fileName = att.fileName?.let { File(it).name }
            ?.takeIf { it.isNotBlank() && it != "." && it != ".." } ?: "attachment_$messageId"
        val dFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)

        val progressBinding = AttachmentDownloadProgressBinding.inflate(layoutInflater)
        // Not cancelable; both outcomes of the download dismiss it.
        downloadDialog = AlertDialog.Builder(this)
            .setTitle("Downloading")
            .setView(progressBinding.root)
            .setCancelable(false)
            .create()
        downloadDialog?.show()

        compositeDisposable.add(supportTicketViewModel.downloadAttachment(messageId, url, dFile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ path ->
                downloadDialog?.dismiss()
                // Storing the local path in the URL field lets openAttachment open the file from
                // disk next time, as long as this message object is kept.
                att.url = path
                openFile(File(path), att.fileType)
            }, { error ->
                downloadDialog?.dismiss()
                showErrorDialog(error.localizedMessage ?: "Download failed, please try again.")
            }))
    }

    private fun openFile(file: File, mimeType: String?) {
        // The authority must match a FileProvider declared as "<package>.provider"; getUriForFile
        // throws for a file outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        // A blank or missing stored type falls back to the type the provider reports for the URI.
        intent.setDataAndType(uri, mimeType?.takeIf { it.isNotBlank() } ?: contentResolver.getType(uri))
        // Without this grant the viewer app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showGenericDialog("No app found to open ${file.name}.")
        }
    }

    // Dialogs

    override fun showGenericDialog(msg: String) {
        dialogService.genericDialog(this, "", msg)
            .setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    fun showErrorDialog(msg: String) {
        dialogService.genericDialog(this, "Error", msg)
            .setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The conversation and timeline tabs keep their subscriptions in
     * SupportTixSingleton.compositeDisposable; they end with this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions and dialogs end with the screen, so no late result reaches the destroyed
        // views.
        compositeDisposable.clear()
        SupportTixSingleton.compositeDisposable.clear()
        attachDialog?.dismiss()
        downloadDialog?.dismiss()
    }
}
