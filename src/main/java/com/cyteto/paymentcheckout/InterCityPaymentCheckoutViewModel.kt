/*
 * Holds checkout state for the QR payment screen. onPaymentResult turns each request type into a
 * launched coroutine object. Results reach the fragment through two StateFlows (loading and
 * payment state) and two channels (payment-request and countdown events). startCountDown runs a
 * one-second CountDownTimer to the user's expiry time and sends formatted ticks. At most one timer
 * exists, and it is cancelled when the view model is cleared.
 */
package com.cyteto.paymentcheckout

import android.os.CountDownTimer
import app.base.BaseViewModel
import app.intercity.checkout.ApiRequest
import app.intercity.checkout.CheckoutLoadCoroutine
import app.intercity.checkout.CheckoutStatusLoader
import app.intercity.checkout.CheckoutSubmitCoroutine
import app.intercity.checkout.CountDownTimerOnFinish
import app.intercity.checkout.CountDownTimerOnTick
import app.intercity.checkout.PaymentRequestResult
import app.intercity.checkout.PaymentResult
import app.intercity.checkout.PaymentSuccessEvent
import app.intercity.checkout.PostPaymentRequestApi
import app.intercity.checkout.PostQRPaymentInfoApi
import app.intercity.checkout.QRPaymentLoading
import app.intercity.checkout.QRPaymentResult
import app.intercity.checkout.ReloadCoroutine
import app.intercity.checkout.TimerEvent
import com.cyteto.entity.intercity.PaymentDetailsEntity
import datetime.DateParser
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import paymentusecase.CheckoutUseCase
import paymentusecase.TransactionsUseCase

class InterCityPaymentCheckoutViewModel(
    val repository: CheckoutUseCase,
    val preferences: TransactionsUseCase,
    val tracker: CheckoutUseCase
) : BaseViewModel() {

    var countDownTimer: CountDownTimer? = null

    // The screen's actions (ActionDispatcher case 22): the QR's details, the offers again, or the payment request.
    val onPaymentResult: (ApiRequest) -> Unit = { action ->
        when (action) {
            is PostQRPaymentInfoApi -> launchSafe { CheckoutSubmitCoroutine(this, action.qrPayload)() }
            is PaymentSuccessEvent -> launchSafe { CheckoutLoadCoroutine(this)() }
            is PostPaymentRequestApi -> launchSafe { CheckoutStatusLoader(this, action.params)() }
        }
    }
    /**
     * StateFlows hand their latest value to each new collector, so the screen redraws its state
     * after the view is recreated.
     */
    val loadingState = MutableStateFlow<QRPaymentResult>(QRPaymentLoading(false))
    val paymentState = MutableStateFlow<PaymentResult>(ReloadCoroutine(false))
    /**
     * Default channels are rendezvous: a send waits until the fragment receives it.
     */
    val paymentRequestEvents = Channel<PaymentRequestResult>()
    val countDownEvents = Channel<TimerEvent>()

    /**
     * Sending is launched rather than done inline, so the timer callback never waits for the
     * fragment to collect.
     */
    fun <T> sendEvent(channel: Channel<T>, value: T) = launchSafe { channel.send(value) }

    // The time the user has left to pay: from the server's current time to the user's expiry.
    fun startCountDown(details: PaymentDetailsEntity) {
        // Uses the server's current_time, not the device clock. For example, an expiry of 10:15:00
        // and a current time of 10:00:00 give 900000 ms. A value of zero or less makes the timer
        // finish at once.
        val millis = DateParser.parse(details.user_expired_at).zonedDateTime.toInstant().toEpochMilli() -
            DateParser.parse(details.current_time).zonedDateTime.toInstant().toEpochMilli()
        // Cancelling first keeps a second call from leaving two timers sending ticks.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 125000 ms gives 125 s and is shown as "02:05"; the division rounds
                // down.
                val seconds = millisUntilFinished / 1000
                sendEvent(countDownEvents, CountDownTimerOnTick(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)))
            }

            override fun onFinish() {
                // Reset so the next start or onCleared finds no timer to cancel.
                countDownTimer = null
                sendEvent(countDownEvents, CountDownTimerOnFinish)
            }
        }.start()
    }

    override fun onCleared() {
        // Stops the ticks, which would otherwise keep sending to a channel no screen reads.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
