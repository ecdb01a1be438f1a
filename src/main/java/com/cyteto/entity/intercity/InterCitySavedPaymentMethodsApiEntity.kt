/*
 * Holds an API response's code, message, status and list of saved payment methods.
 */
package com.cyteto.entity.intercity

data class InterCitySavedPaymentMethodsApiEntity(
    val code: Int,
    val data: List<SavedPaymentMethod>,
    val message: String,
    val status: String
)
