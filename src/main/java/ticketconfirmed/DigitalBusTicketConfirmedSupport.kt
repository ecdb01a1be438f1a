package ticketconfirmed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.text.style.ClickableSpan
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import com.cyteto.apiresponse.busticket.DigitalBusTicketBookingDetailsApiResponse
import com.cyteto.bus.ticket.ticketconfirmed.DigitalBusTicketConfirmedFragment
import com.cyteto.jatriuser.R
import ma.DbtResult
import ma.DigitalBusTicketDirections

class DigitalBusTicketConfirmedFragmentArgs(val bookingId: Int, val sourceScreen: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DigitalBusTicketConfirmedFragmentArgs(bundle.getInt("bookingId"), bundle.getString("sourceScreen").orEmpty())
    }
}

object DigitalBusTicketConfirmedFragmentDirections {
    fun actionDigitalBusTicketConfirmedFragmentToNeBusHomeFragment() =
        DigitalBusTicketDirections(R.id.action_digitalBusTicketConfirmedFragment_to_neBusHomeFragment)

    fun actionDigitalBusTicketConfirmedFragmentToDigitalBusTicketHistoryHomeFragment() =
        DigitalBusTicketDirections(R.id.action_digitalBusTicketConfirmedFragment_to_digitalBusTicketHistoryHomeFragment)
}

/** The customer care number in the cancellation notice dials it. */
class CustomerCareSpan(private val fragment: DigitalBusTicketConfirmedFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.getString(R.string.hotline_number))))
    }
}

/** The confirmed ticket's details (R8's kind 0 of the merged observer), or the server's error. */
class ResponseObserver(private val fragment: DigitalBusTicketConfirmedFragment, private val kind: Int) :
    Observer<DbtResult<DigitalBusTicketBookingDetailsApiResponse>> {
    override fun onChanged(value: DbtResult<DigitalBusTicketBookingDetailsApiResponse>) {
        fragment.b {
            progressBar.visibility = if (value == DbtResult.Loading) View.VISIBLE else View.GONE
            when (value) {
                is DbtResult.Error -> {
                    errorInc.errorMessageTV.text = value.message
                    errorInc.root.visibility = View.VISIBLE
                    confirmCL.visibility = View.GONE
                }
                is DbtResult.Success -> value.data.booking?.let { booking ->
                    val service = booking.accepted_service
                    val c = fragment.requireContext()
                    statusTV.text = booking.status
                    requestIdTV.text = c.getString(R.string.request_id_with_value, booking.booking_id)
                    busCompanyNameTV.text = service?.service_with_company?.company?.name
                    routeTV.text = c.getString(R.string.from_location_to_location, booking.from, booking.to)
                    dateTV.text = c.getString(R.string.value_hyphen_value, booking.request_date, "${booking.quantity}")
                    boardingTV.text = c.getString(R.string.value_hyphen_value, service?.boarding?.name.orEmpty(), service?.schedule_at.orEmpty())
                    seatsTV.text = booking.seats
                    fareTV.text = c.getString(R.string.bdt, booking.total_fare ?: 0)
                }
                DbtResult.Loading -> {}
            }
        }
    }
}
