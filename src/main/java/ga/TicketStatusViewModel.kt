package ga

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyteto.entity.digitalticket.DigitalBusTicketStatusEntity

/** The timeline's argument: the ticket's status and the times it reached each step. */
class TicketStatusViewModel(val ticket: DigitalBusTicketStatusEntity) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = TicketStatusViewModel(bundle.getSerializable("ticket") as DigitalBusTicketStatusEntity)
    }
}
