package app.client.core.ui.ticketing.instantbook

import android.content.DialogInterface
import android.content.Intent
import android.widget.RadioGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.client.core.data.InstantBookingIntent
import app.client.core.prefs.SharedPrefHelper
import app.rider.core.ui.tracking.subscriptiondetails.onlinePaymentMethod
import com.cyteto.jatriuser.enums.PaymentMethod
import com.cyteto.jatriuser.model.InstantBook
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.repository.TicketingRepository
import com.cyteto.jatriuser.ui.ticketing.instantbook.InstantBookActivity
import com.cyteto.jatriuser.ui.ticketing.invoice.InstantBookInvoiceActivity
import javax.inject.Inject

typealias TermsClickListener = app.rider.core.ui.tracking.subscriptiondetails.TermsClickListener
typealias EmailUpdateListener = app.rider.core.ui.tracking.subscriptiondetails.UpdateEmailListener

class InstantBookViewModel @Inject constructor(
    private val repository: TicketingRepository,
    val appPreferences: SharedPrefHelper
) : ViewModel() {
    val message = MutableLiveData<String>()

    /** Books the route for the ride, paid from the passes (BUYPASS) or to be paid online. */
    fun executeInstantBooking(rideid: String, paymentGateway: PaymentMethod, instantBookingIntent: InstantBookingIntent): LiveData<Resource<InstantBook>> =
        with(instantBookingIntent) {
            repository.instantBook(rideid, pickStoppageId, dropStoppageId, busId, passengerQuantity, paymentGateway.gateway)
        }
}

/** Pay from the passes or through the gateway checked. */
class PaymentCheckedChangeListener(private val activity: InstantBookActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        activity.paymentGateway = onlinePaymentMethod(checkedId) ?: PaymentMethod.BUYPASS
    }
}

/** "Are you sure?" answered yes: the booking is made. */
class ConfirmBookingListener(private val activity: InstantBookActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = InstantBookActivity.submitBooking(activity)
}

/** The online payment's terms accepted: the booking is made. */
class OnlinePaymentConfirmListener(private val activity: InstantBookActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = InstantBookActivity.submitBooking(activity)
}

/** The booking made: paid from the passes, its invoice shows; else its online payment starts. */
class PaymentResultListener(private val activity: InstantBookActivity) : Observer<Resource<InstantBook>> {
    override fun onChanged(value: Resource<InstantBook>) {
        when (value) {
            is Resource.Success -> {
                activity.instantBookData = value.data
                val booking = value.data.booking_info
                if (activity.paymentGateway == PaymentMethod.BUYPASS) {
                    activity.startActivity(
                        Intent(activity, InstantBookInvoiceActivity::class.java).putExtra("INSTANT_BOOK_INVOICE_INTENT", booking)
                    )
                    activity.finish()
                } else {
                    activity.digitalPaymentViewModel.initiatePayment(
                        "INSTANT_BOOK", booking.id, booking.booking_id ?: "", booking.amount.toDouble(), activity.paymentGateway
                    )
                }
            }
            is Resource.Failure -> activity.viewModel.message.value = value.throwable.message
            is Resource.Loading -> {}
        }
    }
}
