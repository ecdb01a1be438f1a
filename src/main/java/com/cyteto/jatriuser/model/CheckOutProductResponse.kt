/*
 * Wraps a code, message and status around a nullable CheckOutProductOrder.
 */
package com.cyteto.jatriuser.model

data class CheckOutProductResponse(
    val code: Int,
    val message: String?,
    val order: CheckOutProductOrder?,
    val status: String?
)
