/*
 * Pairs a single BazarProductDetails with a numeric code, a message and a status string.
 */
package com.cyteto.jatriuser.model

data class BazarProductDetailsResponse(
    val code: Int,
    val message: String,
    val product: BazarProductDetails,
    val status: String
)
