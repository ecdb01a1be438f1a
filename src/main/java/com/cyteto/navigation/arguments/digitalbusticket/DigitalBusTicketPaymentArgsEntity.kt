/*
 * Bundles a booking's payment details into one Serializable value; totalPrice is zero when it is
 * not passed.
 */
package com.cyteto.navigation.arguments.digitalbusticket

import java.io.Serializable

data class DigitalBusTicketPaymentArgsEntity(
    val id: Int,
    val requestID: String,
    val busCompanyName: String,
    val date: String,
    val person: Int,
    val fromLocation: String,
    val toLocation: String,
    val totalPrice: Int = 0,
    val leftTime: Long
) : Serializable
