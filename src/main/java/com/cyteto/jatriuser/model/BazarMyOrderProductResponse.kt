/*
 * Pairs a result code with a nullable order, its item list and a message.
 */
package com.cyteto.jatriuser.model

data class BazarMyOrderProductResponse(
    val code: Int,
    val items: List<BazarMyOrderProductItem>?,
    val message: String?,
    val order: BazarMyOrderProductOrder?,
    val status: String?
)
