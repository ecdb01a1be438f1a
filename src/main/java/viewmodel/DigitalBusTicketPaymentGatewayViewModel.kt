package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared with the host activity: whether the user left the gateway's page. */
class DigitalBusTicketPaymentGatewayViewModel : ViewModel() {
    val exitRequested = Event<Boolean>()

    class Event<T> : MutableLiveData<T>() {
        fun l(value: T) = setValue(value)
    }
}
