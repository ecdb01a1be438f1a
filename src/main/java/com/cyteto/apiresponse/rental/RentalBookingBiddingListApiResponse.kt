/*
 * One bid on a booking, with its owner and vehicle nested; every field may be null.
 */
package com.cyteto.apiresponse.rental

import java.io.Serializable

/**
 * Because it implements Serializable, the nested owner and vehicle objects must also be
 * serializable whenever they are non-null.
 */
data class RentalBookingBiddingListApiResponse (

        val id: Int?,
        val booking_id: Int?,
        val owner_id: Int?,
        val vehicle_id: Int?,
        val bidding_price: Int?,
        val discount: Int?,
        val user_service_charge: Int?,
        val active: Int?,
        val cancel_by: String?,
        val cancellation_cause: String?,
        val created_at: String?,
        val updated_at: String?,
        val owner: RentalOwnerApiResponse?,
        val vehicle: RentalVehicleApiResponse?

): Serializable
