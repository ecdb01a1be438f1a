/*
 * Builds the same partner-name and booking-id arguments from either a booking-details response or
 * a trip-history list entry, so both screens' sources yield identical argument objects.
 */
package com.cyteto.entity.navigation

import com.cyteto.entity.rental_return.MisaLixBookingDetailsApiEntity
import com.cyteto.entity.rental_return.MisaLixTripHistoryBookingListApiEntity

fun MisaLixBookingDetailsApiEntity.toMisaLixWelneLiaArguments(): MisaLixWelneLiaArgsEntity {
    return MisaLixWelneLiaArgsEntity(
        partnerName = partner.name,
        bookingId = id,
    )
}
/**
 * Mirrors the booking-details version field for field.
 */
fun MisaLixTripHistoryBookingListApiEntity.toMisaLixWelneLiaArguments(): MisaLixWelneLiaArgsEntity {
    return MisaLixWelneLiaArgsEntity(
        partnerName = partner.name,
        bookingId = id,
    )
}
