package busticket

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyteto.jatriuser.R
import ma.DigitalBusTicketDirections

/** The home screen's arguments: the host's screen_name and booking_id (the screen reads them as source and seatCount). */
class DigitalBusTicketHomeFragmentArgs(val source: String, val seatCount: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DigitalBusTicketHomeFragmentArgs(bundle.getString("screen_name").orEmpty(), bundle.getInt("booking_id"))
    }
}

class ToLocationSelectionAction(selectionType: String, location: String, fromLocation: String) :
    DigitalBusTicketDirections(R.id.action_to_location_selection, "selectionType" to selectionType, "location" to location, "fromLocation" to fromLocation)

class ToBusTypeSelectionAction(busType: String) : DigitalBusTicketDirections(R.id.action_to_bus_type_selection, "busType" to busType)

class ToDateSelectionAction(selectedDate: String) : DigitalBusTicketDirections(R.id.action_to_date_selection, "selectedDate" to selectedDate)

class ToSeatNumberSelectionAction(seats: String) : DigitalBusTicketDirections(R.id.action_to_seat_number_selection, "seats" to seats)

class ToSeatSelectionAction(from: String, to: String, date: String, busType: String, persons: String) :
    DigitalBusTicketDirections(R.id.action_to_services, "from" to from, "to" to to, "date" to date, "busType" to busType, "persons" to persons)

/** A request's details (the host's dtPendingPayment and dtBookingDetails). */
class ToBookingSeatCountAction(bookingId: Int) : DigitalBusTicketDirections(R.id.action_to_booking_details, "bookingId" to bookingId)
