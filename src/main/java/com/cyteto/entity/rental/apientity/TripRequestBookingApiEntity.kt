/*
 * Immutable Serializable record of one trip booking, holding its addresses, dates, timing and
 * promo values and the chosen rental service; as a data class it gets value-based equals,
 * hashCode, copy and toString.
 */
package com.cyteto.entity.rental.apientity

import com.cyteto.entity.rental.RentalAvailableServiceListApiEntity

import java.io.Serializable

/**
 * Java serialization also writes the nested service entity, so that type must be Serializable too
 * or writing fails at runtime.
 */
data class TripRequestBookingApiEntity(
        val id: Int,
        val bookingId: String,
        val pickUpAddress: String,
        val dropAddress: String,
        val viaAddress: String,
        val tripDate: String,
        val returnDate: String,
        val isRoundTrip: Int,
        val additionalNote: String,
        val promoCode: String,
        val availableTime: Int,
        val waitingTime: Int,
        val userCommission: Int,
        val serviceType: RentalAvailableServiceListApiEntity) : Serializable
