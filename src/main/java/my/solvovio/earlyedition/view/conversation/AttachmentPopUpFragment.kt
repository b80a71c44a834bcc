package my.solvovio.earlyedition.view.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.bumptech.glide.Glide

import java.io.File

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.databinding.FragmentAttachmentPopUpBinding
import my.solvovio.earlyedition.model.Message
import my.solvovio.earlyedition.viewmodel.conversation.ConversationViewModel

/**
 * Preview of a photo about to be sent, from the "attachedMessage" argument (its attachment url is
 * the local file). Send hands the message with the typed caption to the chat's view model, whose
 * messageWithAttachmentDraft the chat screen sends.
 */
class AttachmentPopUpFragment : DialogFragment() {

    private val sharedViewModel: ConversationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAttachmentPopUpBinding.inflate(inflater, container, false)
        val message = arguments?.getSerializable("attachedMessage") as Message?
        binding.attachedResponseBox.setText(message?.message)
        message?.attachmentFile?.url?.let {
            Glide.with(this).load(File(it)).error(R.drawable.no_image).into(binding.photoviewAttachedImg)
        }
        binding.imgAttachedSend.setOnClickListener {
            // A blank caption sends the photo alone.
            val caption = binding.attachedResponseBox.text.toString().ifBlank { null }
            message?.let { sharedViewModel.messageWithAttachmentDraft.value = it.copy(message = caption) }
            dismiss()
        }
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.ConversationDialogTheme
    }
}
