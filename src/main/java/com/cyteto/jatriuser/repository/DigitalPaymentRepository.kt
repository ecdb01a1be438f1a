package com.cyteto.jatriuser.repository

import com.cyteto.jatriuser.enums.PaymentMethod
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import javax.inject.Inject

/** The server's answer to a payment: the gateway page to open, or (paid from the balance) its message. */
data class DigitalPaymentResponse(val status: String?, val message: String?, val payment_url: String?)

interface DigitalPaymentApi {
    @FormUrlEncoded
    @POST("v1/legacy/payment/initiate")
    suspend fun initiatePayment(@FieldMap fields: Map<String, String>): DigitalPaymentResponse
}

/** Starts the older program's payments (subscriptions, passes) on the user API. */
class DigitalPaymentRepository @Inject constructor(retrofit: Retrofit) {
    private val api = retrofit.create(DigitalPaymentApi::class.java)

    suspend fun initiatePayment(
        purpose: String, itemId: Int, reference: String, amount: Double, method: PaymentMethod?,
        extra: Map<String, String> = emptyMap()
    ): DigitalPaymentResponse = api.initiatePayment(
        mapOf(
            "purpose" to purpose, "item_id" to itemId.toString(), "reference" to reference,
            "amount" to amount.toString(), "gateway" to (method ?: PaymentMethod.BUYPASS).gateway
        ) + extra
    )
}
