package historyui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyteto.jatriuser.R
import ma.DigitalBusTicketDirections

class TicketHistoryNavArgs(val status: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TicketHistoryNavArgs(bundle.getString("status").orEmpty())
    }
}

/** A request's details (pending, processing, pending payment, cancelled). */
class BookingDetailsAction(ticketID: Int) : DigitalBusTicketDirections(R.id.action_to_booking_details, "bookingId" to ticketID)

/** A confirmed or completed ticket. */
class TicketDetailsAction(fromScreen: String, ticketID: Int) :
    DigitalBusTicketDirections(R.id.action_to_ticket_details, "sourceScreen" to fromScreen, "bookingId" to ticketID)
