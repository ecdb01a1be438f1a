package com.cyteto.entity.navigation

import java.io.Serializable

/**
 * Holds only the partner name and booking id.
 */
data class MisaLixWelneLiaArgsEntity(
    val partnerName: String,
    val bookingId: Int,
) : Serializable
