/*
 * Starts coroutines in viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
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

    /**
     * send can suspend, so it runs in its own coroutine and the caller returns at once.
     */
    fun <T> Channel<T>.emitTo(value: T) {
        launchSafe { send(value) }
    }

    // The call form of the decompiled callers: model.emitTo(channel, value).
    @JvmName("emitToChannel")
    fun <T> emitTo(channel: Channel<T>, value: T) = channel.emitTo(value)
}
