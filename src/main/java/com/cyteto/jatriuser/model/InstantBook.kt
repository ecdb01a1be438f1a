/*
 * Carries BookingInfo, an integer code and balance, and nullable text fields.
 */
package com.cyteto.jatriuser.model

data class InstantBook(
    val booking_info: BookingInfo,
    val code: Int,
    val current_balance: Int,
    val message: String?,
    val status: String?
)
