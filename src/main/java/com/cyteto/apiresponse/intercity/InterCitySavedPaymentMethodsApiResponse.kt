/*
 * Wraps a nullable list of saved payment methods with code, status and message.
 */
package com.cyteto.apiresponse.intercity

data class InterCitySavedPaymentMethodsApiResponse(
    val code: Int?,
    val data: List<SavedPaymentMethod>?,
    val message: String?,
    val status: String?
)
