/*
 * Holds one vehicle's details as a value object whose fields all accept null, with the vehicle's
 * service type nested as its own response object.
 */
package com.cyteto.apiresponse.rental_return

/**
 * As a data class, two instances with equal fields compare equal, and copy() can replace single
 * fields. Because every field accepts null, readers must check each one before use.
 */
data class MisaLixBidDetailsVehicleApiResponse(val id: Int?,
                                                    val service_type_id: Int?,
                                                    val registration_number: String?,
                                                    val brand_name: String?,
                                                    val model: String?,
                                                    val color: String?,
                                                    val seat: String?,
                                                    val type: String?,
                                                    val status: String?,
                                                    val registration_paper: String?,
                                                    val photos: String?,
                                                    val service_type: MisaLixBidDetailsServiceTypeApiResponse?)
