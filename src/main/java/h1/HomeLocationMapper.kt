package h1

import com.cyteto.apiresponse.busticket.DigitalBusTicketFromToApiResponse
import com.cyteto.entity.digitalticket.DigitalBusTicketFromToApiEntity
import com.cyteto.entity.digitalticket.DigitalBusTicketFromToDataSetApiEntity
import ma.DbtResult

/** The location search's answer for the screen: the counters (from, and the tos of each) and the booking window in days. */
object HomeLocationMapper {
    val digitalBusLocationSuccessResForUI: (DbtResult<DigitalBusTicketFromToApiResponse>) -> DbtResult<DigitalBusTicketFromToApiEntity> = { result ->
        when (result) {
            is DbtResult.Success -> DbtResult.Success(
                DigitalBusTicketFromToApiEntity(
                    result.data.from_to_data_sets.map { DigitalBusTicketFromToDataSetApiEntity(it.from_counter.orEmpty(), it.to_counter) },
                    result.data.shutdown_data_sets?.booking_time_upto?.day ?: 0
                )
            )
            is DbtResult.Error -> result
            DbtResult.Loading -> DbtResult.Loading
        }
    }
}
