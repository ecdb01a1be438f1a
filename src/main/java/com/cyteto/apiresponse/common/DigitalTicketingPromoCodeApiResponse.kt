/*
 * Wraps a reply's code, status and message with the list of applied promo codes.
 */
package com.cyteto.apiresponse.common

/**
 * The empty-list default applies only when the argument is omitted, and an explicit null is still
 * accepted.
 */
data class DigitalTicketingPromoCodeApiResponse (
    val code: Int?,
    val status: String?,
    val message: String?,
    val applied_promocodes: List<DigitalTicketingAppliedPromocodeApiResponse>? = emptyList(),
)
