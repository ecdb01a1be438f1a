package com.cyteto.managepayment

import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.payment.PaymentRepository

class ManagePaymentViewModel(
    private val repository: PaymentRepository,
    private val settings: PaymentRepository
) : BaseViewModel() {

    val eventHandler: (ManagePaymentEvent) -> Unit = {
    }

    val state = MutableStateFlow(ManagePaymentLoadingState(false))
}
