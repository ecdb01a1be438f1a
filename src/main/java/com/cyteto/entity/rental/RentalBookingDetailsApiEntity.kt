// A rental booking's details, mapped from RentalBookingDetailsApiResponse (app.cyteto.mapper.ApiResponseMapper);
// the screens read some fields under their API (snake_case) names, kept below as aliases.
package com.cyteto.entity.rental

data class RentalBookingDetailsApiEntity(
    val id: Int,
    val bookingId: String,
    val status: String,
    val pickAddress: String,
    val viaAddress: String,
    val dropAddress: String,
    val pickLatitude: Double,
    val pickLongitude: Double,
    val viaLatitude: Double,
    val viaLongitude: Double,
    val dropLatitude: Double,
    val dropLongitude: Double,
    val dateTime: String,
    val returnDateTime: String,
    val isRound: Int,
    val discount: Int,
    val insuranceFee: Int,
    val subTotalAmount: Int,
    val serviceType: RentalBookingDetailsServiceTypeApiEntity,
    val vehicle: RentalBookingDetailsVehicleApiEntity,
    val owner: RentalBookingDetailsOwnerApiEntity,
    val driver: RentalBookingDetailsDriverApiEntity,
    val comment: String,
    val promocode: String,
    val rating: Float,
    val review: String,
    val otp: String,
    val paymentType: String,
    val paymentStatus: Boolean
) {
    val booking_id: String get() = bookingId
    val pick_address: String get() = pickAddress
    val via_address: String get() = viaAddress
    val drop_address: String get() = dropAddress
    val pick_latitude: Double get() = pickLatitude
    val pick_longitude: Double get() = pickLongitude
    val via_latitude: Double get() = viaLatitude
    val via_longitude: Double get() = viaLongitude
    val drop_latitude: Double get() = dropLatitude
    val drop_longitude: Double get() = dropLongitude
    val date_time: String get() = dateTime
    val return_date_time: String get() = returnDateTime
    val is_round: Int get() = isRound
    val sub_total_amount: Int get() = subTotalAmount
    val service_type: RentalBookingDetailsServiceTypeApiEntity get() = serviceType
    val promoCode: String get() = promocode
    val payment_type: String get() = paymentType
    val isPaymentComplete: Boolean get() = paymentStatus
}
