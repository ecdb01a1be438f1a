/*
 * Serializable record of an id, name, description and logo, all nullable.
 */
package com.cyteto.apiresponse.rental

import java.io.Serializable

data class RentalServices(
    val description: String?,
    val id: Int?,
    val logo: String?,
    val name: String?
) :Serializable
