package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyteto.navigation.arguments.digitalbusticket.DigitalBusTicketServicesFilterArgsEntity

class FilterArgsViewModel(val entity: DigitalBusTicketServicesFilterArgsEntity?) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = FilterArgsViewModel(bundle.getSerializable("entity") as DigitalBusTicketServicesFilterArgsEntity?)
    }
}
