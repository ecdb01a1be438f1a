package ma

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import com.cyteto.bus.ticket.ticketconfirmed.DigitalBusTicketConfirmedViewModel
import com.cyteto.dbt.home.DigitalBusTicketDateChooseFragment
import com.cyteto.dbt.home.DigitalBusTicketHomeViewModel
import com.cyteto.dbt.payment.DigitalBusTicketPaymentFragment
import com.cyteto.dbt.tickethistory.DigitalBusTicketHistoryViewModel
import com.cyteto.dbt.tickethistoryhome.DigitalBusTicketHistoryHomeViewModel
import com.cyteto.dbt.ticketstatus.DigitalBusTicketStatusViewModel
import dagger.hilt.internal.GeneratedComponentManager
import ea.DigitalBusTicketServicesViewModel
import ic.SharedPrefs
import usecase.DigitalBusTicketBookingStatusApiUseCase
import usecase.DigitalBusTicketCancelBookingApiUseCase
import usecase.DigitalBusTicketHistoryApiUseCase

/** The bus ticket screens' view models and injected fields, built by hand as Hilt's generated factories would. */
class DigitalBusTicketViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val api = DigitalBusTicketApiUseCase.api(context)
        return when (modelClass) {
            DigitalBusTicketHomeViewModel::class.java -> DigitalBusTicketHomeViewModel(DigitalBusTicketFromToLocationUseCase(api), prefs(context))
            DigitalBusTicketServicesViewModel::class.java ->
                DigitalBusTicketServicesViewModel(DigitalBusTicketAvailableServicesUseCase(api), DigitalBusTicketRequestBookingUseCase(api))
            DigitalBusTicketHistoryHomeViewModel::class.java -> DigitalBusTicketHistoryHomeViewModel(DigitalBusTicketBookingStatusApiUseCase(api))
            DigitalBusTicketHistoryViewModel::class.java -> DigitalBusTicketHistoryViewModel(DigitalBusTicketHistoryApiUseCase(api))
            DigitalBusTicketStatusViewModel::class.java ->
                DigitalBusTicketStatusViewModel(DigitalBusTicketBookingDetailsApiUseCase(api), DigitalBusTicketCancelBookingApiUseCase(api))
            DigitalBusTicketConfirmedViewModel::class.java -> DigitalBusTicketConfirmedViewModel(DigitalBusTicketBookingDetailsApiUseCase(api))
            else -> modelClass.newInstance()
        } as T
    }

    companion object {
        private fun component(context: Context) =
            (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent

        fun prefs(context: Context) = SharedPrefs(component(context).providePreference())

        /** The @Inject fields of the bus ticket screens. */
        fun inject(fragment: Fragment) {
            when (fragment) {
                is DigitalBusTicketDateChooseFragment -> fragment.sharedPrefHelper = prefs(fragment.requireContext())
                is DigitalBusTicketPaymentFragment -> {
                    fragment.sharedPrefHelper = prefs(fragment.requireContext())
                    fragment.appBaseUrl = component(fragment.requireContext()).networkConfig.baseUrl("https://user-api.service.example:444/")
                }
            }
        }
    }
}
