package ma

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

/** A move of the bus ticket graph (nav_digital_bus_ticket) with its arguments. */
open class DigitalBusTicketDirections(override val actionId: Int, vararg args: Pair<String, Any?>) : NavDirections {
    override val arguments = bundleOf(*args)
}
