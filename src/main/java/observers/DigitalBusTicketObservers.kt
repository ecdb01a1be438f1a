package observers

import android.view.View
import androidx.lifecycle.Observer
import com.cyteto.apiresponse.busticket.DigitalBusTicketBookingHistoryApiResponse
import com.cyteto.apiresponse.busticket.DigitalBusTicketBookingStatusApiResponse
import com.cyteto.dbt.tickethistory.DigitalBusTicketHistoryAdapter
import com.cyteto.dbt.tickethistory.DigitalBusTicketHistoryFragment
import com.cyteto.dbt.tickethistoryhome.DigitalBusTicketHistoryHomeFragment
import ma.DbtResult

/** My requests of one state into the list (R8's kind 4 of the merged observer), or the server's error. */
class TripDetailsObserver(private val fragment: DigitalBusTicketHistoryFragment, private val kind: Int) :
    Observer<DbtResult<DigitalBusTicketBookingHistoryApiResponse>> {
    override fun onChanged(value: DbtResult<DigitalBusTicketBookingHistoryApiResponse>) {
        val binding = fragment.binding
        when (value) {
            DbtResult.Loading -> binding.progressBar.visibility = View.VISIBLE
            is DbtResult.Error -> {
                binding.progressBar.visibility = View.GONE
                binding.errorInc.errorMessageTV.text = value.message
                fragment.errorUiHandler.showUiError(value.code)
            }
            is DbtResult.Success -> {
                binding.progressBar.visibility = View.GONE
                binding.emptyTV.visibility = if (value.data.bookings.isEmpty()) View.VISIBLE else View.GONE
                (binding.ticketHistoryRv.adapter as DigitalBusTicketHistoryAdapter).submitList(value.data.bookings)
            }
        }
    }
}

/** How many of my requests are in each state (R8's kind 3 of the merged observer), or the server's error. */
class ResponseObserver(private val fragment: DigitalBusTicketHistoryHomeFragment, private val kind: Int) :
    Observer<DbtResult<DigitalBusTicketBookingStatusApiResponse>> {
    override fun onChanged(value: DbtResult<DigitalBusTicketBookingStatusApiResponse>) {
        val binding = fragment.binding!!
        when (value) {
            DbtResult.Loading -> {}
            is DbtResult.Error -> {
                binding.errorInc.errorMessageTV.text = value.message
                binding.errorInc.root.visibility = View.VISIBLE
                binding.rootCL.visibility = View.GONE
            }
            is DbtResult.Success -> {
                binding.pendingConfirmationCountTV.text = "${value.data.PENDING ?: 0}"
                binding.processingCountTV.text = "${value.data.APPROVED ?: 0}"
                binding.pendingPaymentCountTV.text = "${value.data.ACCEPTED ?: 0}"
            }
        }
    }
}
