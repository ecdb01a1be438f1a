package payment

import com.cyteto.apiresponse.intercity.InterCityDeletePaymentMethodApiResponse
import com.cyteto.apiresponse.intercity.InterCityOfferAndPaymentInfoApiResponse
import com.cyteto.apiresponse.intercity.InterCityPaymentRequestApiResponse
import com.cyteto.apiresponse.intercity.InterCityQRPaymentInfoApiResponse
import com.cyteto.apiresponse.intercity.InterCitySavedPaymentMethodsApiResponse
import com.cyteto.apiresponse.intercity.InterCityTransactionHistoryApiResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The QR-payment API (intercity bus fares paid by scanning the counter's QR code). */
interface QrPaymentApiService {

    // The scanned QR text arrives URL-encoded from the checkout screen and is sent as it is.
    @FormUrlEncoded
    @POST("v1/qr-payment/info")
    suspend fun getQRPaymentInfo(
        @Field(value = "qr_data", encoded = true) qrPayload: String
    ): Response<InterCityQRPaymentInfoApiResponse>

    @GET("v1/qr-payment/offers-and-payment-info")
    suspend fun getOfferAndPaymentInfo(): Response<InterCityOfferAndPaymentInfoApiResponse>

    @FormUrlEncoded
    @POST("v1/qr-payment/payment-request")
    suspend fun postPaymentRequest(
        @Field("method") method: Int?,
        @Field("social_transaction_id") socialTransactionId: String,
        @Field("product_code") productCode: String
    ): Response<InterCityPaymentRequestApiResponse>

    @GET("v1/qr-payment/transaction-history")
    suspend fun getTransactionHistory(@Query("page") page: Int): Response<InterCityTransactionHistoryApiResponse>

    @GET("v1/qr-payment/saved-payment-methods")
    suspend fun getSavedPaymentMethods(): Response<InterCitySavedPaymentMethodsApiResponse>

    @DELETE("v1/qr-payment/saved-payment-methods/{id}")
    suspend fun deletePaymentMethod(@Path("id") id: Int): Response<InterCityDeletePaymentMethodApiResponse>
}
