/*
 * Holds a service type's description and logo, and is Serializable so it can be nested inside
 * ReturnTripBiddingArgsEntity.
 */
package com.cyteto.entity.navigation

import java.io.Serializable

data class ReturnTripBiddingServiceTypeArgsEntity(
    val description: String,
    val logo: String
) : Serializable
