package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    fun launchSafe(block: suspend () -> Unit) {
        viewModelScope.launch {
            block()
        }
    }

    fun <T> Channel<T>.emitTo(value: T) {
        launchSafe { send(value) }
    }
}
