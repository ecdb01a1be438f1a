// The bidding helpers' names for setting a state flow, sending to a channel and a result's message / loading flag.
package app.rental.bidding

import app.base.BiddingFinished
import app.base.ErrorResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<T>.h(value: T) {
    this.value = value
}

suspend fun <T> Channel<T>.d(value: T) = send(value)

val ErrorResult<*>.error: String
    get() = message

val BiddingFinished<*>.loading: Boolean
    get() = isLoading

/** A use-case result flow into the bidding reducer. */
suspend fun kotlinx.coroutines.flow.Flow<Any?>.a(collector: BiddingStateReducer) =
    collect { collector.b(it as app.base.ApiResult<*>) }
