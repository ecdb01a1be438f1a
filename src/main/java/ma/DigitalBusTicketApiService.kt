package ma

import com.cyteto.apiresponse.busticket.DigitalBusTicketAvailableServiceApiResponse
import com.cyteto.apiresponse.busticket.DigitalBusTicketBookingDetailsApiResponse
import com.cyteto.apiresponse.busticket.DigitalBusTicketBookingHistoryApiResponse
import com.cyteto.apiresponse.busticket.DigitalBusTicketBookingStatusApiResponse
import com.cyteto.apiresponse.busticket.DigitalBusTicketCancelBookingApiResponse
import com.cyteto.apiresponse.busticket.DigitalBusTicketFromToApiResponse
import com.cyteto.apiresponse.busticket.DigitalBusTicketRequestBookingApiResponse
import com.cyteto.entity.digitalticket.DigitalBusTicketRequestBookingBodyEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The user API's digital bus ticket calls (the code spells no paths: one plain path each). */
interface DigitalBusTicketApiService {
    @GET("digital-ticket/from-to")
    suspend fun fromTo(): DigitalBusTicketFromToApiResponse

    @GET("digital-ticket/available-services")
    suspend fun availableServices(
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("request_date") date: String,
        @Query("quantity") quantity: String,
        @Query("condition") condition: String
    ): DigitalBusTicketAvailableServiceApiResponse

    @POST("digital-ticket/request-booking")
    suspend fun requestBooking(@Body body: DigitalBusTicketRequestBookingBodyEntity): DigitalBusTicketRequestBookingApiResponse

    @GET("digital-ticket/booking-status")
    suspend fun bookingStatus(): DigitalBusTicketBookingStatusApiResponse

    @GET("digital-ticket/booking-history")
    suspend fun bookingHistory(@Query("page") page: Int, @Query("status") status: String): DigitalBusTicketBookingHistoryApiResponse

    @GET("digital-ticket/booking-details/{id}")
    suspend fun bookingDetails(@Path("id") id: Int): DigitalBusTicketBookingDetailsApiResponse

    @POST("digital-ticket/cancel-booking/{id}")
    suspend fun cancelBooking(@Path("id") id: Int): DigitalBusTicketCancelBookingApiResponse
}
