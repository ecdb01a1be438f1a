/*
 * Holds a pass fare, its base fare and validity, status fields and an untyped commission value.
 */
package com.cyteto.jatriuser.model

data class BuyPassFare(
    val buypass_fare: Double,
    val buypass_validity: String?,
    val code: Int,
    val message: String?,
    val status: String?,
    val user_commission: Any?,
    val base_fare: Double
)
