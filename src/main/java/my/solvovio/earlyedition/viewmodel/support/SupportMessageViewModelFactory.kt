package my.solvovio.earlyedition.viewmodel.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the conversation's SupportMessageViewModel for one ticket. The view model takes the
 * ticket id per call, so the id is only kept here.
 */
class SupportMessageViewModelFactory(val ticketId: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SupportMessageViewModel::class.java)) {
            return SupportMessageViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
