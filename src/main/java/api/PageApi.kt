package api

import com.cyteto.apiresponse.rental_return.MisaLixAvailableRequestApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixBidDetailsApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixBidToBookingApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixBookingDetailsApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixBookingReviewSubmitApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixCancelBiddingApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixTripHistoryApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixTripVerifyApiResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The user API's return-trip (MisaLix) calls: open offers, bids, bookings, trip verification, reviews, history. */
interface PageApi {

    @GET("v2/return-trip/available-requests")
    suspend fun searchAvailableRequests(
        @Query("page") page: Int,
        @Query("pick_up_division") pickUpDivision: String,
        @Query("drop_off_division") dropOffDivision: String,
        @Query("trip_date") tripDate: String
    ): Response<MisaLixAvailableRequestApiResponse>

    @FormUrlEncoded
    @POST("v2/return-trip/submit-bid")
    suspend fun submitBid(
        @Field("return_request_id") id: Int,
        @Field("bid_amount") bidRate: Int,
        @Field("pick_address") pickAddress: String,
        @Field("pick_latitude") pickLatitude: Double,
        @Field("pick_longitude") pickLongitude: Double,
        @Field("drop_address") dropAddress: String,
        @Field("drop_latitude") dropLatitude: Double,
        @Field("drop_longitude") dropLongitude: Double
    ): Response<MisaLixBidToBookingApiResponse>

    @GET("v2/return-trip/bid-details/{bid_id}")
    suspend fun getBidDetails(@Path("bid_id") bidId: Int): Response<MisaLixBidDetailsApiResponse>

    @FormUrlEncoded
    @POST("v2/return-trip/cancel-bid")
    suspend fun cancelBid(
        @Field("bid_id") bidId: Int,
        @Field("reason") reason: String
    ): Response<MisaLixCancelBiddingApiResponse>

    @GET("v2/return-trip/booking-details/{booking_id}")
    suspend fun getBookingDetails(@Path("booking_id") bookingId: Int): Response<MisaLixBookingDetailsApiResponse>

    @FormUrlEncoded
    @POST("v2/return-trip/verify-trip")
    suspend fun verifyTrip(
        @Field("booking_id") bookingId: Int,
        @Field("status") status: Int
    ): Response<MisaLixTripVerifyApiResponse>

    @FormUrlEncoded
    @POST("v2/return-trip/submit-review")
    suspend fun submitReview(
        @Field("booking_id") bookingId: Int,
        @Field("rating") rating: Int,
        @Field("review") description: String
    ): Response<MisaLixBookingReviewSubmitApiResponse>

    @GET("v2/return-trip/booking-history/{page}")
    suspend fun getTripHistory(@Path("page") page: Int): Response<MisaLixTripHistoryApiResponse>
}
