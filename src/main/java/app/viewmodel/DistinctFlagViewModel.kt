/*
 * Keeps a Boolean flag starting false; setFlag uses setValue, so it must run on the main thread,
 * and distinctFlag forwards only values that differ from the last.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel

class DistinctFlagViewModel : ViewModel() {

    private val backingData by lazy {
        MutableLiveData<Boolean>().apply {
            value = false
        }
    }

    val distinctFlag: LiveData<Boolean>
        get() {
            return backingData.distinctUntilChanged()
        }

    fun setFlag(flag: Boolean) {
        backingData.value = flag
    }
}
