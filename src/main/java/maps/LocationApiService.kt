// The user API's car-rental calls (app.coroutine.RentalRepository); created by the DI at ServiceProvider index 9.
package maps

import com.cyteto.apiresponse.common.ActivePromoCodeApiResponse
import com.cyteto.apiresponse.rental.RentalAllRatingsApiResponse
import com.cyteto.apiresponse.rental.RentalApproximatePriceApiResponse
import com.cyteto.apiresponse.rental.RentalAvailableServicesApiResponse
import com.cyteto.apiresponse.rental.RentalBookingBiddingApiResponse
import com.cyteto.apiresponse.rental.RentalBookingConfirmApiResponse
import com.cyteto.apiresponse.rental.RentalBookingDetailsApiResponse
import com.cyteto.apiresponse.rental.RentalOngoingServicesApiResponse
import com.cyteto.apiresponse.rental.RentalPaymentMethodApiResponse
import com.cyteto.apiresponse.rental.RentalRatingsApiResponse
import com.cyteto.apiresponse.rental.RentalTripBookingCancelApiResponse
import com.cyteto.apiresponse.rental.RentalUpdatePaymentTypeApiResponse
import com.cyteto.apiresponse.rental.RentalWelneLiaApiResponse
import com.cyteto.apiresponse.rental.TripRequestBookingApiResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LocationApiService {

    @GET("v2/rental/available-services")
    suspend fun getAvailableServices(): Response<RentalAvailableServicesApiResponse>

    @GET("v2/rental/ongoing-services")
    suspend fun getOngoingServices(): Response<RentalOngoingServicesApiResponse>

    @GET("v2/rental/approximate-price")
    suspend fun getApproximatePrice(
        @Query("vehicle_id") vehicleId: Int,
        @Query("pick_address") pickAddress: String,
        @Query("via_address") viaAddress: String,
        @Query("drop_address") dropAddress: String,
        @Query("pick_latitude") pickLatitude: Double,
        @Query("pick_longitude") pickLongitude: Double,
        @Query("via_latitude") viaLatitude: Double,
        @Query("via_longitude") viaLongitude: Double,
        @Query("drop_latitude") dropLatitude: Double,
        @Query("drop_longitude") dropLongitude: Double,
        @Query("is_round") isRound: Int
    ): Response<RentalApproximatePriceApiResponse>

    @GET("v2/rental/active-promocode")
    suspend fun getActivePromoCode(
        @Query("vehicle_id") vehicleId: Int,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Response<ActivePromoCodeApiResponse>

    @FormUrlEncoded
    @POST("v2/rental/booking-request")
    suspend fun createTripRequestBooking(
        @Field("vehicle_id") vehicleId: Int,
        @Field("pick_address") pickAddress: String,
        @Field("via_address") viaAddress: String,
        @Field("drop_address") dropAddress: String,
        @Field("pick_latitude") pickLatitude: Double,
        @Field("pick_longitude") pickLongitude: Double,
        @Field("via_latitude") viaLatitude: Double,
        @Field("via_longitude") viaLongitude: Double,
        @Field("drop_latitude") dropLatitude: Double,
        @Field("drop_longitude") dropLongitude: Double,
        @Field("date_time") dateTime: String,
        @Field("return_date_time") returnDateTime: String,
        @Field("type") type: String,
        @Field("promocode") promoCode: String,
        @Field("comment") comment: String,
        @Field("payment_type") paymentType: String
    ): Response<TripRequestBookingApiResponse>

    @GET("v2/rental/booking-bidding/{booking_id}")
    suspend fun getBookingBidding(@Path("booking_id") bookingId: Int): Response<RentalBookingBiddingApiResponse>

    @GET("v2/rental/booking-details/{booking_id}")
    suspend fun getBookingDetails(@Path("booking_id") bookingId: Int): Response<RentalBookingDetailsApiResponse>

    @POST("v2/rental/booking-confirm/{bid_id}")
    suspend fun confirmBooking(@Path("bid_id") bidId: Int): Response<RentalBookingConfirmApiResponse>

    @FormUrlEncoded
    @POST("v2/rental/booking-cancel")
    suspend fun cancelTripBooking(
        @Field("booking_id") bookingId: Int,
        @Field("cancellation_cause") cancellationCause: String
    ): Response<RentalTripBookingCancelApiResponse>

    @FormUrlEncoded
    @POST("v2/rental/booking-review")
    suspend fun submitReview(
        @Field("booking_id") bookingId: Int,
        @Field("review") review: String,
        @Field("rating") rating: Int
    ): Response<RentalWelneLiaApiResponse>

    @GET("v2/rental/partner-ratings/{partner_id}")
    suspend fun getPartnerRatings(@Path("partner_id") partnerId: Int): Response<RentalRatingsApiResponse>

    @GET("v2/rental/partner-all-ratings/{partner_id}/{page}")
    suspend fun getAllRatings(
        @Path("page") page: Int,
        @Path("partner_id") partnerId: Int
    ): Response<RentalAllRatingsApiResponse>

    @GET("v2/rental/payment-methods")
    suspend fun getPaymentMethods(): Response<RentalPaymentMethodApiResponse>

    @POST("v2/rental/update-payment-type/{booking_id}")
    suspend fun updatePaymentType(@Path("booking_id") bookingId: Int): Response<RentalUpdatePaymentTypeApiResponse>
}
