/*
 * Holds one bid on a booking: whole-number price and service charge, pickup and drop points each
 * as an address with Double coordinates, and the booking nested inside.
 */
package com.cyteto.apiresponse.rental_return

/**
 * Here status is an Int, unlike the String status in the wrapper, and any field may be null.
 */
data class MisaLixBidDetailsBidApiResponse(
    val id:Int?,
    val booking_id:Int?,
    val user_id:Int?,
    val bidding_price:Int?,
    val user_service_charge:Int?,
    val user_pick_address:String?,
    val user_pick_latitude:Double?,
    val user_pick_longitude:Double?,
    val user_drop_address:String?,
    val user_drop_latitude:Double?,
    val user_drop_longitude:Double?,
    val note:String?,
    val status:Int?,
    val cancellation_cause:String?,
    val booking: MisaLixBidDetailsBookingApiResponse?
)
