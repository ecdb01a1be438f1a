package com.cyteto.paymentcheckout

import android.os.CountDownTimer
import app.base.BaseViewModel
import checkout.GetPaymentDetails
import checkout.LoadingState
import checkout.PaymentCheckoutEvents
import checkout.PaymentState
import com.cyteto.entity.intercity.PaymentDetailsEntity
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import usecase.CheckoutUseCase
import usecase.PaymentUseCase

class InterCityPaymentCheckoutViewModel(
    private val primaryCheckoutUseCase: CheckoutUseCase,
    private val paymentUseCase: PaymentUseCase,
    private val secondaryCheckoutUseCase: CheckoutUseCase
) : BaseViewModel() {

    private var countDownTimer: CountDownTimer? = null

    val onAction: (GetPaymentDetails) -> Unit = { }
    val loadingState = MutableStateFlow(LoadingState(false))
    val paymentState = MutableStateFlow<PaymentState>(PaymentState.Initial)
    val paymentDetailsResult = Channel<PaymentDetailsEntity>()
    val events = Channel<PaymentCheckoutEvents>()

    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
