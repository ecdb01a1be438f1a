/*
 * Declares the rental and promotion HTTP endpoints as Retrofit suspend calls. Each returns the raw
 * Retrofit Response, so callers can check the status and error body before using the parsed body.
 * Path parameters are substituted into the URL, and the profile update is sent as a multipart
 * form.
 */
package app.rental.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.cyteto.apiresponse.common.ActivatePromoApiResponse
import com.cyteto.apiresponse.common.ApplyPromoCodeApiResponse
import com.cyteto.apiresponse.common.HelpVideoApiResponse
import com.cyteto.apiresponse.common.InsurancePolicyApiResponse
import com.cyteto.apiresponse.common.OfferApiResponse
import com.cyteto.apiresponse.common.PromoListApiResponse
import com.cyteto.apiresponse.common.PromotionApiResponse
import com.cyteto.apiresponse.common.UserProfileUpdateApiResponse
import com.cyteto.apiresponse.rental.RentalTripHistoryApiResponse
import retrofit2.http.GET
import retrofit2.Response

interface RentalApiService {

        /**
         * The promo id fills the path segment, so 42 requests v2/activate-promocode/42.
         */
        @GET("v2/activate-promocode/{promo_id}")
         suspend fun activatePromoCode(
            @retrofit2.http.Path("promo_id") promoId: Int
        ): Response<ActivatePromoApiResponse>

        /**
         * The picture part has no name in its annotation because a MultipartBody.Part carries its
         * own headers. Retrofit leaves a null picture or email out of the request.
         */
        @retrofit2.http.Multipart
        @retrofit2.http.POST("v2/profile-update")
         suspend fun updateProfile(
            @retrofit2.http.Part profile_picture: MultipartBody.Part?,
            @retrofit2.http.Part("first_name") firstName: RequestBody,
            @retrofit2.http.Part("address") address: RequestBody,
            @retrofit2.http.Part("email") email: RequestBody?,
            @retrofit2.http.Part("gender") gender: RequestBody,
            @retrofit2.http.Part("date_of_birth") dob: RequestBody
        ): Response<UserProfileUpdateApiResponse>

    /**
     * The page number goes in the path, not the query, so page 2 requests
     * v2/rental/booking-history/2.
     */
    @GET("v2/rental/booking-history/{page}")
     suspend fun getRentalBookingHistory(
        @retrofit2.http.Path("page") page: Int
    ): Response<RentalTripHistoryApiResponse>

    @GET("v2/rental/get-learning-video")
     suspend fun getLearningVideo(): Response<HelpVideoApiResponse>


    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. The promotional offers call below works the same way.
     */
    @GET("/v2/rental/get-insurance-policy")
    suspend fun getInsurancePolicy(): Response<InsurancePolicyApiResponse>

    @GET("v2/rental/get-current-offers")
    suspend fun getCurrentOffers(): Response<OfferApiResponse>

    @GET("/v2/rental/get-promotional-offers")
    suspend fun getPromotionalOffers(): Response<PromotionApiResponse>


    /**
     * Retrofit percent-encodes the code string by default before placing it in the path segment.
     */
    @GET("v2/apply-promocode/{promocode}")
    suspend fun applyPromoCode(
        @retrofit2.http.Path("promocode") promoCode: String
    ): Response<ApplyPromoCodeApiResponse>

    @GET("v2/get-all-promocodes")
    suspend fun getAllPromoCodes(): Response<PromoListApiResponse>


}
