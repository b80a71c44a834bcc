/*
 * Supplies ConversationViewModel instances built from the application and one extra string; create
 * ignores modelClass and returns that type for every request.
 */
package my.solvovio.earlyedition.viewmodel.conversation

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ExtraParamViewModelFactory(
    private val application: Application,
    private val extraParam: String) : ViewModelProvider.NewInstanceFactory(){

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ConversationViewModel(application, extraParam) as T
    }
}
