/*
 * Serializable record of a rental owner, where avatar may be null and rating defaults to 0.0.
 */
package com.cyteto.jatriuser.featrental.model

import java.io.Serializable

data class RentalOwner (
    val id: Int,
    val name: String,
    val mobile: String,
    val avatar: String?,
    val rating: Double = 0.0,
    val vaccinated: Int
) : Serializable
