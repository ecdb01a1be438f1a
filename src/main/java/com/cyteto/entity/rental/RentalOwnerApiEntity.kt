/*
 * Holds a rental owner's profile and approval fields, and is Serializable, so it can sit inside
 * the Serializable bid entity.
 */
package com.cyteto.entity.rental

import java.io.Serializable

data class RentalOwnerApiEntity(
    val id: Int,
    val name: String,
    val mobile: String,
    val avatar: String,
    val address: String,
    val rating: Double = 0.0,
    val vaccinated: Int,
    val need_verification: Int,
    val status: String,
    val approved_at: String
) : Serializable
