/*
 * ViewModel base that gives subclasses one request helper tying a suspend call to a LiveData.
 */
package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.ErrorLogger

open class BaseViewModel : ViewModel() {

    /**
     * Runs block off the main thread and posts its result to liveData; a failure is logged and
     * nothing is posted. The app has no loading view for showLoading to show.
     */
    fun <T> request(block: suspend () -> T, liveData: MutableLiveData<T>, showLoading: Boolean) {
        // Launched in viewModelScope, so the call is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // The block runs on the IO dispatcher; only its return value comes back and is
                // posted.
                liveData.postValue(withContext(Dispatchers.IO) { block() })
            } catch (e: Exception) {
                ErrorLogger.logError("request failed: ${e.message}")
            }
        }
    }
}
