package fragments

import androidx.fragment.app.Fragment
import com.cyteto.jatriuser.R
import ma.DigitalBusTicketDirections
import navigation.NavigationHelper

/** Opens my requests in one state. */
open class TicketHistoryClickHandler(private val fragment: Fragment, private val status: String) : () -> Unit {
    override fun invoke() {
        NavigationHelper.findNavController(fragment).navigate(DigitalBusTicketDirections(R.id.action_to_ticket_history, "status" to status))
    }
}

class PendingConfirmationClickHandler(fragment: Fragment) : TicketHistoryClickHandler(fragment, "pendingConfirmation")
class ConfirmedClickHandler(fragment: Fragment) : TicketHistoryClickHandler(fragment, "confirmed")
class PendingPaymentClickHandler(fragment: Fragment) : TicketHistoryClickHandler(fragment, "pendingPayment")
class CompletedClickHandler(fragment: Fragment) : TicketHistoryClickHandler(fragment, "completed")
class ProcessingClickHandler(fragment: Fragment) : TicketHistoryClickHandler(fragment, "processing")
class CancelClickHandler(fragment: Fragment) : TicketHistoryClickHandler(fragment, "cancel")
