/*
 * Carries a nullable list of orders; page is held as text, not a number.
 */
package com.cyteto.jatriuser.model

data class BazarMyOrderResponse(
    val code: Int,
    val message: String?,
    val orders: List<BazarMyOrder>?,
    val page: String?,
    val status: String?
)
