package com.cyteto.entity.rental_return

// Response structure
data class MisaLixTripHistoryApiEntity(
    val bookings: List<MisaLixTripHistoryBookingListApiEntity>
)
