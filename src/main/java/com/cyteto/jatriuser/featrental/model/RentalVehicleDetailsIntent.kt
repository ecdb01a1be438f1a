/*
 * Groups a rental vehicle's booking, listing and pricing fields into one Serializable record that
 * can be written and restored whole.
 */
package com.cyteto.jatriuser.featrental.model

import java.io.Serializable

data class RentalVehicleDetailsIntent(
    var booking_id: Int,
    val registration_number: String? = "",
    val brand_name: String? = "",
    val model: String? = "",
    val color: String? = "",
    val seat: String? = "",
    val type: String? = "",
    val owner_id: Int?,
    val photos: String? = "",
    val vaccinated: Int? = 0,
    val serviceType: String? = "",
    val user_commission: Int,
    val is_bidding: Boolean
): Serializable
