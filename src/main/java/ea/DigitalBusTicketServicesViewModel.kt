package ea

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.navigation.NavArgs
import com.cyteto.apiresponse.busticket.DigitalBusTicketAvailableServiceApiResponse
import com.cyteto.entity.digitalticket.DigitalBusTicketAvailableServiceListApiEntity
import com.cyteto.entity.digitalticket.DigitalBusTicketBoardingApiEntity
import com.cyteto.entity.digitalticket.DigitalBusTicketCompanyApiEntity
import com.cyteto.entity.digitalticket.DigitalBusTicketRequestBookingBodyEntity
import com.cyteto.entity.digitalticket.DigitalBusTicketRequestBookingServiceBodyEntity
import com.cyteto.entity.digitalticket.DigitalBusTicketScheduleApiEntity
import com.cyteto.navigation.arguments.digitalbusticket.DigitalBusTicketServicesFilterArgsEntity
import com.google.gson.Gson
import ma.DbtResult
import ma.DigitalBusTicketAvailableServicesUseCase
import ma.DigitalBusTicketRequestBookingUseCase

class DigitalBusTicketServicesArgs(val from: String, val to: String, val date: String, val persons: String, val busType: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DigitalBusTicketServicesArgs(
            bundle.getString("from").orEmpty(), bundle.getString("to").orEmpty(), bundle.getString("date").orEmpty(),
            bundle.getString("persons").orEmpty(), bundle.getString("busType").orEmpty()
        )
    }
}

/** The services of a route and date, the filter on them, and the services chosen for a booking request in priority order. */
class DigitalBusTicketServicesViewModel(
    private val servicesUseCase: DigitalBusTicketAvailableServicesUseCase,
    private val requestBookingUseCase: DigitalBusTicketRequestBookingUseCase
) : ViewModel() {
    /** Set to false by the filter button: the services tab opens the filter and marks it true again. */
    val filterEnabled = MutableLiveData<Boolean>()
    var filter = DigitalBusTicketServicesFilterArgsEntity()
    val selected = MutableLiveData<List<DigitalBusTicketAvailableServiceListApiEntity>>(emptyList())
    var maxSelection = 0
    private var services: LiveData<DbtResult<List<DigitalBusTicketAvailableServiceListApiEntity>>>? = null

    fun services(args: DigitalBusTicketServicesArgs) = services ?: servicesUseCase(args.from, args.to, args.date, args.persons, args.busType)
        .map { result -> map(result) }.also { services = it }

    private fun map(result: DbtResult<DigitalBusTicketAvailableServiceApiResponse>) = when (result) {
        is DbtResult.Success -> {
            maxSelection = result.data.max_service_selection?.toIntOrNull() ?: 0
            DbtResult.Success(result.data.available_services.map { s ->
                DigitalBusTicketAvailableServiceListApiEntity(
                    s.boardings.map { DigitalBusTicketBoardingApiEntity(it.created_at.orEmpty(), it.stoppage.orEmpty(), it.id ?: 0, it.latitude ?: 0.0,
                        it.longitude ?: 0.0, it.name.orEmpty(), it.service_id ?: 0, it.status ?: 0, it.updated_at.orEmpty(), result.data.from.orEmpty()) },
                    s.company.let { DigitalBusTicketCompanyApiEntity(it?.created_at.orEmpty(), it?.description.orEmpty(), it?.id ?: 0, it?.name.orEmpty(), it?.status ?: 0, it?.updated_at.orEmpty()) },
                    s.company_id ?: 0, s.condition.orEmpty(), s.created_at.orEmpty(), s.direction.orEmpty(), s.fare_per_ticket ?: 0, s.id ?: 0,
                    s.name.orEmpty(), s.photos?.let { Gson().fromJson(it, Array<String>::class.java).toList() }.orEmpty(), s.route.orEmpty(),
                    s.schedules.map { DigitalBusTicketScheduleApiEntity(it.id ?: 0, it.name.orEmpty(), it.boarding.orEmpty(), it.service_id ?: 0) },
                    s.sub_type.orEmpty(), s.type.orEmpty(), s.updated_at.orEmpty(), result.data.from.orEmpty(), result.data.to.orEmpty(),
                    result.data.max_service_selection.orEmpty()
                )
            })
        }
        is DbtResult.Error -> result
        DbtResult.Loading -> DbtResult.Loading
    }

    /** Adds [service] at the end of the priority order: an error text when it cannot be added. */
    fun select(service: DigitalBusTicketAvailableServiceListApiEntity): Boolean {
        val list = selected.value.orEmpty()
        if (list.size >= maxSelection) return false
        service.isSelected = true
        service.priorityNumber = list.size + 1
        selected.value = list + service
        return true
    }

    fun unselect(service: DigitalBusTicketAvailableServiceListApiEntity) {
        service.isSelected = false
        service.priorityNumber = -1
        selected.value = selected.value.orEmpty().filter { it !== service }.onEachIndexed { i, s -> s.priorityNumber = i + 1 }
    }

    fun requestBooking(args: DigitalBusTicketServicesArgs) = requestBookingUseCase(
        DigitalBusTicketRequestBookingBodyEntity(args.from, args.to, args.persons.toIntOrNull() ?: 0, args.date, args.busType,
            selected.value.orEmpty().map { DigitalBusTicketRequestBookingServiceBodyEntity(it.id, it.boardingPointId, it.depTime, it.fare_per_ticket, it.direction) })
    )
}
