/*
 * Wraps the list of ongoing booking items in a single value.
 */
package com.cyteto.entity.rental

data class RentalOngoingServicesApiEntity(val ongoing_bookings: List<RentalOngoingServiceItemApiEntity>)
