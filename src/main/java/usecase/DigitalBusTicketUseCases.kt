package usecase

import androidx.lifecycle.LiveData
import com.cyteto.apiresponse.busticket.DigitalBusTicketBookingHistoryApiResponse
import com.cyteto.apiresponse.busticket.DigitalBusTicketBookingStatusApiResponse
import com.cyteto.apiresponse.busticket.DigitalBusTicketCancelBookingApiResponse
import ma.DbtResult
import ma.DigitalBusTicketApiService
import ma.DigitalBusTicketApiUseCase

typealias DigitalBusTicketBookingDetailsApiUseCase = ma.DigitalBusTicketBookingDetailsApiUseCase

class DigitalBusTicketBookingStatusApiUseCase(api: DigitalBusTicketApiService) : DigitalBusTicketApiUseCase(api) {
    fun call(): LiveData<DbtResult<DigitalBusTicketBookingStatusApiResponse>> = load { api.bookingStatus() }
}

class DigitalBusTicketHistoryApiUseCase(api: DigitalBusTicketApiService) : DigitalBusTicketApiUseCase(api) {
    data class Params(val page: Int, val status: String)

    operator fun invoke(params: Params): LiveData<DbtResult<DigitalBusTicketBookingHistoryApiResponse>> =
        load { api.bookingHistory(params.page, params.status) }
}

class DigitalBusTicketCancelBookingApiUseCase(api: DigitalBusTicketApiService) : DigitalBusTicketApiUseCase(api) {
    operator fun invoke(bookingId: Int): LiveData<DbtResult<DigitalBusTicketCancelBookingApiResponse>> = load { api.cancelBooking(bookingId) }
}
