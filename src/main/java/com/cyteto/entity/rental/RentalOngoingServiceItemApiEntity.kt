/*
 * Data class describing one ongoing booking with its pick and drop addresses.
 */
package com.cyteto.entity.rental

data class RentalOngoingServiceItemApiEntity(val id: Int, val sequence: Int, val service: String,
                                      val status: String, val pick_address: String, val drop_address: String)
