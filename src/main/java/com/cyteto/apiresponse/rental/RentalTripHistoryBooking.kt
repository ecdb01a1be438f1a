/*
 * Holds one booking entry of a rental trip history, with pickup, optional via and drop points,
 * pricing, timing, rating and cancellation details, plus nested service type, vehicle, owner and
 * driver objects.
 */
package com.cyteto.apiresponse.rental

import java.io.Serializable

/**
 * Every property is nullable, so callers must handle absent values; Java serialization of an
 * instance also serializes the nested objects, which fails at runtime unless their classes are
 * Serializable too.
 */
data class RentalTripHistoryBooking(

    val id: Int?,
    val booking_id: String?,
    val user_id: Int?,
    val service_type_id: Int?,
    val status: String?,
    val pick_address: String?,
    val via_address: String?,
    val drop_address: String?,
    val pick_latitude: Double?,
    val pick_longitude: Double?,
    val via_latitude: Double?,
    val via_longitude: Double?,
    val drop_latitude: Double?,
    val drop_longitude: Double?,
    val estimate_distance: Double?,
    val date_time: String?,
    val type: String?,
    val return_date_time: String?,
    val is_round: Int?,
    val otp: Int?,
    val bidding_price: Int?,
    val user_commission: Int?,
    val owner_commission: Int?,
    val discount: Int?,
    val sub_total_amount: Int?,
    val available_time: Int?,
    val waiting_time: Int?,
    val rating: Double?,
    val is_settled: Int?,
    val review: String?,
    val cancelled_by: String?,
    val cancellation_cause: String?,
    val created_at: String?,
    val service_type: RentalAvailableServiceListApiResponse?,
    val page: String?,
    val vehicle: RentalVehicleApiResponse?,
    val owner: RentalOwnerApiResponse?,
    val driver: RentalTripHistoryVehicleDriver?,
    val comment: String?,
    val promocode: String?

) : Serializable
