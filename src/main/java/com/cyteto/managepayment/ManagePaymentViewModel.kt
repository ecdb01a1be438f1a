/*
 * Holds the payment screen's state in a MutableStateFlow and turns screen events into background
 * work. eventHandler maps each event to a task launched through launchSafe and passes the view
 * model itself to that task.
 */
package com.cyteto.managepayment

import app.base.BaseViewModel
import app.diffcallback.DeletePaymentMethodEvent
import app.diffcallback.FetchSavedMethodsLambda
import app.diffcallback.FetchUnusedMethodsLambda
import app.diffcallback.ManagePaymentEvent
import app.diffcallback.ManagePaymentLoadingState
import app.diffcallback.ManagePaymentState
import app.diffcallback.RefreshEvent
import kotlinx.coroutines.flow.MutableStateFlow
import paymentusecase.PaymentMethodsUseCase

class ManagePaymentViewModel(
    val repository: PaymentMethodsUseCase,
    val settings: PaymentMethodsUseCase
) : BaseViewModel() {

    val eventHandler: (ManagePaymentEvent) -> Unit = {
        when (it) {
            is RefreshEvent -> launchSafe { FetchUnusedMethodsLambda(this)() }
            is DeletePaymentMethodEvent -> launchSafe { FetchSavedMethodsLambda(this, it.paymentMethodId)() }
        }
    }

    @JvmField
    val state = MutableStateFlow<ManagePaymentState>(ManagePaymentLoadingState(false))
}
